/*
 * Runs a two-step in-app rating prompt. The first dialog asks whether the user enjoys the app. Yes
 * opens a second dialog offering the store page or a later reminder; no opens the email contact
 * fragment tagged with the rating feedback source. Choosing to rate stores the current time under
 * two preference keys and opens the store listing for this package.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ContactUsByEmailFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.FeedbackSource;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

public class RatingDialog extends DialogFragment {
    public static final String TAG = "RatingDialog";

    /**
     * app is set here and is not in the arguments; a dialog the system rebuilds takes its host
     * activity in onCreateDialog.
     */
    public static RatingDialog newInstance(DwApp app) {
        RatingDialog fragment = new RatingDialog();
        fragment.app = app;
        return fragment;
    }

    /**
     * Must be a DwApp: set by newInstance, or cast from getActivity when the fragment was rebuilt
     * without it.
     */
    private DwApp app;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores app after recreation, before the builder needs it as a context.
        if (app == null) {
            app = (DwApp) getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        builder.setMessage(R.string.rate_enjoy_dialog);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showRateDialog();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The contact fragment is shown through the host activity; this dialog closes on
                // its own, since AlertDialog buttons dismiss by default.
                app.showFragment("ContactUsByEmailFragment", ContactUsByEmailFragment.newInstance(FeedbackSource.RATING));
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and AlertDialog buttons exist only once it is shown, so
        // the colouring must come after this call.
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        TextView btnYes = (TextView) dialog.getButton(Dialog.BUTTON_POSITIVE);
        TextView btnNo = (TextView) dialog.getButton(Dialog.BUTTON_NEGATIVE);

        btnYes.setTextColor(ContextCompat.getColor(app, R.color.main_color));
        btnNo.setTextColor(ContextCompat.getColor(app, R.color.main_color));
    }

    /**
     * Built and shown directly on app rather than through the fragment manager; either button
     * closes it.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        builder.setMessage(R.string.rate_dialog);
        builder.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = app.getSharedPreferences().edit();
                // Both keys get the current time in milliseconds; apply writes them in the
                // background without blocking.
                editor.putLong("PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE", Calendar.getInstance().getTimeInMillis());
                editor.putLong("PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE", Calendar.getInstance().getTimeInMillis());
                editor.apply();
                // The market scheme opens only if a store app handles it; otherwise startActivity
                // throws and the catch below absorbs it.
                String url = "market://details?id=" + app.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    app.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app can open the store link, so nothing is launched.
                }
            }
        });
        builder.setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; no preference is written for this choice.
                dialog.cancel();
            }
        });
        AlertDialog rateAlert = builder.create();
        rateAlert.show();
        // The buttons are looked up after show, because getButton returns null before it.
        TextView btnNo = (TextView) rateAlert.getButton(Dialog.BUTTON_NEGATIVE);
        btnNo.setTextColor(ContextCompat.getColor(app, R.color.main_color));
        TextView btnYes = (TextView) rateAlert.getButton(Dialog.BUTTON_POSITIVE);
        btnYes.setTextColor(ContextCompat.getColor(app, R.color.main_color));
    }
}
