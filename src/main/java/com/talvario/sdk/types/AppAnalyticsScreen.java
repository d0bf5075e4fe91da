package com.talvario.sdk.types;

/**
 * A screen or action of the app as analytics name it.
 */
public interface AppAnalyticsScreen {
    String getCategory();
}
