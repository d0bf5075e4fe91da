/*
 * Adds a contract-number text input whose content must have an exact length and is stored in the
 * profile's opaqueUserId. The required length is read once from an integer resource in the
 * constructor. inflateField places the row between the header and footer and sets et, which the
 * validation, focus and profile methods all read, so it must run before them. Edits reach the
 * shared RegistrationHelper as a text watcher, and on focus loss the trimmed text is passed to the
 * helper for the other fields.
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

public class ContractNumberField extends RegistrationField {

    protected ImageView iv;
    protected Context context;
    protected RegistrationHelper registrationHelper;
    protected EditText et;
    private final int REQUIRED_LENGTH;

    public ContractNumberField(Context context, String registerJsonTag,
                               LinearLayout layout, LayoutInflater inflater,
                               RegistrationHelper rH) {
        super(registerJsonTag, layout, inflater, rH);
        this.registrationHelper = rH;
        this.context = context;
        this.REQUIRED_LENGTH = context.getResources().getInteger(R.integer.contract_input_length);
    }

    @Override
    public void inflateField() {
        displayHeader();
        // The row is inflated unattached and then added, so it sits between header and footer; the
        // layout root must be a RelativeLayout for the cast to succeed.
        View child = (RelativeLayout) inflater.inflate(R.layout.field_contract_number, registrationParentLayout, false);
        registrationParentLayout.addView(child);
        et = (EditText) child.findViewById(R.id.contract_edit_text);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ContractNumberField.this.onFocusChanged(v, hasFocus);
            }
        });

        if (icon != null) {
            iv = (ImageView) child.findViewById(R.id.contract_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // The divider is looked up whether or not it is shown; lineBelow is only assigned when it
        // is visible.
        lineAbove = child.findViewById(R.id.contract_divider);
        if (showLineAbove) {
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
        // Only an exact length passes: with a required length of 8, " 12345678 " trims to 8
        // characters and is valid, while 7 or 9 characters are not. An empty field fails unless
        // the resource is 0.
        return et.getText().toString().trim().length() == REQUIRED_LENGTH;
    }

    @Override
    public Boolean isValidCustom() {
        // no custom validation
        return null;
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {}

    @Override
    public void fillProfile(Profile p) {
        // Stores the untrimmed text, although length validation and didFillProfile use the trimmed
        // value.
        p.opaqueUserId = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // The field is hidden only when hiding for Facebook sign-up is on and the helper's profile
        // already has an opaqueUserId.
        return hideWithFacebook
                && registrationHelper.p.opaqueUserId != null;
    }

    /**
     * Static entry point that routes a focus event to the instance's private handler.
     */
    public static void handleFocusChange(ContractNumberField fragment, View view, boolean hasFocus){
        fragment.onFocusChanged(view, hasFocus);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Notify the other fields (only on focusOut)
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(
                    ContractNumberField.this,
                    et.getText().toString().trim()
            );
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The fragment decides whether profile p already matches the trimmed contract number.
        return registrationFragment.didFillContractNumber(p, et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }
}
