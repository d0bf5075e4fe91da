/*
 * Dashboard banner warning that the device is in power-save mode or that the battery is too low to
 * record a drive. refresh starts a background task that checks both conditions. Back on the main
 * thread, the power-save text wins when both apply, the low-battery text is shown otherwise, or
 * the view is hidden, and the activity is told the banner changed. A tap opens battery settings
 * only while power-save mode is on.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.BatteryMonitor;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.SleepySamsungHelper;

public class BatteryWarningTextView extends AppCompatTextView implements View.OnClickListener {

    public static final String TAG = "BatteryWarningTextView";

    final DwApp mActivity;

    public BatteryWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // The view must be inflated with a DwApp context, or this cast fails.
        mActivity = (DwApp) context;
    }

    /**
     * Returns false without asking the system when the model or its configuration is missing or
     * the activity is not in the foreground. Power-save mode is therefore reported only for a
     * foreground activity with a configured model.
     */
    private boolean checkPowerSaveEnabled() {
        Model model = mActivity.getModel();
        if (model == null) {
            return false;
        }
        if (null == model.getConfiguration()) {
            return false;
        }

        if (!mActivity.isForeground()) {
            return false;
        }

        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isPowerSaveMode()) {
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        CLog.v(TAG, "onClick");
        if (checkPowerSaveEnabled()) {
            SleepySamsungHelper.get(mActivity).displayBatterySettings(mActivity);
        }
    }

    public void refresh() {
        // The thread-pool executor lets this run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        boolean lowBattery = false;
        boolean powerSaveEnabled = false;

        private RefreshTask() {}

        @Override
        public Void doInBackground(Void... params) {
            if (checkPowerSaveEnabled()) {
                powerSaveEnabled = true;
            }
            if (!BatteryMonitor.get(getContext()).isBatteryOkToRecordDrive()) {
                lowBattery = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // If the activity left the foreground while the task ran, the results are dropped and
            // the view keeps its previous text and visibility.
            if (!mActivity.isForeground()) {
                return;
            }

            if (powerSaveEnabled) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashPowerSaveWarning)));
                setVisibility(View.VISIBLE);
            } else if (lowBattery) {
                setText(Html.fromHtml(mActivity.getString(R.string.dashLowBatteryWarning)));
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }

            mActivity.onLegacyBannerStateChange(true);

        }
    }
}
