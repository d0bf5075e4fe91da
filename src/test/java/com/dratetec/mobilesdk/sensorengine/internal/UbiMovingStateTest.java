/*
 * Builds the UBI moving state through MovingStateFactory from a StateConfigParams whose mode is
 * UBI with location authorized always, then feeds single events to the state's nextState function
 * and checks the StateTransition it returns, or null when the state stays. Each test builds a new
 * state, so no event carries into another test. The factory reads sensor availability from
 * Robolectric's SensorManager, which lets the last test add a game rotation sensor and see the
 * collector configurations change.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import app.sensing.ConfiguredMode;
import app.sensing.ConfiguredState;
import app.sensing.ModeConfigParams;
import app.sensing.PabloRequest;
import app.sensing.QuaternionGameRotationConfiguration;
import app.sensing.SensorAvailabilityChecker;
import app.sensing.StateConfigParams;
import app.sensing.StateTransition;
import app.sensing.UbiDrivingTag;
import app.sensing.UbiGeofencingState;
import app.sensing.UbiMovingState;
import app.sensing.UbiWarmupState;
import core.EnhancedTripRecordingState;
import core.NoLoState;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The UBI moving state (the phone moves, no drive yet): a fast, accurate fix or a geofence exit moves
 * on to warm-up, Android Auto starts a drive at once, a timeout falls back to geofencing and a slow
 * fix changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class UbiMovingStateTest {

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static ConfiguredState movingState() {
        ModeConfigParams modeParams = new ModeConfigParams(UploadOutcome.Active.INSTANCE, new NoLoState(false, false),
                new EnhancedTripRecordingState(false, false), LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false);
        // The transition that entered this state, with NO_CHANGE for the uploader scheduler,
        // serves both as the mode's one-value state flow and as the state's own entry transition.
        StateTransition entered = new StateTransition(UbiMovingState.INSTANCE, "Moving", DriveTransition.NO_CHANGE);
        ConfiguredMode mode = new ConfiguredMode("UBI", modeParams, FlowKt.flowOf(entered), true);
        StateConfigParams params = new StateConfigParams(entered, mode, new PabloRequest(false));
        // A new SensorAvailabilityChecker per call reads the SensorManager as it is at that
        // moment, so a sensor added later shows up in the next state built.
        return new MovingStateFactory(new SensorAvailabilityChecker(sensorManager())).createMovingState(params);
    }

    private static LocationData fix(float speed, float horizontalAccuracy) {
        // Only speed and horizontal accuracy vary between tests; the timestamp is the current time
        // and every other field is fixed.
        return new LocationData(10.0, 0.8f, 90f, horizontalAccuracy, 51.5, -0.12, 0, speed, "fused",
                System.currentTimeMillis(), 0, 3f, 1, "speaker", "wifi", "1", "UBI_MOVING", 0L);
    }

    private static StateTransition next(BaseData data) {
        // nextState maps one event to the transition it causes, or to null when the state stays.
        return movingState().getNextState().invoke(data);
    }

    @Test
    public void aFastAccurateFixMovesOnToWarmup() {
        StateTransition transition = next(fix(10f, 5f));

        assertEquals(UbiWarmupState.INSTANCE, transition.getNewState());
        assertEquals("Driving Speed Above Threshold", transition.getTransitionReason());
        // Reaching warm-up is not yet a drive, so the uploader scheduler is told that nothing
        // changes.
        assertEquals(DriveTransition.NO_CHANGE, transition.getUploaderSchedulerTrigger());
    }

    @Test
    public void aFastFixCountsEvenWhenInaccurate() {
        // An accuracy of 200 still moves on, so the step to warm-up goes by speed alone.
        assertEquals(UbiWarmupState.INSTANCE, next(fix(10f, 200f)).getNewState());
    }

    @Test
    public void aFixBelowNineMphChangesNothing() {
        // A speed of 4.0 lies below the threshold, so nextState returns null and the state stays.
        assertNull(next(fix(4.0f, 5f)));
    }

    @Test
    public void androidAutoStartsTheDrive() {
        StateTransition transition = next(new AndroidAutoConnectedEvent(0.9f));

        assertEquals(UbiDrivingTag.INSTANCE, transition.getNewState());
        // Android Auto skips warm-up: the state goes straight to UbiDrivingTag and tells the
        // scheduler that a drive starts.
        assertEquals(DriveTransition.START_DRIVE, transition.getUploaderSchedulerTrigger());
    }

    @Test
    public void aTimeoutFallsBackToGeofencing() {
        assertEquals(UbiGeofencingState.INSTANCE, next(new StateTimeoutData(System.currentTimeMillis())).getNewState());
    }

    @Test
    public void theStateIsWakefulInTheForegroundAndNotYetDriving() {
        ConfiguredState state = movingState();

        assertEquals("UBI_MOVING", state.getStateName());
        assertFalse(state.isDriving());
        assertTrue(state.isWakeful());
        assertTrue(state.isForeground());
    }

    @Test
    public void quaternionsAreOnlyAskedForWhenThePhoneHasAGameRotationSensor() {
        assertFalse(hasQuaternionRequest(movingState()));

        // The shadow adds the sensor to the shared SensorManager, and the next movingState call
        // sees it through its fresh availability checker.
        Shadows.shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));

        assertTrue(hasQuaternionRequest(movingState()));
    }

    private static boolean hasQuaternionRequest(ConfiguredState state) {
        return state.getCollectorConfigurations().stream().anyMatch(r -> r instanceof QuaternionGameRotationConfiguration);
    }
}
