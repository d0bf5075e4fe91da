/*
 * Primary-name row that can also fill itself from an email entered elsewhere. inflateField
 * inflates field_name, binds registerNamePrimaryEditText, wires it to the helper and to the blur
 * handler, then picks a text style from the field type. processFocusAutofill receives another
 * field and its text. It copies the part before "@" into this row only when that field's type is
 * "email", the text passes EmailUtils.isValidEmail, and this row is still empty. The text goes to
 * profile.namePrimary; FirstNameField extends this class and reuses its checks.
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

public class NamePrimaryField extends NameField {

    public NamePrimaryField(String type, Context context, LinearLayout registrationParentLayout_,
                            LayoutInflater inflater_, RegistrationHelper registrationFragment) {
        super(type, context, registrationParentLayout_, inflater_, registrationFragment);
    }

    public static void forwardFocusChange(NamePrimaryField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    /**
     * Private, so subclasses that declare their own handler of this name do not replace this one.
     */
    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileNamePrimary(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.namePrimary = et.getText().toString();
    }


    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already holds a primary name.
        return hideWithFacebook && registrationHelper.p.namePrimary != null;
    }


    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                R.layout.field_name, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerNamePrimaryEditText);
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
            // Uses its own start-margin dimension rather than lineAboveDefaultMargin.
            setLineAboveStartMargin(lineAbove, R.dimen.regNamePrimaryStartMargin);
        }

        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        // the text style follows the field type
        if (type.equals("primary")) {
            et.setTextAppearance(context, R.style.namePrimary);
        } else if (type.equals("secondary")) {

            et.setTextAppearance(context, R.style.nameSecondary);
        }

        displayFooter();
    }


    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {
        String editFieldtype = editField.getType().toString();
        // Only text from an email field can trigger the fill; any other type returns at once.
        if (!editFieldtype.equals("email")) {
            return;
        }
        // The emptiness check is on untrimmed text, so a lone space already blocks the fill; the
        // email is validated trimmed, but the split below uses loadedText as given.
        if (EmailUtils.isValidEmail(loadedText.trim()) && et.getText().toString().isEmpty()) {
            // parts[0] is everything before the first "@", e.g. "sam@host" yields "sam".
            String[] parts = loadedText.split("@");
            String name = parts[0];
            et.setText(name);
            // Moves the cursor to the end of the copied name so further typing appends to it.
            et.setSelection(et.getText().length());
        }
    }
}
