package com.talvario.drivewell.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an email field free of whitespace: spaces typed or pasted are removed as they arrive and
 * the cursor is put back where the user was typing.
 */
public class EmailScrubbingTextWatcher implements TextWatcher {

    private final EditText editText;

    public EmailScrubbingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String scrubbed = text.replaceAll("\\s", "");
        if (!scrubbed.equals(text)) {
            int cursor = Math.max(0, editText.getSelectionStart() - (text.length() - scrubbed.length()));
            editText.setText(scrubbed);
            editText.setSelection(Math.min(cursor, scrubbed.length()));
        }
    }
}
