/*
 * Collects the username on the registration form and validates it against a minimum length taken
 * from resources. Like the other text fields, it feeds RegistrationHelper as a text watcher and
 * reports the trimmed text when focus is lost. It also reacts to other fields:
 * processFocusAutofill fills an empty username from an email or a primary name that another field
 * reports.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.EmailUtils;

public class UsernameField extends RegistrationField {
    Context context;
    RegistrationHelper registrationHelper;

    EditText mUsernameEditText;
    ImageView iv;

    public UsernameField(String tag, Context context, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationFlowHelper) {
        super(tag, registrationParentLayout, inflater, registrationFlowHelper);

        this.context = context;
        registrationHelper = registrationFlowHelper;
    }

    @Override
    public void inflateField() {
        displayHeader();

        RelativeLayout usernameEditText = (RelativeLayout) inflater.inflate(R.layout.field_username, registrationParentLayout, false);
        registrationParentLayout.addView(usernameEditText);

        mUsernameEditText = (EditText) usernameEditText.findViewById(R.id.registerUsernameEditText);
        mUsernameEditText.addTextChangedListener(registrationHelper);
        // Focus changes go through a listener built with this field and selector 2.
        mUsernameEditText.setOnFocusChangeListener(new DobLocalChapterUsernameFocusListener(this, 2));

        if (icon != null) {
            iv = (ImageView) usernameEditText.findViewById(R.id.registerUsernameImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        hideValidationIcon();

        // show line above if necessary
        lineAbove = (View) usernameEditText.findViewById(R.id.registerUsernameLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        // show line below if necessary
        if (showLineBelow) {
            lineBelow = (View) usernameEditText.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    @Override
    public void fillProfile(Profile profile) {
        // Stores the untrimmed text; the checks below use the trimmed value.
        profile.username = mUsernameEditText.getText().toString();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileUsername(profile, mUsernameEditText.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        return mUsernameEditText.getText().toString().trim().matches("");
    }

    @Override
    public boolean isValid() {
        // The minimum is inclusive and counts the trimmed length. With a minimum of 4, "abcd"
        // passes, and "abc" or "  ab  " (2 after trimming) fails. The success icon follows the
        // result.
        if (mUsernameEditText.getText().toString().trim().length() >= context.getResources().getInteger(R.integer.usernameMinLength)) {
            toggleSuccessIcon(true);
            return true;
        } else {
            toggleSuccessIcon(false);
            return false;
        }
    }

    @Override
    public Boolean isValidCustom() {
        return null;
    }

    @Override
    public EditText getEditText() {
        return mUsernameEditText;
    }

    @Override
    public int getIconForEmptyField() {
        return R.drawable.profile_firstname_empty;
    }

    @Override
    public int getIconForFilledField() {
        return R.drawable.profile_firstname;
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // True only when hiding with Facebook is enabled and the helper's profile already has a
        // username.
        return hideWithFacebook && registrationHelper.p.username != null;
    }

    public static void handleFocusChange(UsernameField thiz, View v, boolean hasFocus) {
        thiz.onFocusLost(v, hasFocus);
    }

    private void onFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            // notify registration fields that the field has been changed
            registrationHelper.notifyFieldsOnFocusChanged(UsernameField.this, mUsernameEditText.getText().toString().trim());
        }
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String val) {
        // The email branch is checked first, so a source field of type email never reaches the
        // name branch.
        if (field.getType().toString().equals("email")) {
            String sourceEmail = val.trim();
            // Fills only an empty box, so text the user typed is not overwritten. The emptiness
            // check uses the untrimmed text, so a box holding only spaces is not filled.
            if (EmailUtils.isValidEmail(sourceEmail) && this.mUsernameEditText.getText().toString().isEmpty()) {
                // Takes the text before the first '@' of the untrimmed value, so a value of the
                // form name@domain gives name.
                String userName = val.split("@")[0];
                this.mUsernameEditText.setText(userName);
                // Moves the cursor to the end of the filled text so that further typing appends to
                // it.
                this.mUsernameEditText.setSelection(this.mUsernameEditText.getText().length());
            }
        } else if (field.getFieldName().toString().equals("namePrimary")) {
            //if name field is not empty but username field is, then fill in username with the name field
            if (!field.isEmpty() && this.mUsernameEditText.getText().toString().isEmpty()) {
                // Copies the trimmed name, but only when the source field itself is not empty.
                String sourceName = val.trim();
                this.mUsernameEditText.setText(sourceName);
                this.mUsernameEditText.setSelection(this.mUsernameEditText.getText().length());
            }
        }
    }
}
