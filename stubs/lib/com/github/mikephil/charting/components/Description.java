// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * This stand-in draws no description.
 */
public class Description extends ComponentBase {
}
