// Stand-in for the IBarDataSet of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The alpha (0 to 255) of the highlight drawn over a selected bar. */
    int getHighLightAlpha();
}
