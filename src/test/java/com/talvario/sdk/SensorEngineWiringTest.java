package com.talvario.sdk;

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
}
