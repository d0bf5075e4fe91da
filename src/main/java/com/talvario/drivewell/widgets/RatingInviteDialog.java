/*
 * Shows a dialog inviting the user to rate the app and records the answer. Tapping "rate now" logs
 * a yes response under POPUP_DISPLAY, builds a store URL with getPlayStoreUrl, opens it when some
 * app can handle it, and dismisses; "no thanks" logs a no response and dismisses. onCreate sets
 * POPUP_DISPLAY and onCreateDialog sets mActivity, and the click handlers need both.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.CLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingInviteDialog extends BaseDialog {

    public static final String TAG = "RatingInviteDialog";

    public RatingInviteDialog(){}

    public static RatingInviteDialog newInstance() {

        RatingInviteDialog Fragment = new RatingInviteDialog();
        return Fragment;
    }
    //this method check whether url to be used for play store is taken from MobileUi/config file or not. if not default package name is used
    public String getPlayStoreUrl(){
        String url = "market://details?id=" + mActivity.getPackageName();
        // The sub-config comes from a fresh AppExperienceDialog; when it is null the package-based
        // market URL is kept.
        JSONObject jsonObject = new AppExperienceDialog().getSubConfig(mActivity);
        if(jsonObject!=null) {
            // org.json's isNull is true both for a missing key and for a JSON null, so either case
            // keeps the default URL.
            if (!jsonObject.isNull(mActivity.getResources().getString(R.string.mobile_sub_config_play_store_url))) {
                try {
                    url = jsonObject.getString(mActivity.getResources().getString(R.string.mobile_sub_config_play_store_url));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a read error url keeps the default built above, so the method still
                    // returns a usable URL.
                    CLog.e(TAG, "Unexpected error while reading the mobileui config value", e);
                }
            }
        }
        return url;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so both button handlers log their responses under the same popup event.
        POPUP_DISPLAY = AppAnalyticsScreenDw.RATING_INVITE_POPUP_SHOWN;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getPlayStoreUrl reads mActivity, so it works only after this assignment; it is called
        // only from the click handler.
        mActivity = (DwApp)getActivity();
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.rating_invite_dialog);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getLayoutWidth(dialog, 0.8f);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button submitButton = (Button) dialog.findViewById(R.id.rate_now);
        Button cancelButton = (Button) dialog.findViewById(R.id.no_thanks);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.RATING_INVITE_RESPONSE_YES);
                String url = getPlayStoreUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // resolveActivity is null when no installed app handles the URL; startActivity is
                // skipped then, and the dialog still closes below.
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(intent);
                }

                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.RATING_INVITE_RESPONSE_NO);
                dismiss();
            }
        });

        return dialog;
    }

}
