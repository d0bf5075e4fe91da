// Stand-in for the Legend of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.components;

/** The chart's legend (the stand-in chart draws none; only its switch is kept). */
public class Legend extends ComponentBase {
}
