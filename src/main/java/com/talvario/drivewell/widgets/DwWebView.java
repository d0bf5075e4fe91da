/*
 * A WebView that turns on Safe Browsing from each constructor. It does so only on Android O and
 * later, where that settings call exists; on older versions it behaves as a plain WebView.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DwWebView extends WebView {
    public DwWebView(Context context) {
        super(context);
        setSafeBrowsingEnabled();
    }

    public DwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSafeBrowsingEnabled();

    }

    public DwWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSafeBrowsingEnabled();
    }

    private void setSafeBrowsingEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(true);
        }
    }
}
