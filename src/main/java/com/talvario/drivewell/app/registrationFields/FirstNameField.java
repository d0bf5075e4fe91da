/*
 * Name row that reuses NamePrimaryField but writes profile.firstName and styles its text with the
 * firstName style. It inflates the same field_name layout but binds registerFirstNameEditText. Its
 * inflateField wires blur events to its own private notifyFocusLost, which reports the trimmed
 * text to the helper. Profile checks, Facebook hiding and email autofill come from
 * NamePrimaryField unchanged.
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
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class FirstNameField extends NamePrimaryField {

    public FirstNameField(String type, Context context, LinearLayout registrationParentLayout_,
                                     LayoutInflater inflater_, RegistrationHelper registrationFragment) {
        super(type, context, registrationParentLayout_, inflater_, registrationFragment);
    }

    public static void forwardFocusChange(FirstNameField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    /**
     * Private, so this is a separate method from the parent's handler of the same name; both the
     * lambda in inflateField and forwardFocusChange reach this copy.
     */
    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.firstName = et.getText().toString();
    }

    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                R.layout.field_name, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerFirstNameEditText);
        // The EditText is made visible explicitly, because each name row shows only the EditText
        // it binds from the shared layout.
        et.setVisibility(View.VISIBLE);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));

        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerNameImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        lineAbove = rl.findViewById(R.id.registerNameLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        // The style is applied after the lines and icon and just before the footer; unlike
        // NamePrimaryField, it does not depend on type.
        et.setTextAppearance(context, R.style.firstName);
        displayFooter();

    }

}
