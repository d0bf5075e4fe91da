// Stand-in for the DataSet of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** A list of entries with a label, a colour and the look of its value texts and highlight. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private static final IValueFormatter DEFAULT_FORMATTER = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    };

    protected List<T> mEntries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean highlightEnabled = true;
    private float valueTextSize = Utils.convertDpToPixel(9f);
    private int valueTextColor = Color.BLACK;
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        calcMinMax();
    }

    public List<T> getEntries() {
        return mEntries;
    }

    /**
     * Unlike MPAndroidChart, which returns false for a null entry and adds nothing, this stub adds
     * a null, and the recount that follows then throws on it.
     */
    public boolean addEntry(T entry) {
        boolean added = mEntries.add(entry);
        calcMinMax();
        return added;
    }

    public void clear() {
        mEntries.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T entry : mEntries) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue) {
        // This stub scans every entry for the nearest x, and the earlier entry wins a tie.
        // MPAndroidChart binary-searches instead and needs the entries sorted by x, which this
        // stub does not.
        T nearest = null;
        for (T entry : mEntries) {
            if (nearest == null || Math.abs(entry.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                nearest = entry;
            }
        }
        return nearest;
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** The size in dp. */
    @Override
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }
}
