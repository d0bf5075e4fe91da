/*
 * Secondary-name row built on the shared name layout. inflateField binds
 * registerNameSecondaryEditText, shows it, and wires it to the helper for text changes and to its
 * own blur handler, which sends the trimmed text to the helper. The helper's secondary-name check
 * also gets the trimmed text, and fillProfile writes the text as typed to profile.nameSecondary.
 * Inflation must come before the other calls, since they read et.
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

public class NameSecondaryField extends NameField {

    public NameSecondaryField(String type, Context context, LinearLayout registrationParentLayout_, LayoutInflater inflater_, RegistrationHelper registrationFragment) {

        super(type, context, registrationParentLayout_, inflater_, registrationFragment);
    }

    public static void forwardFocusChange(NameSecondaryField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    /**
     * Private, so this handler is reached only through the lambda in inflateField and
     * forwardFocusChange.
     */
    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileNameSecondary(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.nameSecondary = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already holds a secondary name.
        return hideWithFacebook && registrationHelper.p.nameSecondary != null;
    }


    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                R.layout.field_name, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerNameSecondaryEditText);
        // Shown explicitly, because the shared layout serves several name rows and each one shows
        // only its own EditText.
        et.setVisibility(View.VISIBLE);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));


        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerNameImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // Starts with the validation icon hidden.
        hideValidationIcon();
        lineAbove = rl.findViewById(R.id.registerNameLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            // Unlike the primary row, this uses the default start margin and applies no type-based
            // text style.
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

}
