/*
 * Base for one field in the add-vehicle form. The constructor binds the given view's entry box and
 * check image, sets the hint and attaches a text watcher. Each text change runs isValid(String) on
 * the trimmed text, caches the result, and shows or hides the check image. It then asks the
 * listener to re-evaluate the continue button, which can read isValid() and getValue().
 */
package com.talvario.drivewell.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.interfaces.AddVehicleTextChangedListener;

public abstract class AddVehicleItem {

    protected int hintResId;
    /**
     * Cached result of the last validation. It stays false until the first text change, so an
     * untouched field reads as not valid even when it is optional.
     */
    boolean isValid = false;
    EditText editText;
    DwApp mActivity;
    ImageView validImageView;
    boolean isRequired;
    AddVehicleTextChangedListener listener;

    public AddVehicleItem(DwApp activity, final int resId, final View view, boolean isRequired, AddVehicleTextChangedListener listener) {
        mActivity = activity;
        hintResId = resId;
        this.isRequired = isRequired;
        this.listener = listener;
        // Runs last in the constructor, so the activity, hint id, required flag and listener are
        // already set when configureUI and setHintText read them.
        configureUI(view);
    }

    public void configureUI(View v) {
        validImageView = (ImageView) v.findViewById(R.id.inputValidImage);
        editText = (EditText) v.findViewById(R.id.vehicleFieldEntry);

        setHintText();
        editText.addTextChangedListener(getTextWatcher());
    }

    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation sees trimmed text. For example, "  " becomes "" and fails for a
                // required field, while getValue still returns the raw text with its spaces.
                if (isValid(s.toString().trim())) {
                    isValid = true;
                    validImageView.setVisibility(View.VISIBLE);
                } else {
                    isValid = false;
                    validImageView.setVisibility(View.INVISIBLE);
                }

                // Called on every change, after the cached flag is updated, so the listener always
                // sees the new state.
                listener.setContinueButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
    }

    public String getValue() {
        String valueStr = null;
        if(editText.getText() != null)
        {
            valueStr = editText.getText().toString();
        }
        return valueStr;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setHintText() {
        String hintStr = "";
        // A negative id means no hint; the empty string then leaves the layout's own hint
        // unchanged.
        if (this.hintResId >= 0) {
            hintStr = mActivity.getString(hintResId);
        }

        if (!TextUtils.isEmpty(hintStr)) {
            editText.setHint(hintStr);
        }
    }

    /**
     * Validates the input and checks whether it is valid entry or not
     * @param text String : Input text
     * @return boolean
     */
    public boolean isValid(String text) {
        boolean isValid = true;

        // Only emptiness is checked here, so an optional field accepts anything, including empty
        // text; subclasses can override this for stricter rules.
        if (isRequired && TextUtils.isEmpty(text)) {
            isValid = false;
        }

        return isValid;
    }

}
