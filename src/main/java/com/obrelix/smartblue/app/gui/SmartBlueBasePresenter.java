/*
 * Base presenter that follows the hosting screen's lifecycle. onCreate and onRestoreInstanceState
 * restore Icepick-annotated fields from a Bundle, and onSaveInstanceState writes them back.
 * onStart registers the presenter with the EventBus and opens a fresh CompositeSubscription.
 * onStop unregisters the presenter and unsubscribes everything added through addSubscription.
 * Overrides marked @CallSuper must call super, or bus registration and subscription cleanup are
 * skipped.
 */
package com.obrelix.smartblue.app.gui;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import de.greenrobot.event.EventBus;

import icepick.Icepick;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class SmartBlueBasePresenter{
    private final EventBus eventBus;
    private CompositeSubscription compositeSubscription;


    public SmartBlueBasePresenter(EventBus eventBus){
        this.eventBus = eventBus;
    }

    /**
     * Catch-all main-thread handler, so every subclass has at least one onEventMainThread method
     * for the EventBus to find when onStart registers it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Object event){}

    @CallSuper
    public void onCreate(Bundle savedInstanceState){
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @CallSuper
    public void onStart(){
        eventBus.register(this);
        // A new composite is needed on each start because onStop unsubscribes the old one, and an
        // unsubscribed CompositeSubscription unsubscribes anything added to it afterwards.
        compositeSubscription = new CompositeSubscription();
    }

    @CallSuper
    public void onSaveInstanceState(Bundle outState){
        Icepick.saveInstanceState(this, outState);
    }

    @CallSuper
    public void onStop(){
        eventBus.unregister(this);
        if(compositeSubscription != null){
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState){
        Icepick.restoreInstanceState(this, savedInstanceState);
    }


    protected void addSubscription(Subscription subscription){
        // Creates the composite lazily when a subscription is added before onStart or after
        // onStop.
        if(compositeSubscription == null) compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(subscription);
    }

    protected CompositeSubscription getCompositeSubscription(){
        return compositeSubscription;
    }

    protected EventBus getEventBus(){
        return eventBus;
    }

}
