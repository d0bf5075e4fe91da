/*
 * Runs RecordingStateManagerImpl in dual recording mode over a stub recording manager that logs
 * each mode passed to setListener. The test then checks the status and the listener calls left
 * after a bounded run of refresh. Nothing is ever emitted to the stub's flow, which has no replay.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;

import api.RecordingMode;
import app.sensing.ConfiguredState;
import app.sensing.ConfiguredStateManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;

/** While the engine runs the recording state manager, recording is healthy and the recording manager records. */
public class RecordingStatusTest {
    @Test
    public void runningManagerMakesDualRecordingActive() throws InterruptedException {
        // Records every setListener call in order, so a repeated call would show up as a larger
        // size.
        List<UploadOutcome> modes = new ArrayList<>();
        ConfiguredStateManager recordingManager = new ConfiguredStateManager() {
            @Override
            public ConfiguredState getConfiguredState() {
                return null;
            }

            @Override
            public SharedFlow<ConfiguredState> getFlow() {
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            }

            @Override
            public void setListener(UploadOutcome mode) {
                modes.add(mode);
            }
        };
        RecordingStateManagerImpl manager = new RecordingStateManagerImpl(recordingManager, RecordingMode.RecordingModeDual.INSTANCE);

        // refresh runs until it is cancelled, as the engine's job is on disable.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                TimeoutKt.withTimeoutOrNull(200L, (inner, c2) -> manager.refresh(c2), c));

        // withTimeoutOrNull returns null after 200 ms instead of throwing, so these checks still
        // run once refresh has been cut off.
        assertEquals(RecordingStatus.Healthy, manager.getState());
        // A single Active call shows that refresh set the listener exactly once in that time.
        assertEquals(1, modes.size());
        assertEquals(UploadOutcome.Active.INSTANCE, modes.get(0));
    }
}
