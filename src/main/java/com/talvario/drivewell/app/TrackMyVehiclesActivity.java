/*
 * Activity built on AppModelActivity that adds only a log tag.
 */
package com.talvario.drivewell.app;

public class TrackMyVehiclesActivity extends AppModelActivity {
    public static final String TAG = "TrackMyVehiclesActivity";
}
