/*
 * Adds an email text input whose validity is checked with EmailUtils, and updates a success icon
 * on each check. inflateField must run first: it builds the row between the header and footer and
 * sets mEmailEditText, which every other method reads. The input carries two text watchers, the
 * shared RegistrationHelper and an EmailScrubbingTextWatcher. On focus loss, the trimmed text goes
 * to the helper for the other fields. fillProfile copies the text into the profile's email, and
 * the class supplies drawables for the field's empty and filled states.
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
import com.talvario.drivewell.widgets.EmailScrubbingTextWatcher;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.EmailUtils;

public class EmailField extends RegistrationField {

    /**
     * Public, unlike the other fields' inputs, so it can be reached directly as well as through
     * getEditText.
     */
    public EditText mEmailEditText;
    ImageView iv;
    Context context;
    RegistrationHelper registrationHelper;

    public EmailField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, layout, inflater, rH);
        this.context = context;
        this.registrationHelper = rH;
    }

    @Override
    public void inflateField() {
        displayHeader();
        // Inflated unattached and then added, so the row follows the header; the layout root must
        // be a RelativeLayout.
        View child = (RelativeLayout) inflater.inflate(R.layout.field_email, registrationParentLayout, false);
        registrationParentLayout.addView(child);
        mEmailEditText = (EditText) child.findViewById(R.id.registerEmailEditText);
        mEmailEditText.addTextChangedListener(registrationHelper);
        EmailScrubbingTextWatcher emailScrubbingTextWatcher = new EmailScrubbingTextWatcher(mEmailEditText);
        // Watchers are called in the order they are added, so the helper sees each change before
        // the scrubbing watcher runs.
        mEmailEditText.addTextChangedListener(emailScrubbingTextWatcher);

        mEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EmailField.this.onFocusChanged(v, hasFocus);
            }
        });
        if (icon != null){
            iv = (ImageView) child.findViewById(R.id.registerEmailImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }
        // Runs after the optional icon is set, so the field starts without a validation icon.
        hideValidationIcon();

        lineAbove = child.findViewById(R.id.registerEmailLine);
        if (showLineAbove){
            lineAbove.setVisibility(View.VISIBLE);
            // Uses its own email start margin rather than the default.
            setLineAboveStartMargin(lineAbove, R.dimen.regEmailStartMargin);
        }
        if (showLineBelow){
            lineBelow = (View) child.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }
        displayFooter();
    }

    @Override
    public boolean isValid() {
        // Each call also switches the success icon to match the result, so the icon shows the
        // outcome of the most recent check.
        if (EmailUtils.isValidEmail(mEmailEditText.getText().toString().trim())) {
            toggleSuccessIcon(true);
            return true;
        } else {
            toggleSuccessIcon(false);
            return false;
        }
    }

    @Override
    public Boolean isValidCustom() {
        // no custom validation
        return null;
    }

    @Override
    public boolean isEmpty() {
        return mEmailEditText.getText().toString().trim().matches("");
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {}

    @Override
    public void fillProfile(Profile p) {
        // Stores the untrimmed text, although validation and didFillProfile trim it.
        p.email = mEmailEditText.getText().toString();
    }


    @Override
    public boolean hideFieldWithFacebook() {
        // The field is hidden only when hiding for Facebook sign-up is on and the helper's profile
        // already has an email.
        return hideWithFacebook &&
                registrationHelper.p.email != null;
    }

    /**
     * Static entry point that routes a focus event to the instance's private handler.
     */
    public static void handleFocusChange(EmailField fragment, View view, boolean hasFocus){
        fragment.onFocusChanged(view, hasFocus);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Notify the other fields (only on focusOut)
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(
                    EmailField.this,
                    mEmailEditText.getText().toString().trim()
            );
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The fragment decides whether profile p already matches the trimmed email.
        return registrationFragment.didFillProfileEmail(p, mEmailEditText.getText().toString().trim());
    }

    @Override
    public int getIconForEmptyField() {
        // Drawable used for this field when it is empty.
        return R.drawable.profile_email_empty;
    }

    @Override
    public int getIconForFilledField() {
        // Drawable used for this field when it is filled.
        return R.drawable.profile_email;
    }

    @Override
    public EditText getEditText() {
        return mEmailEditText;
    }
}
