package com.dratetec.mobilesdk.sensorengine;

import android.app.Application;
import android.content.Context;

import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import com.talvario.sdk.Sdk;
import com.talvario.sdk.internal.engine.FilterEngineInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With collection through the core SDK (data_collection_onecmt), the SDK drives the recording: the
 * driving state it sets by hand (a rate through its filter engine) takes the sensor engine into a drive
 * (ONE_CMT_DRIVING) and out of it again (ONE_CMT_NOT_DRIVING).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ManualDrivingStateTest {

    @Test
    public void aDrivingStateSetByHandStartsAndEndsADrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.talvario.sdk.INTERNAL_CONFIGURATION", Context.MODE_PRIVATE).edit()
                .putBoolean("data_collection_onecmt", true).commit();
        new Model(app, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(app);

        FilterEngineInterface filterEngine = Sdk.core().getFilterEngine();
        // The ONE_CMT mode takes the states set from the time it starts, which follows the sign-in.
        LoginByPinTest.await(() -> {
            filterEngine.setRate(0);
            filterEngine.setRate(1);
            Thread.sleep(200);
            return "ONE_CMT_DRIVING".equals(EngineDriveTest.state());
        });

        filterEngine.setRate(0);
        LoginByPinTest.await(() -> "ONE_CMT_NOT_DRIVING".equals(EngineDriveTest.state()));
    }
}
