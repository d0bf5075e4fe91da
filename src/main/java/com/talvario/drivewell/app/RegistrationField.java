/*
 * Abstract base for one entry on a registration form. It holds display settings (texts, dialog
 * values, drawables, neighbors) that are filled in through setters, and it leaves validation,
 * profile filling and inflation to subclasses. Shared helpers add header and footer rows to the
 * parent LinearLayout and manage the compound drawables of the subclass's EditText: a validation
 * checkmark on the right and, when configured, a left icon chosen as the text changes. Resource
 * lookups go through the fragment taken from the helper at construction, so these helpers need
 * that fragment attached to its context or activity.
 */
package com.talvario.drivewell.app;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.Profile;

import java.util.ArrayList;

public abstract class RegistrationField {

    protected String fieldName, fieldFooter, fieldHeader, dialogBoxTitle, dialogText, type;
    protected int marginTop;
    protected Drawable drawableLeft, drawableRight;
    protected Drawable icon = null;
    protected RegistrationHelper registrationHelper;
    protected String[] dialogValues, neighborStrings;
    protected boolean hideWithFacebook, isNeedValidation, showLineAbove, showLineBelow, showDefaultValue, isTopRowElement;
    protected RegistrationFragment registrationFragment;
    protected LayoutInflater inflater;
    protected LinearLayout registrationParentLayout;
    protected TextView tvHeader, tvFooter;
    protected View lineAbove, lineBelow;
    protected Profile profile;
    protected ArrayList<RegistrationField> neighbors;

    /*
     * use this variable to disable validation of section
     */
    protected boolean isOptional = false;

    /**
     * Strings start empty rather than null and arrays start empty; registrationHelper must be
     * non-null because its fragment is read immediately. marginTop and the flags not set here keep
     * Java defaults of 0 and false.
     */
    public RegistrationField(String type, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationHelper) {
        this.type = type;
        this.neighborStrings = new String[]{};
        this.neighbors = new ArrayList<RegistrationField>();
        this.registrationParentLayout = registrationParentLayout;
        this.inflater = inflater;
        fieldName = "";
        fieldHeader = "";
        fieldFooter = "";
        icon = null;
        dialogValues = new String[]{};
        dialogBoxTitle = "";
        dialogText = "";
        profile = null;
        drawableLeft=null;
        drawableRight=null;
        hideWithFacebook = false;
        // Captured once here, so a fragment later assigned on the helper is not seen by this
        // field.
        this.registrationFragment = registrationHelper.registrationFragment;
        this.registrationHelper = registrationHelper;


    }

    /**
     * Optional fields never show the validation checkmark, because isValidationIconOn returns
     * false for them.
     */
    public boolean isOptional() {
        return isOptional;
    }

    public void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

  /* ABSTRACT METHODS */

    // whether the field has valid content or not
    public abstract boolean isValid();

    // whether this field is empty or not
    public abstract boolean isEmpty();

    // custom validation of the field content
    public abstract Boolean isValidCustom();

    // whether or not this field should be shown in the case where it's filled in by the FB login
    public abstract boolean hideFieldWithFacebook();

    //fetch the profile from the field
    public abstract void fillProfile(Profile profile);

    // determine if we have enough information to do the profile
    public abstract boolean didFillProfile(Profile profile);

    // Auto-fill fields on focus loss
    public abstract void processFocusAutofill(RegistrationField prevField, String newFocusText);

    // Inflate the field onto the screen
    public abstract void inflateField();

    /* END ABSTRACT METHODS */


    // return the edit text this field represents
    public abstract EditText getEditText();


    /**
     * Keeps only drawableLeft, which clears both the checkmark and drawableRight along with any
     * top or bottom drawable.
     */
    public void hideValidationIcon() {
        EditText et = getEditText();
        et.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    // indicates whether the validation checkmark is allowed for this field
    private boolean isValidationIconOn() {
        if (isOptional) {
            return false;
        } else {
            // Non-optional fields show the checkmark only when the
            // showUserRegistrationValidationIcon boolean resource is true.
            return registrationFragment.getContext().getResources().getBoolean(R.bool.showUserRegistrationValidationIcon);
        }
    }

    // show the validation checkmark, or the right drawable when not valid
    public void toggleSuccessIcon(boolean bRight) {
        // When the checkmark is not allowed, nothing changes and the current drawables stay as
        // they are.
        if (isValidationIconOn()) {
            if (bRight) {
                getEditText().setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, registrationFragment.getContext().getResources().getDrawable(R.drawable.ic_validate_correct_small), null);
            } else {
                // An invalid state shows drawableRight, and a null drawableRight leaves the right
                // side empty.
                getEditText().setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            }
        }
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
    }

