/*
 * The base class for one profile field, shown in two modes. The constructor calls setup, which
 * builds the read-only summary row. setEditText later builds an editable row on the edit screen.
 * Subclasses map the field to and from a Profile: set loads the value and records originalValue,
 * and update compares the current value against it to compute changed and valid. On an editable
 * summary row, a tap passes this item as a Parcelable in a bundle to EditProfileFragment. Only the
 * header, editable and hint ids are written to the parcel.
 */
package com.talvario.drivewell.app.profileItems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

public abstract class ProfileItem implements Parcelable {


    /**
     * header field ID.
     */
    int mHeaderResId;

    /**
     * Value originally loaded from the profile
     */
    String originalValue;

    /**
     * Caching of changed fields.
     */
    boolean changed;

    /**
     * Caching of valid fields.
     */
    boolean valid;

    /**
     * true to allow edit, false otherwise
     */
    boolean isEditable;

    protected View itemDivider;
    protected Fragment fragment;
    protected ViewGroup containerLayout;
    public TextView additionalInfoText;
    protected TextView profileValue;
    public EditText editText;
    /**
     * The default bounds used by validate and by the edit text's length filter; subclasses
     * override them from resources.
     */
    protected int minLength = 0;
    protected int maxLength = 50;

    protected int hintResId;
    /**
     * False while the read-only summary row is the target of set; true once setEditText has built
     * the editable row.
     */
    protected Boolean isEditScreen = false;
    protected DwApp mActivity;


