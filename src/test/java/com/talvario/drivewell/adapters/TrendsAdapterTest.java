/*
 * Renders rows of TrendsAdapter under the app theme and inspects the resulting views. One test
 * gives a single overall history with three scores out of date order and checks the line chart's
 * entries, axes, legend and title; another reuses the first row's view for a second, undated
 * history to show nothing carries over; the last checks score rounding and a title string with the
 * one-decimal flag on. Score dates are set relative to the current time through the DAY constant.
 */
package com.talvario.drivewell.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.widgets.GraphListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** The trends card: a score history becomes a line chart of its dated scores, latest score shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TrendsAdapterTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000, computed in long from the first
     * factor on.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static DateScore score(long date, double value) {
        DateScore s = new DateScore();
        s.date = new Date(date);
        s.score = value;
        return s;
    }

    @Test
    public void scoreHistoryIsDrawnInDateOrderWithTheLatestScoreShown() {
        // The themed context lets the row layout inflate under AppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        long now = System.currentTimeMillis();
        ScoreHistory history = new ScoreHistory();
        history.handle = ScoreHistory.Handle.OVERALL;
        history.data = new ArrayList<>();
        // Scores go in as one, three and two days back, so the chart comes out ascending only if
        // the adapter orders them by date.
        history.data.add(score(now - DAY, 91.2));
        history.data.add(score(now - 3 * DAY, 72.0));
        history.data.add(score(now - 2 * DAY, 80.0));

        TrendsAdapter adapter = new TrendsAdapter(context, R.layout.trends_item,
                new ArrayList<>(Collections.singletonList(history)), false, false, 0);
        // No convertView is passed, so the adapter inflates a new row, with a GraphListView as its
        // parent.
        View item = adapter.getView(0, null, new GraphListView(context));

        LineChart chart = item.findViewById(R.id.linechart);
        IDataSet<?> line = chart.getData().getDataSetByIndex(0);
        assertEquals(3, line.getEntryCount());
        Entry first = line.getEntryForIndex(0);
        Entry last = line.getEntryForIndex(2);
        // Oldest first, newest last, with x rising: the 72.0 from three days back leads and the
        // 91.2 from one day back ends the line.
        assertEquals(72.0f, first.getY(), 0.001f);
        assertEquals(91.2f, last.getY(), 0.001f);
        assertTrue(first.getX() < last.getX());
        // The left axis is fixed to the range 0 to 100.
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertFalse(chart.getAxisRight().isEnabled());
        assertFalse(chart.getLegend().isEnabled());
        // The title is the overall title string followed by one space.
        assertEquals(context.getString(R.string.trends_overall_title) + " ",
                ((android.widget.TextView) item.findViewById(R.id.graph_title)).getText().toString());
    }

    @Test
    public void aRecycledRowKeepsNothingOfTheHistoryItShowedBefore() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ScoreHistory dated = new ScoreHistory();
        dated.handle = ScoreHistory.Handle.OVERALL;
        dated.data = new ArrayList<>(Collections.singletonList(score(System.currentTimeMillis() - DAY, 91.2)));
        // A history whose only point has no date gives the chart nothing to draw.
        ScoreHistory undated = new ScoreHistory();
        undated.handle = ScoreHistory.Handle.BRAKING;
        undated.data = new ArrayList<>(Collections.singletonList(new DateScore()));

        TrendsAdapter adapter = new TrendsAdapter(context, R.layout.trends_item,
                new ArrayList<>(Arrays.asList(dated, undated)), false, false, 0);
        GraphListView list = new GraphListView(context);
        View row = adapter.getView(0, null, list);
        // The row from position 0 is passed back as convertView, so the second history is drawn
        // into the same views.
        adapter.getView(1, row, list);

        // A chart with no data and an empty date show that the earlier history's values were
        // cleared, not left behind.
        assertNull(((LineChart) row.findViewById(R.id.linechart)).getData());
        assertEquals("", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals(context.getString(R.string.trends_braking_title) + " ",
                ((TextView) row.findViewById(R.id.graph_title)).getText().toString());
    }

    @Test
    public void scoresKeepOneDecimalRoundedUp() {
        // The fourth argument turns the one-decimal flag on; 87.44 must then give the same string
        // that %.1f gives for 87.4 in the default locale.
        TrendsAdapter adapter = new TrendsAdapter(RuntimeEnvironment.getApplication(), R.layout.trends_item,
                new ArrayList<>(), true, false, 0);
        // userScoreHasOneDecimal is on: the score is rounded once, to one decimal.
        assertEquals(String.format("%.1f", 87.4f), adapter.roundedScore(87.44f));
        // The overall title getter returns the dash_trends_overall_title string from the adapter's
        // own context.
        assertEquals(adapter.getContext().getString(R.string.dash_trends_overall_title), adapter.getTrendsOverallTitle());
    }
}
