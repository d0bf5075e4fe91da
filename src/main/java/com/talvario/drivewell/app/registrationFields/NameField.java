/*
 * Shared base for name inputs. Subclasses supply the EditText in et, and isEmpty, isValid and
 * getEditText all read it. isValid accepts any text with a non-space character and updates the
 * success icon on each call. isValidCustom returns null and processFocusAutofill does nothing.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;

/**
 * Base of the name fields: one text input in the shared field_name row, filled when it holds
 * anything but spaces.
 */
public abstract class NameField extends RegistrationField {
    protected Context context;
    protected EditText et;
    protected ImageView iv;

    public NameField(String type, Context context, LinearLayout registrationParentLayout,
                     LayoutInflater inflater, RegistrationHelper registrationHelper) {
        super(type, registrationParentLayout, inflater, registrationHelper);
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        // For example, "  " trims to "" and counts as empty, while " Ann " does not. et must be
        // set before this runs, or a NullPointerException is thrown.
        return et.getText().toString().trim().isEmpty();
    }

    @Override
    public boolean isValid() {
        boolean valid = !isEmpty();
        // The icon is toggled on every check, using the same result that is returned.
        toggleSuccessIcon(valid);
        return valid;
    }

    @Override
    public Boolean isValidCustom() {
        return null;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    /**
     * Empty body, so a name field ignores autofill values passed in from other fields.
     */
    @Override
    public void processFocusAutofill(RegistrationField field, String value) {
    }
}
