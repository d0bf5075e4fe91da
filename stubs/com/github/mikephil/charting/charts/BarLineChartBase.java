// Stand-in for the BarLineChartBase of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with x and y axes: it lays out its content area inside the axis labels and extra
 * offsets, draws the grid background, grid lines, axis lines and labels, then its data (lines or
 * bars, by the subclass) and the highlighted value. All data is drawn against the left axis.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float xMin;
    private float xMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Room left of the lowest and right of the highest x value, in x units. */
    protected float getXSpacing() {
        return 0f;
    }

    /** The lowest y value the axis must show. */
    protected float getDataYMin() {
        return mData.getYMin();
    }

    /** The x values labelled on the x axis. */
    protected float[] getXLabelValues() {
        // Labels split the range into equal steps with no rounding, unlike the library, which
        // picks rounded intervals: x from 0 to 7 with 6 labels gives 0, 1.4, 2.8, 4.2, 5.6, 7.
        int count = mXAxis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = xMin + (xMax - xMin) * i / (count - 1);
        }
        return values;
    }

    /**
     * This is a plain linear map onto the content area with no zoom or pan matrix, unlike the
     * library's transformer, so the drawn range is always the whole data range.
     */
    public float valueToPixelX(float x) {
        float range = xMax - xMin;
        float fraction = range == 0 ? 0.5f : (x - xMin) / range;
        return mViewPortHandler.contentLeft() + fraction * mViewPortHandler.contentWidth();
    }

    public float valueToPixelY(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        float fraction = range == 0 ? 0.5f : (y - mAxisLeft.getAxisMinimum()) / range;
        return mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight();
    }

    public float pixelToValueX(float px) {
        float width = mViewPortHandler.contentWidth();
        float fraction = width == 0 ? 0f : (px - mViewPortHandler.contentLeft()) / width;
        return xMin + fraction * (xMax - xMin);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0) {
            return null;
        }
        prepare();
        float xValue = pixelToValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry entry = set.getEntryForXValue(xValue);
            if (entry == null) {
                continue;
            }
            float distance = Math.abs(valueToPixelX(entry.getX()) - x) * 1000f + Math.abs(valueToPixelY(entry.getY()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(entry.getX(), entry.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float[] yLabels = prepare();
        float[] xLabels = getXLabelValues();
        mXAxis.mEntries = xLabels;
        mXAxis.mEntryCount = xLabels.length;

        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mPaint);
        }
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        drawYAxis(canvas, mAxisRight, axisValues(mAxisRight), false);
        drawXAxis(canvas, xLabels);
        // As the library does by default (clipDataToContent), data and highlights stay inside the content area.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (valuesToHighlight()) {
            for (Highlight highlight : getHighlighted()) {
                drawHighlight(canvas, highlight);
            }
        }
        canvas.restoreToCount(clipRestoreCount);
        // No legend is drawn, while the library draws one by default.
        drawValues(canvas);
        drawDescription(canvas);
    }

    /** Sets the x range, the axis ranges and the content area from the data; gives the y label values. */
    private float[] prepare() {
        float spacing = getXSpacing();
        xMin = mData.getXMin() - spacing;
        xMax = mData.getXMax() + spacing;
        mAxisLeft.calculate(getDataYMin(), mData.getYMax());
        mAxisRight.calculate(getDataYMin(), mData.getYMax());
        float[] yLabels = axisValues(mAxisLeft);
        layOutContent(yLabels);
        return yLabels;
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the highlighted value. */
    protected abstract void drawHighlight(Canvas canvas, Highlight highlight);

    /** Where the value text of an entry is drawn (its baseline), above the point or bar. */
    protected float valueTextY(Entry entry) {
        return valueToPixelY(entry.getY()) - Utils.convertDpToPixel(5f);
    }

    private float[] axisValues(YAxis axis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        axis.mEntries = values;
        axis.mEntryCount = count;
        return values;
    }

    private float labelWidth(YAxis axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width + Utils.convertDpToPixel(5f);
    }

    private void layOutContent(float[] yLabels) {
        float margin = Utils.convertDpToPixel(5f);
        float left = margin + mExtraLeftOffset + labelWidth(mAxisLeft, yLabels);
        float right = margin + mExtraRightOffset + labelWidth(mAxisRight, axisValues(mAxisRight));
        float top = margin + mExtraTopOffset;
        float bottom = margin + mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = mXAxis.getTextSize() + margin;
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += labelHeight;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            for (float value : values) {
                float y = valueToPixelY(value);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(edge, mViewPortHandler.contentTop(), edge, mViewPortHandler.contentBottom(), mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(axis.getTextSize());
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float gap = Utils.convertDpToPixel(5f);
            for (float value : values) {
                String text = axis.getValueFormatter().getFormattedValue(value, axis);
                canvas.drawText(text, left ? edge - gap : edge + gap, valueToPixelY(value) + axis.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float[] values) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean top = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float value : values) {
                float x = valueToPixelX(value);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float gap = Utils.convertDpToPixel(5f);
        float baseline = top ? lineY - gap : lineY + gap + mXAxis.getTextSize();
        for (float value : values) {
            String text = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
            float x = valueToPixelX(value);
            // The clamp keeps every label inside the view width, while the library moves only the
            // first and last label.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mPaint.measureText(text) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(text, x, baseline, mPaint);
        }
    }

    /**
     * Value text is drawn for every entry however many there are, while the library skips value
     * text once the entries exceed its maximum visible count, 100 by default.
     */
    private void drawValues(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                String text = set.getValueFormatter().getFormattedValue(entry.getY(), entry, i, mViewPortHandler);
                canvas.drawText(text, valueToPixelX(entry.getX()), valueTextY(entry), mPaint);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!getDescription().isEnabled() || getDescription().getText() == null || getDescription().getText().isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getDescription().getTextColor());
        mPaint.setTextSize(getDescription().getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        float margin = Utils.convertDpToPixel(5f);
        canvas.drawText(getDescription().getText(), getWidth() - margin, getHeight() - margin, mPaint);
    }
}
