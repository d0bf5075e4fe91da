package com.zaldarix.vantage;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.sdk.Model;

/**
 * The application of this build: the app with this build's recording service.
 */
public class VantageApplication extends DwApplication {

    @Override
    public void initializeSdk() {
        mModel = new Model(this, getServiceConfiguration());
    }

    @Override
    public Class getServiceClass() {
        return DwService.class;
    }
}
