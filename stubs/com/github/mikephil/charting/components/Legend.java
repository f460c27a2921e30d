// Stand-in for MPAndroidChart 3.1 (not served): the chart legend; only its on/off switch is kept (the
// stand-in chart draws no legend).
package com.github.mikephil.charting.components;

/**
 * Keeps only the shared switches; the library's Legend has its own form and layout settings.
 */
public class Legend extends ComponentBase {
}
