/*
 * Builds the local-chapter row. inflateField inflates field_local_chapter into the shared parent
 * layout, keeps its EditText in et, and hooks it to the helper for text changes and to
 * notifyFocusLost for blur. All other methods read et, so inflateField has to run first. The input
 * is valid whenever its trimmed text is non-empty. The profile check goes through a helper method
 * specific to the local chapter and receives the trimmed text.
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
 * A Field to prompt a user for his local chapter.
 */

public class LocalChapterField extends RegistrationField {

    EditText et;
    ImageView iv;
    Context context;
    /**
     * Same object the constructor hands to the superclass as registrationFragment.
     */
    RegistrationHelper registrationHelper;

    public LocalChapterField(String type, Context context, LinearLayout registrationParentLayout_,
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
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.field_local_chapter, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerLocalChapterEditText);
        et.addTextChangedListener(registrationHelper);
        // Focus gain also reaches notifyFocusLost but is dropped there; only blur notifies the
        // helper.
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));

        // The image is shown only when the superclass supplied an icon.
        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerLocalChapterImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        lineAbove = rl.findViewById(R.id.registerLocalChapterLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        // lineBelow is looked up only when it will be shown.
        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    /**
     * Static entry point that routes an outside focus event into the private handler.
     */
    public static void forwardFocusChange(LocalChapterField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // Trimmed text goes to the helper's local-chapter check, e.g. " North " becomes "North".
        return registrationFragment.didFillProfileLocalChapter(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.groupId = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        return hideWithFacebook && registrationHelper.p.groupId != null;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean isValid() {
        // Unlike the group-ID row, no icon is toggled; validity here means only that the trimmed
        // text is non-empty.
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

    /**
     * Empty body: this row takes no autofill from other fields.
     */
    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {

    }
}
