/*
 * Shows a warning banner when location permission, GPS or network location is missing, and lets
 * the user tap it to fix the problem. refresh runs a background task that reads permission and
 * provider state, then on the main thread picks one warning text or hides the view and tells the
 * activity the banner changed. A tap either asks for location permission, opens the app's settings
 * page when asking is no longer possible, or, with permission already granted, asks Play services
 * to check the location settings and shows the system resolution dialog. Both paths rely on the
 * context being a DwApp activity.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;


import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.PermissionUtils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GpsWarningTextView extends androidx.appcompat.widget.AppCompatTextView implements View.OnClickListener {

    public static final String TAG = "GpsWarningTextView";

    final DwApp mActivity;

    final LocationManager mLocationManager;

    public GpsWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(GpsWarningTextView.this);
        // The cast throws ClassCastException unless the view is inflated with a DwApp context, and
        // every later step calls DwApp methods on it.
        mActivity = (DwApp) context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    }

    @Override
    public void onClick(View v) {
        CLog.v(TAG, "onClick");
        if(!PermissionUtils.hasFullLocationPermissions(mActivity)) {
            // don't have location permission
            if(mActivity.shouldRequestLocationPermissions() || Utils.canRequestFullLocationPermissions(mActivity)) {
                Utils.requestFullLocationPermissions(mActivity);
            } else {
                // the permission can no longer be requested, so open the app settings
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the settings screen at this app's own details page, where
                // the user can grant the permission by hand.
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                mActivity.startActivity(intent);
            }
        } else {
            // With permission already held, a tap goes straight to checking whether the device
            // location settings meet a high accuracy request.
            getLocationPermissionInApp();
        }
    }

    private void getLocationPermissionInApp() {
        LocationRequest locationRequest = LocationRequest.create();
        // high accuracy priority
        int priority = 100;
        locationRequest.setPriority(priority);
        ArrayList<LocationRequest> locRequests = new ArrayList<LocationRequest>();
        locRequests.add(locationRequest);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addAllLocationRequests(locRequests).setAlwaysShow(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(mActivity);
        LocationSettingsRequest settingsRequest = builder.build();
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        // Only failure is handled, so when the settings already satisfy the request the tap has no
        // further effect; passing mActivity ties the listener to that activity's lifecycle.
        task.addOnFailureListener(mActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        // Show the dialog and check the result onActivityResult
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // The outcome arrives in the activity's result handling under
                        // REQUEST_LOCATION; a failure that is not a ResolvableApiException reaches
                        // no branch and does nothing.
                        rae.startResolutionForResult(mActivity, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        // If the resolution intent cannot be sent, the system location settings
                        // screen is opened instead so the user can still switch location on.
                        Intent dialogIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mActivity.startActivity(dialogIntent);
                    }
                }
            }
        });
    }

    /**
     * Request code that ties the resolution dialog started above to the activity's result
     * callback.
     */
    static final int REQUEST_LOCATION = 199;

    public void refresh() {
        // The thread pool executor lets this check run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each flag starts true, so a check that passes or is skipped leaves it reporting no
         * problem.
         */
        boolean gpsOK = true;
        boolean netlocOK = true;
        boolean gpsPermissionOK = true;
        boolean isAndroid11;

        private RefreshTask() {
            // Read once at construction on the calling thread, before the background work starts.
            this.isAndroid11 = Utils.useAndroid11();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // When isAndroid11 is true the permission check is skipped, so gpsPermissionOK stays
            // true and this task never shows the permission warning.
            if(!isAndroid11 && !PermissionUtils.hasFullLocationPermissions(mActivity)) {
                gpsPermissionOK = false;
            }
            if(!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                netlocOK = false;
            }
            if(!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsOK = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A result arriving while the activity is not in the foreground is dropped, which also
            // skips the banner callback at the end.
            if(!mActivity.isForeground()) {
                return;
            }
            // Only one warning is shown, in the order permission, then GPS, then network location;
            // for example with permission granted but both GPS and network location off, the GPS
            // text wins.
            if(!gpsPermissionOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashGpsPermissionWarning)));
                setVisibility(VISIBLE);
            } else if(!gpsOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashGpsWarning)));
                setVisibility(VISIBLE);
            } else if(!netlocOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashNetLocWarning)));
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

            // Reached for every foreground result, whether the banner was just shown or hidden.
            mActivity.onLegacyBannerStateChange(true);
        }
    }

}
