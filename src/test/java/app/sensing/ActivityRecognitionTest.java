/*
 * Drives ActivityRecognitionCollector with one canned activity result and checks how it names
 * activity types for the state machine. The fake activity source gives that result through
 * observeSamples, and its other two flows are empty. Collecting with toList therefore ends after a
 * single sample. The battery status reports itself disabled at half signal strength.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Play Services' activity results reach the state machine under the names it decides on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ActivityRecognitionTest {
    /**
     * Builds one detected activity as an IndexedRange that carries the confidence in getStart and
     * the activity type in getEnd. For example, activity(IN_VEHICLE, 90) has start 90 and end
     * IN_VEHICLE.
     */
    private static IndexedRange activity(int type, int confidence) {
        return new IndexedRange() {
            @Override
            public int getStart() {
                return confidence;
            }

            @Override
            public int getEnd() {
                return type;
            }
        };
    }

    @Test
    public void inVehicleResultIsAutomotive() throws InterruptedException {
        // The result is stamped 1_700_000_000_000 ms and lists IN_VEHICLE at 90 before STILL at
        // 10. The expected 1_700_000_000 seconds below is that stamp divided by 1000.
        PeriodInfo result = new PeriodInfo() {
            @Override
            public long getStartTime() {
                return 1_700_000_000_000L;
            }

            @Override
            public List<IndexedRange> getPeriods() {
                return Arrays.asList(activity(DetectedActivity.IN_VEHICLE, 90), activity(DetectedActivity.STILL, 10));
            }
        };
        SampleFlowSource activities = new SampleFlowSource() {
            @Override
            public Flow<PeriodInfo> observeRange(long since) {
                return FlowKt.emptyFlow();
            }

            @Override
            public Flow<ArrayListProvider> observeEnabled(boolean enabled) {
                return FlowKt.emptyFlow();
            }

            @Override
            public Flow<PeriodInfo> observeSamples(long since) {
                return FlowKt.flowOf(result);
            }
        };
        StatusSource battery = new StatusSource() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public float getSignalStrength() {
                return 0.5f;
            }
        };
        // The mapper is given a callback that does nothing, so nothing outside the collector is
        // told about mapped types.
        ActivityRecognitionCollector collector = new ActivityRecognitionCollector(activities,
                new ActivityTypeMapper(new SystemTimeProvider(), type -> { }), battery);

        // runBlocking waits for the whole flow, which returns here because the source flow
        // completes after its one result.
        List<BaseData> samples = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.toList(collector.createDataFlow(new ActivityRecognitionConfiguration()), new ArrayList<BaseData>(), (Continuation) c));

        // Predictions keep the input order: IN_VEHICLE is named AUTOMOTIVE and STILL is named
        // STATIONARY.
        ActivityRecognitionData data = (ActivityRecognitionData) samples.get(0);
        assertEquals("AUTOMOTIVE", data.getPredictions().get(0).getType());
        assertEquals("STATIONARY", data.getPredictions().get(1).getType());
        assertEquals(1_700_000_000L, data.getTimestampSeconds());
        assertTrue(ActivityRecognitionDataKtKt.isAutomotive(data));
    }
}
