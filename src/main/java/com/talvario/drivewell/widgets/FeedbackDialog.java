/*
 * Shows a yes/no feedback prompt as a dialog, records the user's answer through the analytics
 * logger, and on a yes opens the contact-by-email screen with the feedback popup as its source.
 * onCreate sets the analytics key first, then onCreateDialog builds the window and wires both
 * buttons, whose listeners log under that key and dismiss the dialog.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ContactUsByEmailFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.FeedbackSource;

public class FeedbackDialog extends BaseDialog {

    public static final String TAG = "FeedbackDialog";

    public static FeedbackDialog newInstance() {
        FeedbackDialog dialog = new FeedbackDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Set in onCreate so the key is already in place when the button listeners built in
        // onCreateDialog fire and log against it.
        POPUP_DISPLAY = AppAnalyticsScreenDw.FEEDBACK_POPUP_SHOWN;
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        // The hosting activity must be a DwApp, since showFragment is called on it when the user
        // answers yes.
        mActivity = (DwApp) getActivity();
        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.invite_dialog);
        //To avoid cancellation of the dialog when touched outside of the dialog
        dialog.setCanceledOnTouchOutside(false);
        // removing the default background set in theme.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The parameters sized from the 0.8f factor only take effect once they are written back to
        // the window on the next line.
        WindowManager.LayoutParams lp = getLayoutWidth(dialog, 0.8f);
        dialog.getWindow().setAttributes(lp);

        Button positiveBtn = (Button) dialog.findViewById(R.id.positive);
        Button negativeBtn = (Button) dialog.findViewById(R.id.negative);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.FEEDBACK_RESPONSE_YES);
                // A yes answer both logs and navigates to the contact screen before closing, while
                // the negative button below only logs and closes.
                mActivity.showFragment("ContactUsByEmailFragment", ContactUsByEmailFragment.newInstance(FeedbackSource.FEEDBACK_POPUP));
                dismiss();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.FEEDBACK_RESPONSE_NO);
                dismiss();
            }
        });
        return dialog;
    }
}
