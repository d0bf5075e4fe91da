// Stand-in for the BarChart of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from zero to its value, one label per bar on the x axis. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getXSpacing() {
        // The x range is always padded by half a bar width on each side, which the library does
        // only after setFitBars(true).
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected float getDataYMin() {
        return Math.min(0f, mData.getYMin());
    }

    @Override
    protected float[] getXLabelValues() {
        // This gives one x label per entry of the first set, at that entry's x value. The library
        // instead spaces its labels by the axis label count and granularity.
        IBarDataSet set = mData.getDataSetByIndex(0);
        float[] values = new float[set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getEntryForIndex(i).getX();
        }
        return values;
    }

    @Override
    protected float valueTextY(Entry entry) {
        return Math.min(super.valueTextY(entry), valueToPixelY(0f) - 5f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                drawBar(canvas, set.getEntryForIndex(i));
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        Entry entry = mData.getEntryForHighlight(highlight);
        if (set == null || entry == null) {
            return;
        }
        int color = set.getHighLightColor();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(set.getHighLightAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
        drawBar(canvas, entry);
    }

    private void drawBar(Canvas canvas, Entry entry) {
        float half = mData.getBarWidth() / 2f;
        float left = valueToPixelX(entry.getX() - half);
        float right = valueToPixelX(entry.getX() + half);
        float top = valueToPixelY(Math.max(0f, entry.getY()));
        float bottom = valueToPixelY(Math.min(0f, entry.getY()));
        canvas.drawRect(left, top, right, bottom, mPaint);
    }
}
