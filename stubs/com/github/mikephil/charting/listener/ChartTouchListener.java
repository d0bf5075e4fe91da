// Stand-in for the ChartTouchListener of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which this registry does not serve.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Turns touches on a chart into gestures: a tap (highlights the value under it when the chart
 * highlights per tap; tapping it again clears it), a drag (moves the highlight when the chart
 * highlights per drag), a long press, a double tap and a fling, each told to the chart's gesture
 * listener. The start of a touch and of a drag, and its end, are told with the gesture so far.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Unlike MPAndroidChart, no pinch or axis zoom and no rotation is ever detected here. The zoom
     * and rotate values are never set, and onChartScale is never called.
     */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected final Chart<?> mChart;
    private final GestureDetector detector;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private Highlight lastHighlighted;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        detector = new GestureDetector(chart.getContext(), this);
    }

    public void setLastHighlighted(Highlight highlight) {
        lastHighlighted = highlight;
    }

    public ChartGesture getLastGesture() {
        return lastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            OnChartGestureListener listener = mChart.getOnChartGestureListener();
            if (listener != null) {
                listener.onChartGestureStart(event, lastGesture);
            }
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            OnChartGestureListener listener = mChart.getOnChartGestureListener();
            if (listener != null) {
                listener.onChartGestureEnd(event, lastGesture);
            }
            ViewParent parent = mChart.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            if (h == null || h.equalTo(lastHighlighted)) {
                mChart.highlightValue(null, true);
                lastHighlighted = null;
            } else {
                mChart.highlightValue(h, true);
                lastHighlighted = h;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A drag is only reported here, with the step handed to onChartTranslate, and the chart
        // itself never moves. MPAndroidChart's bar and line touch listener translates the view
        // while dragging.
        if (!(mChart instanceof BarLineChartBase) || !((BarLineChartBase<?>) mChart).isDragEnabled()) {
            return false;
        }
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (lastGesture != ChartGesture.DRAG) {
            lastGesture = ChartGesture.DRAG;
            ViewParent parent = mChart.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (listener != null) {
                listener.onChartGestureStart(e2, lastGesture);
            }
        }
        if (((BarLineChartBase<?>) mChart).isHighlightPerDragEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e2.getX(), e2.getY());
            if (h != null && !h.equalTo(lastHighlighted)) {
                lastHighlighted = h;
                mChart.highlightValue(h, true);
            }
        } else if (listener != null) {
            listener.onChartTranslate(e2, -distanceX, -distanceY);
        }
        return true;
    }
}
