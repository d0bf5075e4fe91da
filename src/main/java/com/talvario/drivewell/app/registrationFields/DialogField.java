package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.drivewell.databinding.FieldDialogBinding;

/**
 * Base of the choice fields: a row that opens a list of the field's dialog values and shows the
 * one picked. Subclasses style the title and write the choice to the profile.
 */
public abstract class DialogField extends RegistrationField {
    protected Context context;
    protected TextView tvTitle;
    protected TextView tvSelection;

    public DialogField(String type, Context context, LinearLayout registrationParentLayout,
                       LayoutInflater inflater, RegistrationHelper registrationHelper) {
        super(type, registrationParentLayout, inflater, registrationHelper);
        this.context = context;
    }

    /** Applies the field's own text appearance to the title. */
    public abstract void setTitleStyle();

    @Override
    public void inflateField() {
        displayHeader();

        FieldDialogBinding binding = FieldDialogBinding.inflate(inflater, registrationParentLayout, false);
        registrationParentLayout.addView(binding.getRoot());
        tvTitle = binding.registerDialogTitleTv;
        tvSelection = binding.registerDialogSelectionTv;
        tvTitle.setText(fieldName);
        setTitleStyle();
        if (showDefaultValue && dialogValues.length > 0) {
            tvSelection.setText(dialogValues[0]);
        }
        // The helper watches the selection as it watches the text inputs.
        tvSelection.addTextChangedListener(registrationHelper);
        binding.registerDialogLayout.setOnClickListener(v -> showChoices());

        if (icon != null) {
            binding.registerDialogImageView.setVisibility(View.VISIBLE);
            binding.registerDialogImageView.setImageDrawable(icon);
        }
        lineAbove = binding.registerDialogLine;
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
        }
        displayFooter();
    }

    private void showChoices() {
        new AlertDialog.Builder(context)
                .setTitle(dialogBoxTitle)
                .setItems(dialogValues, (dialog, which) -> tvSelection.setText(dialogValues[which]))
                .show();
    }

    @Override
    public boolean isValid() {
        // Without validation any choice, or none, is accepted.
        return true;
    }

    @Override
    public boolean isEmpty() {
        return tvSelection.getText().toString().trim().isEmpty();
    }

    @Override
    public Boolean isValidCustom() {
        return null;
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String value) {
    }
}
