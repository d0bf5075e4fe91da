/*
 * Builds an AlertDialog with a prompt and an email field, using the submit and skip labels when no
 * texts are given. In onStart the positive button gets its own click listener, so a tap validates
 * and pushes the email instead of closing the dialog. The dialog closes only after a successful
 * push or a tap on the negative button. While resumed, the fragment is registered with the event
 * bus.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.RX;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.NetworkCallback;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.EmailUtils;

/**
 * Asks for an email and pushes it to the profile. app is set through newInstance, or from the
 * host activity when the system rebuilds the dialog.
 */
public class EmailDialog extends DialogFragment {
    public static final String PREF_USERNAME_DIALOG_SHOWN
            = "PREF_USERNAME_DIALOG_SHOWN";

    public static final String TAG = "EmailDialog";

    private TextView mEmailPrompt;
    private String mEmailPromptText;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private EditText mEmailView;
    private AppModelActivity app;
    /**
     * Optional; it stays null when the single-argument newInstance is used.
     */
    private RX.Consumer<Profile> onSuccess;

    public static EmailDialog newInstance(AppModelActivity a) {
        EmailDialog ed = new EmailDialog();
        ed.app = a;
        return ed;
    }

    /**
     * Any null text here falls back to the default prompt or labels in onCreateDialog.
     */
    public static EmailDialog newInstance(AppModelActivity a, String prompt, String positiveTxt, String negativeTxt, RX.Consumer<Profile> onSuccess) {
        EmailDialog ed = new EmailDialog();
        ed.app = a;
        ed.mEmailPromptText = prompt;
        ed.mPositiveButtonText = positiveTxt;
        ed.mNegativeButtonText = negativeTxt;
        ed.onSuccess = onSuccess;
        return ed;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_email, null);
        mEmailPrompt = (TextView) view.findViewById(R.id.email_prompt);
        mEmailView = (EditText) view.findViewById(R.id.new_email_view);
        if (mEmailPromptText != null) {
            mEmailPrompt.setText(mEmailPromptText);
        }
        if (app == null) app = (AppModelActivity) getActivity();
        app.getModel().getAccountManager().loadProfile();

        builder.setView(view);
        if (mPositiveButtonText != null) {
            // A null listener at this point; the real handler is attached in onStart, once the
            // buttons exist.
            builder.setPositiveButton(mPositiveButtonText, null);
        } else {
            builder.setPositiveButton(R.string.submit, null);
        }
        DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        if (mNegativeButtonText != null) {
            builder.setNegativeButton(mNegativeButtonText, negativeClickListener);
        } else {
            builder.setNegativeButton(R.string.skip, negativeClickListener);
        }
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.v(TAG, "onPause");
        // Unregistering in onPause pairs with registering in onResume, so the fragment is
        // registered only while resumed.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.v(TAG, "onResume");
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, and AlertDialog creates its buttons only once shown, so
        // getButton returns them from here on.
        AlertDialog d = (AlertDialog) getDialog();
        TextView positive = d.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negative = d.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setTextColor(app.getColor(R.color.main_color));
        negative.setTextColor(app.getColor(R.color.main_color));
        // Replacing the button's listener removes AlertDialog's automatic dismiss, so invalid
        // input or a failed push keeps the dialog open.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String email = mEmailView.getText().toString().trim();
                if (!EmailUtils.isValidEmail(email)) {
                    mEmailView.setError(app.getString(R.string.dash_email_dialog_invalid));
                } else {
                    // app is the lifecycle owner; every profile value delivered gets the typed
                    // email and is pushed.
                    DataCache.get().currentProfile.observe(app, (p) -> {
                        p.email = email;
                        app.getModel().getAccountManager().pushProfile(p, new NetworkCallback<Profile>() {
                            @Override
                            public void post(Profile profile) {
                                // On success, a toast is shown, onSuccess receives the local
                                // profile p carrying the new email, and the dialog is dismissed. A
                                // 400 response marks the email as invalid, and any other failure
                                // shows the general failure message.
                                if (profile.isSuccess) {
                                    Toast.makeText(app, R.string.dash_email_dialog_success, Toast.LENGTH_SHORT).show();
                                    if (onSuccess != null) onSuccess.accept(p);
                                    EmailDialog.this.dismiss();
                                } else if (profile.httpCode == 400) {
                                    mEmailView.setError(app.getString(R.string.dash_email_dialog_invalid));
                                } else {
                                    mEmailView.setError(app.getString(R.string.dash_email_dialog_failure));
                                }
                            }
                        });
                    });
                }
            }
        });
    }
}