    /**
     * The row is always inflated but is added only for a non-empty footer, so tvFooter stays unset
     * otherwise. Icon setup runs either way, so getEditText must already return the inflated
     * field.
     */
    public void displayFooter() {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.reg_subtitle, null, false);
        if (fieldFooter != null && !fieldFooter.equals("")) {
            registrationParentLayout.addView(rl);
            tvFooter = (TextView) rl.findViewById(R.id.tvRegSubtitle);
            tvFooter.setText(fieldFooter);
        }
        applyIconsForEmptyField();
    }

    // display a header for the view if applicable
    public void displayHeader() {
        // Same pattern as displayFooter: a blank header adds nothing and leaves tvHeader unset.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.reg_subtitle, null, false);
        if (fieldHeader != null && !fieldHeader.equals("")) {
            registrationParentLayout.addView(rl);
            tvHeader = (TextView) rl.findViewById(R.id.tvRegSubtitle);
            tvHeader.setText(fieldHeader);
        }
    }

    /* Icons */


    public int getIconForEmptyField() {
        // -1 means no icon, and setIcon(int) ignores it, so the base class shows no left icon
        // unless a subclass overrides these.
        return -1;
    }

    public int getIconForFilledField() {
        return -1;
    }

    // setup the listener for custom icons
    public void setupFieldListener(EditText et) {
        // Each call adds another watcher, so calling applyIconsForEmptyField twice makes every
        // text change set the icon twice.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //apply the appropriate icon
                if (!isValid() || isEmpty()) {
                    setIcon(getIconForEmptyField());
                } else {
                    setIcon(getIconForFilledField());
                }
            }
        });
    }

    public void applyIconsForEmptyField() {
        // Gated by ConfigUtils with the enableIconsForEmptyFields resource; when it is off, no
        // watcher is attached and no icon is set.
        if (ConfigUtils.isConfigEnabled(registrationFragment.mActivity, "", R.bool.enableIconsForEmptyFields)) {
            setupFieldListener(getEditText());
            setIcon(getIconForEmptyField());
        }
    }

    /**
     * Replaces all four compound drawables with just this left icon, removing drawableLeft and any
     * checkmark; a later toggleSuccessIcon call puts drawableLeft back in its place.
     */
    public void setIcon(int resource) {
        if (resource != -1) {
            getEditText().setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
            getEditText().setCompoundDrawablePadding(registrationFragment.mActivity.getResources().getDimensionPixelSize(R.dimen.margin_small));
        }
    }

    /* Simple setters/getters */

    public void setType(String type) {
        this.type = type;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldFooter(String fieldHint) {
        this.fieldFooter = fieldHint;
    }

    public void setFieldHeader(String fieldHeader) {
        this.fieldHeader = fieldHeader;
    }

    public void setHideWithFacebook(boolean hideWithFacebook){
        this.hideWithFacebook = hideWithFacebook;
    }

    /**
     * Only stores the drawable in icon and does not touch the EditText, unlike the int overload
     * above.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTopRowElement(boolean topRowElement) {
        isTopRowElement = topRowElement;
    }

    public void setDialogValues(String[] dialogValues) {
        this.dialogValues = dialogValues;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public void setDialogBoxTitle(String dialogBoxTitle) {
        this.dialogBoxTitle = dialogBoxTitle;
    }

    public void setShowDefaultValue(boolean showDefaultValue) {
        this.showDefaultValue = showDefaultValue;
    }

    public void setNeighborStrings(String[] neighborStrings) {
        this.neighborStrings = neighborStrings;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the live list, so changes made by callers affect this field's neighbors directly.
     */
    public ArrayList<RegistrationField> getNeighbors() {
        return neighbors;
    }

    public void setNeighbors(ArrayList<RegistrationField> neighbors) {
        this.neighbors = neighbors;
    }

    public String[] getNeighborStrings() {
        return neighborStrings;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldFooter() {
        return fieldFooter;
    }

    public String getFieldHeader() {
        return fieldHeader;
    }

    public String[] getDialogValues() {
        return dialogValues;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getDialogBoxTitle() {
        return dialogBoxTitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setShowLineAbove(boolean showLineAbove){
        this.showLineAbove = showLineAbove;
    }

    public void setShowLineBelow(boolean showLineBelow){
        this.showLineBelow = showLineBelow;
    }

    public void setNeedValidation(boolean isNeedValidation) {
        this.isNeedValidation = isNeedValidation;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Does nothing when getEditText returns null.
     */
    public void setEnabled(boolean enabled){
        View view = getEditText();
        if(view!=null){
            view.setEnabled(enabled);
        }
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws. Top-row elements get
     * a left margin of 0, and all others get the pixel size of dimensionId.
     */
    public void setLineAboveStartMargin(View viewLineAbove, int dimensionId) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) viewLineAbove.getLayoutParams();
        marginParams.leftMargin = isTopRowElement?0:registrationFragment.getContext().getResources().getDimensionPixelSize(dimensionId);
        viewLineAbove.setLayoutParams(marginParams);
    }
}
