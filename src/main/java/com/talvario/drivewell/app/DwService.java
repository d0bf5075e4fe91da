package com.talvario.drivewell.app;

import com.talvario.sdk.CmtService;
import com.talvario.sdk.CmtServiceListener;

/**
 * The app's trip recording service: the SDK's service, with the app's notifications for its
 * states and problems.
 */
public class DwService extends CmtService {

    @Override
    protected CmtServiceListener createServiceListener() {
        return new DwServiceListener(this);
    }
}
