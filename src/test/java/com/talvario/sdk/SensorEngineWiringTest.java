package com.talvario.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.SensorEngine;
import app.filterengine.FilterEngineConfig;
import app.sensing.FilterConfigResult;
import app.sensing.FilterEngineWrapper;
import app.sensing.NoOpTimeSource;
import injection.Preconditions;

/**
 * The SDK builds the sensor engine through SensorEngineFactoryImpl as Model starts it: the engine's
 * graph is set up, its managers come from the engine it built, and the engine starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SensorEngineWiringTest {
    @Test
    public void modelCreatesAndStartsTheSensorEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());

        SensorEngine engine = Sdk.core().getSensorEngine();
        assertTrue(engine instanceof SensorEngineImpl);
        assertSame(Preconditions.getSensorEngineComponent().trackingRepository.get().getRecordingManager(),
                engine.getRecordingManager());
        assertSame(engine, Sdk.core().getSensorEngine());
    }

    /**
     * Enabling the filter engine the graph built, whose native library (libfilterengine) can't be
     * loaded here: the failure is logged and the wrapper stays on its no-op clock.
     */
    @Test
    public void aFilterEngineWithoutItsLibraryStaysOnTheNoOpClock() throws Exception {
        new Model(RuntimeEnvironment.getApplication(), LoginByPinTest.serviceConfiguration());
        FilterEngineWrapper wrapper = Preconditions.getSensorEngineComponent().filterEngineWrapperProvider.get();

        wrapper.onStateChanged(true, new FilterConfigResult(new FilterEngineConfig(false, false, false, "{}", 0, true, false), true));

        assertTrue(wrapper.getDelegate() instanceof NoOpTimeSource);
        assertFalse(wrapper.servtimeReady());
    }
}
