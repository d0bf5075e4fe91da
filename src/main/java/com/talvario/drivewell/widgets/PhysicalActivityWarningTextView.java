/*
 * Shows a warning banner when the activity-recognition permission is missing, and lets a tap ask
 * for it. refresh checks the permission on a pool thread. Back on the main thread, it sets the
 * text and visibility and tells the host activity that the banner state changed. A tap requests
 * the permission when the app may still ask, and otherwise opens this app's system settings page.
 * The view must be created with a DwApp as its context, because the constructor casts to it.
 */
package com.talvario.drivewell.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.PermissionUtils;

import androidx.core.app.ActivityCompat;

public class PhysicalActivityWarningTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String TAG = "PhysicalActivityWarningTextView";

    public PhysicalActivityWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        mActivity = (DwApp)context;
    }

    /**
     * Set once from the constructor's context; used for permission checks, strings and callbacks.
     */
    final DwApp mActivity;

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts true, so only a failed check in doInBackground shows the warning.
         */
        boolean physicalActivityOK = true;

        private RefreshTask() {}

        @Override
        public Void doInBackground(Void... voids) {

            if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
                physicalActivityOK = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void r) {
            // If the activity has left the foreground by the time the check ends, the view stays
            // unchanged and no callback is made.
            if (!mActivity.isForeground()) {
                return;
            }
            if (!physicalActivityOK) {
                setText(Html.fromHtml(mActivity.getString(R.string.physActivityPermissionWarning)));
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            mActivity.onLegacyBannerStateChange(true);
        }
    }

    @Override
    public void onClick(View v) {
        CLog.v(TAG, "onClick");
        if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
            // The request result goes to the activity's permission callback under request code
            // 204.
            if (PermissionUtils.canRequestUserActivityPermissions(mActivity)  || mActivity.shouldRequestUserActivityPermissions()) {
                ActivityCompat.requestPermissions(
                        mActivity,
                        new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        204);
            } else {
                // When asking is no longer allowed, the user is sent to this package's app details
                // screen to grant the permission there.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                mActivity.startActivity(intent);
            }
        }
    }

    public void refresh() {
        // Runs on the shared thread pool rather than the serial executor, so it does not queue
        // behind other AsyncTasks.
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
