package com.talvario.drivewell.app;

import android.webkit.JavascriptInterface;

import com.talvario.sdk.CLog;

/**
 * The object the personal insights chart pages reach as JSInterface; they report through it to
 * the app's log.
 */
public class PersonalInsightsJSInterface {
    private static final String TAG = "PersonalInsightsJSInterface";

    @JavascriptInterface
    public void log(String message) {
        CLog.v(TAG, message);
    }
}
