/*
 * Builds detection states through DetectionStateFactory on a simulated device that has a game
 * rotation vector sensor. It checks each state's name and driving flag, its collector requests,
 * and the transition that its next-state function returns for a given input. Each test enters a
 * state through enter, which supplies a fixed NOLO mode around it.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition;
import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState;
import com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory;
import com.dratetec.mobilesdk.sensorengine.internal.UploadOutcome;
import com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData;

import core.EnhancedTripRecordingState;
import core.NoLoState;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import transition.TransitionState;

/** The detection state machine: what each state collects and where its data leads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class DetectionStateTest {
    /**
     * Rebuilt before each test, so no state is carried from one test to the next.
     */
    private DetectionStateFactory factory;

    @Before
    public void setUp() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // A device with a game rotation vector but no linear acceleration sensor.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        // One checker and one ConfigurationHolder are handed to every factory that takes them, so
        // all states see the same sensor set and configuration.
        SensorChecker checker = new SensorAvailabilityChecker(sensorManager);
        ConfigurationSource config = new ConfigurationHolder();
        // The fourteen arguments are matched by position to the factory's constructor, so their
        // order must follow its parameter list.
        factory = new DetectionStateFactory(
                new SensorConfigHolder(checker, config),
                new NoloDrivingFactory(checker, config),
                new NoloMovingFactory(checker),
                new NoloStillFactory(checker),
                new UploadDependencies(checker, config),
                new OneCmtNotDrivingFactory(),
                new SensorCheckerHolder(checker),
                new SensorConfigBundle(checker, config),
                new UbiDrivingFactory(checker, config),
                new SensorCheckerWrapper(checker),
                new MovingStateFactory(checker),
                new UbiRequestingLocationFactory(checker),
                new WarmupStateFactory(checker),
                new ManualFactory());
    }

    /**
     * Wraps a state in what factory.map needs. That is a StateTransition into the state labelled
     * Initial State with NO_CHANGE, set in a NOLO mode with upload outcome Active, location
     * permission denied and PabloRequest(false).
     */
    private static StateConfigParams enter(TransitionState state) {
        ModeConfigParams mode = new ModeConfigParams(UploadOutcome.Active.INSTANCE, new NoLoState(true, true),
                new EnhancedTripRecordingState(false, false),
                LocationPermissionState.LOCATION_PERMISSION_DENIED, false);
        // The mode's transition flow is flowOf(transition), so it emits only this one entry
        // transition.
        StateTransition transition = new StateTransition(state, "Initial State", DriveTransition.NO_CHANGE);
        return new StateConfigParams(transition,
                new ConfiguredMode("NOLO", mode, FlowKt.flowOf(transition), true), new PabloRequest(false));
    }

    @Test
    public void noloCooldownCollectsOnlyTheSensorsTheDeviceHas() {
        // NoloCooldownKey maps to a state named NOLO_COOLDOWN that still counts as driving.
        ConfiguredState state = factory.map(enter(NoloCooldownKey.INSTANCE));

        assertEquals("NOLO_COOLDOWN", state.getStateName());
        assertTrue(state.isDriving());
        // The loop fails on any UserAccelerationConfiguration request, because the device has no
        // linear acceleration sensor. The |= records whether any request asks for the game
        // rotation vector.
        boolean gameRotation = false;
        for (ActivityRequest request : state.getCollectorConfigurations()) {
            assertFalse(request instanceof UserAccelerationConfiguration);
            gameRotation |= request instanceof QuaternionGameRotationConfiguration;
        }
        assertTrue(gameRotation);
    }

    @Test
    public void cooldownTimeoutEndsTheDrive() {
        ConfiguredState state = factory.map(enter(NoloCooldownKey.INSTANCE));

        // getNextState maps incoming data to the next transition. Here a 1000 ms timeout leads to
        // the still state with END_DRIVE.
        StateTransition next = state.getNextState().invoke(new StateTimeoutData(1_000L));

        assertSame(StillActivityType.INSTANCE, next.getNewState());
        assertEquals(DriveTransition.END_DRIVE, next.getUploaderSchedulerTrigger());
    }

    @Test
    public void androidAutoInTheCooldownResumesTheSameDrive() {
        ConfiguredState cooldown = factory.map(enter(NoloCooldownKey.INSTANCE));

        // An Android Auto connection leads back to NoloDrivingState with NO_CHANGE, so the
        // uploader scheduler gets no drive-end trigger.
        StateTransition next = cooldown.getNextState().invoke(new AndroidAutoConnectedEvent(0.5f));

        assertSame(NoloDrivingState.INSTANCE, next.getNewState());
        assertEquals(DriveTransition.NO_CHANGE, next.getUploaderSchedulerTrigger());
    }

    @Test
    public void stillStateNeitherDrivesNorTimesOut() {
        ConfiguredState still = factory.map(enter(StillActivityType.INSTANCE));

        assertEquals("NOLO_STILL", still.getStateName());
        assertFalse(still.isDriving());
        // A null transition means the still state ignores the timeout and stays where it is.
        assertNull(still.getNextState().invoke(new StateTimeoutData(1_000L)));
    }
}
