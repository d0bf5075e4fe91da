package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.AppAnalyticsLoggerImp;

/**
 * Base of the app's rating and feedback popups. Each popup names the analytics event of its
 * display in POPUP_DISPLAY, which is logged when it shows and with every answer.
 */
public abstract class BaseDialog extends DialogFragment {

    protected DwApp mActivity;
    protected AppAnalyticsScreenDw POPUP_DISPLAY;
    protected AppAnalyticsLogger analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsLogger = new AppAnalyticsLoggerImp((AppCompatActivity) requireActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (POPUP_DISPLAY != null) {
            analyticsLogger.logAnalytics(POPUP_DISPLAY, true);
        }
    }

    /**
     * The dialog's window attributes with its width set to the given share of the screen width.
     */
    protected WindowManager.LayoutParams getLayoutWidth(Dialog dialog, float widthFraction) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        layoutParams.width = (int) (metrics.widthPixels * widthFraction);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }
}
