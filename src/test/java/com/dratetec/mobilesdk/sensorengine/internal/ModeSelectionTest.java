/*
 * Each test passes mode parameters to ModeStateMapper.transform and checks the mode it picks: its
 * name, whether it uses the wakeup, and the first transition its flow emits. The mapper sits over
 * a stub store whose flow emits only FROM_STORE and which ignores every submitted item. A mode
 * whose first transition equals FROM_STORE therefore takes its starting state from the store.
 * params always turns enhanced trip recording off and sets both NoLo flags from one boolean.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sensing.ConfiguredMode;
import app.sensing.StateTransitionStore;
import app.sensing.ManualMode;
import app.sensing.ModeConfigParams;
import app.sensing.NoloMovingState;
import app.sensing.PausedState;
import app.sensing.StateTransition;
import app.sensing.UbiRequestingState;
import app.sensing.UbiWarmupState;
import core.EnhancedTripRecordingState;
import core.NoLoState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The recording mode the engine runs in: standby pauses whatever is asked for, UBI starts in warm-up
 * with location access and in requesting without it, NoLo only when asked for and location is not
 * allowed, and pause and manual modes start in their own state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ModeSelectionTest {

    /**
     * The reason "stored" sets this transition apart by equality from a mode's own starting
     * transition, even though both enter warm-up.
     */
    private static final StateTransition FROM_STORE = new StateTransition(UbiWarmupState.INSTANCE, "stored", DriveTransition.NO_CHANGE);

    /**
     * The stub store holds no state, so one mapper can serve every test without the tests
     * affecting each other.
     */
    private final ModeStateMapper mapper = new ModeStateMapper(new StateTransitionStore() {
        @Override
        public Flow<StateTransition> observeItems() {
            return FlowKt.flowOf(FROM_STORE);
        }

        @Override
        public void submitItem(StateTransition item) {
        }
    });

    /**
     * requested is the outcome asked for, gps the location permission and standby the standby
     * flag. noLo fills both NoLoState flags at once.
     */
    private static ModeConfigParams params(UploadOutcome requested, boolean noLo, LocationPermissionState gps, boolean standby) {
        return new ModeConfigParams(requested, new NoLoState(noLo, noLo), new EnhancedTripRecordingState(false, false), gps, standby);
    }

    /**
     * Blocks until the mode's transition flow emits once and returns that first item. Later items
     * are never read.
     */
    private static StateTransition first(ConfiguredMode mode) throws Exception {
        return (StateTransition) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(mode.getStateTransition(), continuation));
    }

    @Test
    public void ubiWithLocationStartsInWarmupAndUsesTheWakeup() throws Exception {
        ConfiguredMode mode = mapper.transform(params(UploadOutcome.Active.INSTANCE, false, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false));

        assertEquals("UBI", mode.getName());
        assertTrue(mode.getUsesWakeup());
        // With location always authorized, the mode's first transition enters warm-up.
        assertEquals(UbiWarmupState.INSTANCE, first(mode).getNewState());
    }

    @Test
    public void ubiWithoutLocationStartsByRequestingIt() throws Exception {
        ConfiguredMode mode = mapper.transform(params(UploadOutcome.Active.INSTANCE, false, LocationPermissionState.LOCATION_PERMISSION_DENIED, false));

        assertEquals("UBI", mode.getName());
        assertEquals(UbiRequestingState.INSTANCE, first(mode).getNewState());
    }

    @Test
    public void noLoIsChosenOnlyWhenLocationIsNotAllowed() throws Exception {
        // The two calls differ only in permission. Denied location yields NOLO, while granted
        // location falls back to UBI even though NoLo was asked for.
        ConfiguredMode denied = mapper.transform(params(UploadOutcome.Active.INSTANCE, true, LocationPermissionState.LOCATION_PERMISSION_DENIED, false));
        ConfiguredMode granted = mapper.transform(params(UploadOutcome.Active.INSTANCE, true, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false));

        assertEquals("NOLO", denied.getName());
        assertEquals(NoloMovingState.INSTANCE, first(denied).getNewState());
        assertEquals("UBI", granted.getName());
    }

    @Test
    public void standbyPausesWhateverModeIsAskedFor() throws Exception {
        // Active is requested and location is granted, yet the standby flag overrides both.
        ConfiguredMode mode = mapper.transform(params(UploadOutcome.Active.INSTANCE, false, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, true));

        assertEquals("STANDBY", mode.getName());
        assertFalse(mode.getUsesWakeup());
        assertEquals(PausedState.INSTANCE, first(mode).getNewState());
    }

    @Test
    public void pauseManualAndOneCmtModes() throws Exception {
        // Each outcome picks a mode: Idle starts paused, Pending starts manual, and Failed gives
        // ONE_CMT. ONE_CMT's first transition is the stored one, not a fixed starting state.
        assertEquals(PausedState.INSTANCE, first(mapper.transform(params(UploadOutcome.Idle.INSTANCE, false, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false))).getNewState());
        assertEquals(ManualMode.INSTANCE, first(mapper.transform(params(UploadOutcome.Pending.INSTANCE, false, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false))).getNewState());
        ConfiguredMode oneCmt = mapper.transform(params(UploadOutcome.Failed.INSTANCE, false, LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false));
        assertEquals("ONE_CMT", oneCmt.getName());
        assertEquals(FROM_STORE, first(oneCmt));
    }
}
