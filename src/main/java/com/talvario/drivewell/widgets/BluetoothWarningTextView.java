/*
 * Dashboard banner asking the user to turn Bluetooth on. refresh posts a check to the activity's
 * handler one second later. The check shows the view only when the active drive detector is the
 * tag type, both Bluetooth permissions are granted and Bluetooth is off; otherwise it hides the
 * view. Either way it tells the activity the banner state changed. A tap sends the system request
 * to enable Bluetooth.
 */
package com.talvario.drivewell.widgets;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.TagUtils;

import androidx.core.content.ContextCompat;

public class BluetoothWarningTextView extends AppCompatTextView implements View.OnClickListener {

    public static final String TAG = "BTLETextView";
    final DwApp mActivity;

    public BluetoothWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        mActivity = (DwApp)context;
        // The text is set once here; later refreshes change only the visibility.
        setText(Html.fromHtml(context.getString(R.string.dashBluetoothWarning)));
        CLog.v(TAG, "ctor");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void checkBt()
    {
        // Returns early, leaving the visibility unchanged and the activity unnotified, when there
        // is no model or configuration, or when the activity is not in the foreground.
        if (null == mActivity.getModel() || null == mActivity.getModel().getConfiguration()) {
            return;
        }

        if (!mActivity.isForeground()) {
            return;
        }

        DriveDetectorType detectorType = mActivity.getModel().getConfiguration().getActiveDriveDetector();
        boolean isTagDetector = detectorType == DriveDetectorType.TAG;
        // Both BLUETOOTH and BLUETOOTH_ADMIN must be granted. With either one missing the banner
        // is hidden, and the adapter state is not queried.
        boolean permissionGranted =
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;

        int visibility = View.GONE;

        if (isTagDetector && permissionGranted) {
            if (!TagUtils.isBtEnabled(mActivity)) {
                visibility = View.VISIBLE;
            }
        } else {
            visibility = View.GONE;
        }

        setVisibility(visibility);
        mActivity.onLegacyBannerStateChange(true);

        CLog.v(TAG, "refresh " + (visibility==View.VISIBLE));
    }

    public void onClick(View v) {

        CLog.v(TAG, "onClick");
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        mActivity.startActivity(intent);

    }

    public void refresh() {
        // Each call posts its own task with a 1000 ms delay, so several calls within that second
        // run the check several times.
        mActivity.getHandler().postDelayed(new DisplayTask(), 1000L);
    }

    public class DisplayTask implements Runnable {
        @Override
        public void run() {
            checkBt();
        }
    }
}