    public ProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        changed = false;
        valid = false;
        this.mHeaderResId = headerId;
        this.isEditable = editable;
        this.mActivity = activity;
        this.hintResId = hintId;
        this.fragment = frag;
        this.containerLayout = containerLayout;
        // Runs before any subclass constructor body, so fields a subclass assigns after super,
        // such as its own frag, are still unset here.
        setup(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher);
    }

    public void set(Profile p) {
        changed = false;
        // A missing profile value becomes an empty originalValue, so update can compare strings
        // without a null check.
        String existingValue = getFromProfile(p);
        if (existingValue != null) {
            originalValue = existingValue;
        } else {
            originalValue = "";
        }
        // editText is null until setEditText has run, so before that the value goes to the summary
        // label.
        if (editText != null) {
            editText.setText(originalValue);
        } else {
            profileValue.setText(originalValue);
        }
    }

    public abstract void setToProfile(Profile p);

    public abstract String getFromProfile(Profile p);

    public String getValue() {
        return editText.getText().toString();
    }

    public boolean validate(String value) {
        // Example with minLength 3 and maxLength 50: " ab " trims to 2 and fails; "abc" passes
        // only if changed is true, so an untouched value never counts as valid here. The maximum
        // is checked on the untrimmed length.
        valid = value.trim().length() >= minLength && value.length() <= maxLength && changed;
        return valid;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isChanged() {
        return changed;
    }

    public int getHeaderResourceId() {
        return mHeaderResId;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String value) {
        originalValue = value;
    }

    public void logChangeIfNecessary() {
        if (changed) {
            logChange();
        }
    }

    public abstract void logChange();

    public boolean isEditable() {
        return isEditable;
    }

    public void setChanged(boolean changedValue) {
        changed = changedValue;
    }

    public void setValid(boolean isValid) {
        valid = isValid;
    }
    public void setDirectValueFromRestore(String value) {
        editText.setText(value);
    }

    public void setup(Fragment fragment, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher) {
        // A parcel-built item has no fragment or container, so no views are created for it.
        if (fragment != null && fragment.getActivity() != null && containerLayout != null) {
            LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
            View fragmentProfileLayout = layoutInflater.inflate(R.layout.fragment_profile_item, containerLayout, false);
            containerLayout.addView(fragmentProfileLayout);

            TextView profileField = (TextView) fragmentProfileLayout.findViewById(R.id.profile_field);
            profileField.setText(headerId);

            profileValue = (TextView) fragmentProfileLayout.findViewById(R.id.profile_value);

            // The divider is added after the row so it sits below it; removeItemDivider hides it
            // later.
            View profileItemDivider = layoutInflater.inflate(R.layout.item_divider_with_margin, containerLayout, false);
            containerLayout.addView(profileItemDivider);
            itemDivider = profileItemDivider;
            ImageView nextIcon = (ImageView) fragmentProfileLayout.findViewById(R.id.profile_next);
            View profileContainer = (View) fragmentProfileLayout.findViewById(R.id.profile_item);

            if (!editable) {
                // Rows that cannot be edited get 16 px right padding and lose the arrow icon.
                profileValue.setPadding(0, 0, 16, 0);
                nextIcon.setVisibility(View.GONE);
            } else {
                final Bundle bundle = new Bundle();
                // The bundle captures this item; when it is parcelled only the three ids in
                // writeToParcel go with it.
                bundle.putParcelable("EDIT_PROFILE_ITEM_SELECTED", this);
                profileContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.showFragment("EditProfileFragment", bundle);
                    }
                });
            }
        }
    }

    public void setEditText(ViewGroup containerLayout, TextWatcher extraWatcher, Fragment frag, String additionalInfo) {
        isEditScreen = true;
        LayoutInflater layoutInflater = frag.getActivity().getLayoutInflater();
        View fragmentProfileLayout = layoutInflater.inflate(R.layout.fragment_profile_row, containerLayout, false);
        containerLayout.addView(fragmentProfileLayout);

        editText = (EditText) fragmentProfileLayout.findViewById(R.id.profileRowEditText);
        // Uses maxLength as it is at this moment; setMaxLength later replaces the whole filter
        // array.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});

        final ViewGroup row = (ViewGroup) fragmentProfileLayout.findViewById(R.id.profile_row);
        final TextView headerView = (TextView) fragmentProfileLayout.findViewById(R.id.profileRowHeader);
        headerView.setText(getHeaderResourceId());
        headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
        additionalInfoText = fragmentProfileLayout.findViewById(R.id.profileAddInfo);
        if (additionalInfo != null)
            additionalInfoText.setText(additionalInfo);
        else
            additionalInfoText.setVisibility(View.GONE);

        if (!isEditable) {
            // TYPE_NULL blocks the keyboard; subclasses test for it before setting their own input
            // type.
            editText.setInputType(InputType.TYPE_NULL);
        }
        if (hintResId != 0) {
            editText.setHint(hintResId);
        }
        if (extraWatcher != null) {
            editText.addTextChangedListener(extraWatcher);
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Skips work once the fragment is detached, when its views may no longer be
                // usable.
                if (!frag.isAdded()) {
                    return;
                }
                if (!focus) {
                    String text = editText.getText().toString();
                    String trimmed = text.trim();
                    // Trims on focus loss, and writes only if trimming changed something, so
                    // watchers do not fire for identical text.
                    if (!text.equals(trimmed)) {
                        editText.setText(trimmed);
                    }
                }
            }
        });

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });
    }

    public void update() {
        String value = getValue();
        // A null value marks the item invalid and leaves changed as it was.
        if (value == null) {
            valid = false;
            return;
        }
        // Example: originalValue null with empty text is not a change; after set, originalValue is
        // "" and the equals path gives the same result.
        if (this.originalValue == null && value.length() == 0) {
            this.changed = false;
        } else {
            this.changed = !value.equals(this.originalValue);
        }
        // validate may also write valid itself; this assignment keeps whatever it returns.
        valid = validate(value);
    }

    public ProfileItem setInputType(int type) {
        editText.setInputType(type);
        return this;
    }

    public ProfileItem setAdditionalMessage(String message) {
        // A null or whitespace-only message hides the info line instead of showing blank text.
        if (message != null && message.trim().length() > 0) {
            additionalInfoText.setText(message);
            additionalInfoText.setVisibility(View.VISIBLE);
        } else {
            additionalInfoText.setVisibility(View.GONE);
        }
        return this;
    }


    public ProfileItem setMaxLength(int length) {
        maxLength = length;
        // Replaces all input filters on the field, including any set earlier.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        return this;
    }

    public void removeItemDivider() {
        if (itemDivider != null) {
            itemDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in the parcel constructor: header id, editable flag
        // as 0/1, hint id.
        out.writeInt(mHeaderResId);
        out.writeInt(isEditable ? 1 : 0);
        out.writeInt(hintResId);
    }

    /**
     * fragment, containerLayout and mActivity are unset here, so setup builds no views and the
     * restored item has no editText or profileValue.
     */
    public ProfileItem(Parcel in) {
        mHeaderResId = in.readInt();
        isEditable = in.readInt() == 0 ? false : true;
        hintResId = in.readInt();
        setup(fragment, mHeaderResId, hintResId, isEditable, null, containerLayout, null);
    }

}
