/*
 * Adds an activation-code text input to the registration form and reports its state to the shared
 * RegistrationHelper and the registration fragment. inflateField must run first: it builds the row
 * between the header and footer and sets et, which every other method reads. Typing feeds the
 * helper, which is registered as a text watcher. Losing focus passes the trimmed text to the
 * helper for the other fields, and fillProfile copies the text into the profile's activationCode.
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

public class ActivationCodeField extends RegistrationField {
    EditText et;
    ImageView iv;
    Context context;
    RegistrationHelper registrationHelper;

    public ActivationCodeField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, layout, inflater,rH);
        this.context = context;
        this.registrationHelper = rH;
    }

    @Override
    public void inflateField() {
        displayHeader();
        // The row is inflated without attaching (false) and then added explicitly, so it lands
        // after the header and before the footer. The cast requires the layout's root to be a
        // RelativeLayout.
        View child = (RelativeLayout) inflater.inflate(R.layout.field_activation_code, registrationParentLayout, false);
        registrationParentLayout.addView(child);
        et = (EditText) child.findViewById(R.id.activationCodeEditText);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ActivationCodeField.this.onFocusChanged(v, hasFocus);
            }
        });
        if (icon != null){
            iv = (ImageView) child.findViewById(R.id.activationCodeImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // lineAbove is looked up even when it stays hidden, while lineBelow is only assigned here
        // when it is shown.
        lineAbove = child.findViewById(R.id.activationCodeLine);
        if (showLineAbove){
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }
        if (showLineBelow){
            lineBelow = (View) child.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }
        displayFooter();
    }

    @Override
    public boolean isValid() {
        // Valid means non-empty after trimming, so "  " fails and " A1 " passes.
        return !et.getText().toString().trim().equals("");
    }

    @Override
    public Boolean isValidCustom() {
        // Checking beyond non-emptiness is delegated to the registration fragment, which receives
        // the trimmed code.
        return registrationFragment.isCustomValidActivationCode(et.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {}

    @Override
    public void fillProfile(Profile p) {
        // The raw text is stored, including any surrounding spaces that validation and
        // didFillProfile trim away.
        p.activationCode = et.getText().toString();
    }


    @Override
    public boolean hideFieldWithFacebook() {
        // The field is hidden only when hiding for Facebook sign-up is enabled and the helper's
        // profile already holds an activation code.
        return hideWithFacebook &&
                registrationHelper.p.activationCode != null;
    }

    /**
     * Static entry point that routes a focus event to the instance's private handler.
     */
    public static void handleFocusChange(ActivationCodeField fragment, View view, boolean hasFocus){
        fragment.onFocusChanged(view, hasFocus);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Notify the other fields (only on focusOut)
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(ActivationCodeField.this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileActivationCode(p,et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }
}
