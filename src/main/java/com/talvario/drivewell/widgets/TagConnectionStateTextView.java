/*
 * Shows a "tag is connected" message only while a tag is actually connected. refresh posts a
 * DisplayTask to the activity's handler 500 ms later. The task does nothing if there is no model
 * or service manager, or if the activity is not in the foreground. Otherwise it makes the view
 * visible only when the active drive detector is TAG, Bluetooth scanning is possible and the
 * service manager reports a connected tag. The hosting context must be a DwApp.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.TagUtils;

public class TagConnectionStateTextView extends androidx.appcompat.widget.AppCompatTextView {
    public static final String TAG = "TagConnectionStateTextView";

    final DwApp mActivity;

    /**
     * The last visibility that was applied; it starts as GONE, so a first run that also yields
     * GONE logs nothing.
     */
    int mVisible = View.GONE;

    public TagConnectionStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (DwApp)context;

        setText(Html.fromHtml(context.getString(R.string.dashInfoTagIsConnected)));
    }

    public void refresh() {
        // Each call posts its own task, so two calls 100 ms apart run the check twice.
        mActivity.getHandler().postDelayed(new DisplayTask(), 500);
    }

    public class DisplayTask implements Runnable {

        @Override
        public void run() {
            if (mActivity.getModel() == null || mActivity.getModel().getServiceManager() == null) {
                // leave things the way they were at creation
                return;
            }
            if (!mActivity.isForeground()) {
                return;
            }
            boolean tagDetectEnabled = mActivity.getModel().getConfiguration().
                    getActiveDriveDetector() == DriveDetectorType.TAG;
            // Short-circuits: canBtScan and isTagConnected are queried only when the TAG detector
            // is active.
            boolean tagConnected = tagDetectEnabled && TagUtils.canBtScan(mActivity) &&
                    mActivity.getModel().getServiceManager().isTagConnected();
            final int visible = tagConnected ? View.VISIBLE : View.GONE;
            if (mVisible != visible) {
                CLog.i(TAG, "set visibility to " + (visible == View.GONE ? "gone" : "visible"));
                mVisible = visible;
            }
            // Applied on every run, even when it is unchanged; only the log above depends on a
            // change.
            setVisibility(visible);
            mActivity.onLegacyBannerStateChange(true);

            CLog.v(TAG, "refresh " + (visible == View.VISIBLE));
        }
    }
}
