/*
 * Builds the ID row of the registration form. inflateField inflates field_id into the shared
 * parent layout, stores its EditText in et, and links it to the helper for text changes and to
 * notifyFocusLost for blur. Every other method reads et and so depends on that call coming first.
 * Validity here means only that the trimmed text is non-empty, with no icon updates and no custom
 * rule. The profile lookup and the focus notice both receive the trimmed text.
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

/**
 * A Field to collect an ID, stored as the profile's opaque user ID.
 */

public class IDField extends RegistrationField {

    EditText et;
    ImageView iv;
    Context context;
    /**
     * Same object as the superclass's registrationFragment, kept here for the focus and profile
     * lookups.
     */
    RegistrationHelper registrationHelper;

    public IDField(String type, Context context, LinearLayout registrationParentLayout_,
                   LayoutInflater inflater_,
                   RegistrationHelper registrationFragment) {
        super(type, registrationParentLayout_, inflater_, registrationFragment);
        this.context = context;
        this.registrationHelper = registrationFragment;
    }

    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.field_id, registrationParentLayout, false);

        // The row is inflated with attachToRoot false, so this addView is the one place it joins
        // the parent, between displayHeader and displayFooter.
        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerIDEditText);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));

        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerIDImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);

        }

        // lineAbove is always looked up, even when it stays hidden, whereas lineBelow is looked up
        // only when shown.
        lineAbove = rl.findViewById(R.id.registerIDLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);

        }


        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    /**
     * Static entry point that routes an outside focus event into the private handler.
     */
    public static void forwardFocusChange(IDField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The helper receives the trimmed text, e.g. " 42 " is passed as "42".
        return registrationFragment.didFillProfileId(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.opaqueUserId = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already holds an opaque user
        // ID.
        return hideWithFacebook && registrationHelper.p.opaqueUserId != null;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean isValid() {

        // Uses the same trim rule as isEmpty, so input of only spaces is invalid.
        return !(isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public Boolean isValidCustom() {
        // Returns null, so no custom rule is applied.
        return null;
    }

    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {

    }
}
