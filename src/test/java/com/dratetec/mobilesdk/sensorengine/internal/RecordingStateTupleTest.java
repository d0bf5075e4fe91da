/*
 * Builds ConfiguredState values by hand and pushes them through a stub ConfiguredStateManager into
 * RecordingFlowSource, then checks the first tuple it derives. The stub reports a null current
 * state and ignores listener calls. The tuple can therefore come only from the states the flow
 * emits, in their emitted order.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;

import app.sensing.ConfiguredMode;
import app.sensing.ConfiguredState;
import app.sensing.RecordingStateTupleConfiguration;
import app.sensing.ModeConfigParams;
import app.sensing.PabloRequest;
import app.sensing.ConfiguredStateManager;
import app.sensing.RecordingFlowSource;
import app.sensing.StateConfigParams;
import app.sensing.StateTransition;
import app.sensing.UbiMovingState;
import app.sensing.UbiWarmupState;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import core.EnhancedTripRecordingState;
import core.NoLoState;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import transition.TransitionState;

/** The recording's state changes reach the tick-file collectors as state-change tuples (RecordingFlowSource). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class RecordingStateTupleTest {

    /**
     * Wraps the entered state in a UBI mode with location always allowed. The state's name is
     * copied from the entered state, which is why the test expects strings such as UBI_MOVING in
     * the tuple.
     */
    private static ConfiguredState state(TransitionState entered) {
        ModeConfigParams modeParams = new ModeConfigParams(UploadOutcome.Active.INSTANCE, new NoLoState(false, false),
                new EnhancedTripRecordingState(false, false), LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS, false);
        StateTransition transition = new StateTransition(entered, "test", DriveTransition.NO_CHANGE);
        ConfiguredMode mode = new ConfiguredMode("UBI", modeParams, FlowKt.flowOf(transition), true);
        return new ConfiguredState(entered.getName(), Collections.emptySet(), Collections.emptySet(),
                new StateConfigParams(transition, mode, new PabloRequest(false)), false, false, false, data -> null);
    }

    @Test
    public void aStateChangeBecomesOneTupleFromTheOldStateToTheNew() throws InterruptedException {
        // A replay of 2 lets both tryEmit calls succeed without a subscriber. A collector that
        // starts later still receives both states.
        MutableSharedFlow<ConfiguredState> states = SharedFlowKt.MutableSharedFlow(2, 0, BufferOverflow.SUSPEND);
        // Moving is emitted before warm-up, so the single tuple pairs moving as the old state and
        // warm-up as the new one.
        states.tryEmit(state(UbiMovingState.INSTANCE));
        states.tryEmit(state(UbiWarmupState.INSTANCE));
        ConfiguredStateManager recording = new ConfiguredStateManager() {
            @Override
            public ConfiguredState getConfiguredState() {
                return null;
            }

            @Override
            public SharedFlow<ConfiguredState> getFlow() {
                return states;
            }

            @Override
            public void setListener(UploadOutcome mode) {
            }
        };

        Flow<BaseData> data = new RecordingFlowSource(recording).createDataFlow(new RecordingStateTupleConfiguration());
        // first stops collecting after one tuple, so runBlocking returns as soon as the first pair
        // is formed.
        RecordingStateTuple tuple = (RecordingStateTuple) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(data, c));

        assertEquals("UBI_MOVING", tuple.getPreviousState());
        assertEquals("UBI_WARMUP", tuple.getState());
    }
}
