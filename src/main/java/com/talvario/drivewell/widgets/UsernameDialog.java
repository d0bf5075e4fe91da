/*
 * Lets the user pick a leaderboard username. onCreateDialog inflates the form, fills the prompt
 * with the current username in bold once currentProfile delivers a profile, and asks for the
 * profile to be loaded. onStart colours both buttons and installs the submit handler. That handler
 * writes the trimmed name into the profile and pushes it, then dismisses on success or shows an
 * error on the field. The fragment is registered on the bus only between onResume and onPause.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.NetworkCallback;
import com.talvario.sdk.types.Profile;

import androidx.core.content.ContextCompat;

public class UsernameDialog extends DialogFragment {
    public static final String PREF_USERNAME_DIALOG_SHOWN = "PREF_USERNAME_DIALOG_SHOWN";

    public static final String TAG = "UsernameDialog";

    private EditText mUsernameView;
    private TextView mUsernamePrompt;
    private DwApp app;

    public UsernameDialog() {
    }

    /**
     * app is held in a field, not in arguments; onCreateDialog takes it again from the activity,
     * so a fragment rebuilt through the no-arg constructor has it too.
     */
    public static UsernameDialog newInstance(DwApp app) {
        UsernameDialog frag = new UsernameDialog();
        frag.app = app;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app = (DwApp) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The view is inflated with a null root because the AlertDialog supplies its own container
        // through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_username, null);
        mUsernamePrompt = (TextView) view.findViewById(R.id.username_prompt);
        mUsernameView = (EditText) view.findViewById(R.id.new_username_view);

        // Observes with the activity as lifecycle owner, so this observer lasts beyond the dialog
        // until the first profile reaches it, which can come after the dialog is gone: the prompt
        // is read from the activity, not from the fragment.
        DataCache.get().currentProfile.observe(app, profile -> {
            String username = profile.username;
            String prompt = String.format(app.getString(R.string.leaderboard_username_dialog_prompt), username);
            SpannableStringBuilder builderWithStyledPart = new SpannableStringBuilder(prompt);
            // The bold span starts just after the first "is ": for "Your username is alex",
            // indexOf gives 14, so start is 17 and end is 21, which covers "alex".
            int start = prompt.indexOf("is ") + 3;
            int end = start + username.length();
            builderWithStyledPart.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mUsernamePrompt.setText(builderWithStyledPart);
        });
        // Starts loading the profile; the prompt stays unfilled until currentProfile delivers it
        // to the observer above.
        app.getModel().getAccountManager().loadProfile();
        builder.setView(view);

        // The listener is null here because onStart installs its own. A handler set on the button
        // directly does not dismiss the dialog, so it stays open when validation fails.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.v(TAG, "onPause");
        // This is paired with the register call in onResume, so the fragment receives bus events
        // only while it is resumed.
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

        // super.onStart has shown the dialog by this point, so getButton returns the buttons
        // rather than null.
        AlertDialog d = (AlertDialog) getDialog();
        TextView positive = d.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView negative = d.getButton(AlertDialog.BUTTON_NEGATIVE);

        positive.setTextColor(ContextCompat.getColor(app, R.color.main_color));
        negative.setTextColor(ContextCompat.getColor(app, R.color.main_color));

        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty result after trimming is not checked here; it goes to pushProfile
                // as-is.
                String newUsername = mUsernameView.getText().toString().trim();

                // currentProfile drops the observer after the first profile it delivers, so this
                // runs once per tap.
                DataCache.get().currentProfile.observe(app, profile -> {
                    // The cached profile object itself is changed before the push.
                    profile.username = newUsername;

                    app.getModel().getAccountManager().pushProfile(profile, new NetworkCallback<Profile>() {
                        @Override
                        public void post(Profile profile) {
                            // A failed push leaves the dialog open. HTTP 400 shows the "invalid"
                            // message and every other failure shows the generic one.
                            if (profile.isSuccess) {
                                Toast.makeText(app, R.string.leaderboard_username_dialog_success, Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (profile.httpCode == 400) {
                                mUsernameView.setError(app.getString(R.string.leaderboard_username_dialog_invalid));
                            } else {
                                mUsernameView.setError(app.getString(R.string.leaderboard_username_dialog_failure));
                            }
                        }
                    });

                });
            }
        });
    }
}
