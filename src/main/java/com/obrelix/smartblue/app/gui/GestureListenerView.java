package com.obrelix.smartblue.app.gui;

/**
 * Implemented by activities that react to the back slide detected by SmartBlueGestureListener.
 */
public interface GestureListenerView {
    void onBackSlide();
}
