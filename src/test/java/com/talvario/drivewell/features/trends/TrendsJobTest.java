/*
 * Signs in and reads the score history through the trends service, then runs the view model's
 * fetch and waits for its job to complete before reading the state it published. The second test
 * builds histories by hand to check the three-point rule for showing a chart and the sorting of
 * picked metrics, with no server involved.
 */
package com.talvario.drivewell.features.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvario.drivewell.app.ServerResponse;
import com.talvario.drivewell.features.FeatureBackend;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.features.trends.data.service.TrendsService;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.util.TrendsUtils;
import com.talvario.sdk.types.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * The score-trends job against the backend stand-in: the trends service reads the user's
 * 14-day score history, one history per metric with a point per day driven; the view model shows
 * a chart only from three recent points on, in the order the user picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TrendsJobTest {

    @Test
    public void readsTheScoreHistoryAndDecidesWhatToShow() throws Exception {
        // The returned profile's shortUserId keys both the direct service call and the view
        // model's fetch.
        Profile profile = FeatureBackend.signIn(RuntimeEnvironment.getApplication());
        TrendsService service = new TrendsService();

        // getScoreHistory is a suspend function, so runBlocking lets the test thread wait for its
        // ServerResponse.
        ServerResponse<ScoreHistoryResponse> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.getScoreHistory(profile.shortUserId, continuation));
        assertTrue(response instanceof ServerResponse.Success);
        List<ScoreHistory> histories = ((ServerResponse.Success<ScoreHistoryResponse>) response).getData().getScoreHistory();
        assertTrue(histories.size() > 1);
        // The demo user drove on five of the last 14 days.
        assertEquals(5, histories.get(0).data.size());

        TrendsViewModel viewModel = new TrendsViewModel(service);
        // The metrics are picked as BRAKING then OVERALL; the checks below expect OVERALL first
        // regardless of that order.
        Job job = viewModel.fetchScoreHistoryData(profile.shortUserId, Arrays.asList("BRAKING", "OVERALL"), false);
        // The returned Job finishes once the fetch has set the state, so polling isCompleted is
        // enough before reading stateFlow.
        LoginByPinTest.await(job::isCompleted);
        // Enough points for a chart: the picked metrics, overall first.
        List<ScoreHistory> shown =
                ((TrendsViewModel.TrendsState.ScoreLoaded) viewModel.getStateFlow().getValue()).getScoreHistory();
        assertEquals(2, shown.size());
        assertEquals(ScoreHistory.Handle.OVERALL, shown.get(0).handle);
        assertEquals(ScoreHistory.Handle.BRAKING, shown.get(1).handle);
    }

    /**
     * Builds a history with one point per day going back from now. Point i lies i days back
     * (86,400,000 ms each) and scores 80 + i; for example, 3 points give today 80, yesterday 81
     * and two days ago 82.
     */
    private static ScoreHistory history(ScoreHistory.Handle handle, int points) {
        ScoreHistory history = new ScoreHistory();
        history.handle = handle;
        history.data = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            DateScore point = new DateScore();
            // The long literal makes the product a long, so large day counts cannot overflow an
            // int.
            point.date = new Date(System.currentTimeMillis() - i * 86_400_000L);
            point.score = 80 + i;
            history.data.add(point);
        }
        return history;
    }

    @Test
    public void aChartNeedsThreeRecentPointsAndFollowsThePickedOrder() {
        TrendsUtils.Companion trends = TrendsUtils.Companion;
        // Two points in each history is below three, so no chart is shown.
        assertFalse(trends.isTrendsDataAvailable(Arrays.asList(
                history(ScoreHistory.Handle.OVERALL, 2), history(ScoreHistory.Handle.SPEEDING, 2))));
        List<ScoreHistory> three = Arrays.asList(
                history(ScoreHistory.Handle.SPEEDING, 3), history(ScoreHistory.Handle.OVERALL, 3),
                history(ScoreHistory.Handle.BRAKING, 3));
        assertTrue(trends.isTrendsDataAvailable(three));

        // Overall always leads; metrics not picked are dropped.
        List<ScoreHistory> sorted = trends.sortScoreHistories(three, Arrays.asList("speeding", "overall"));
        // BRAKING was not picked and is dropped. The lowercase names still match the uppercase
        // handles, and overall comes first although it was listed second.
        assertEquals(2, sorted.size());
        assertEquals(ScoreHistory.Handle.OVERALL, sorted.get(0).handle);
        assertEquals(ScoreHistory.Handle.SPEEDING, sorted.get(1).handle);
    }
}
