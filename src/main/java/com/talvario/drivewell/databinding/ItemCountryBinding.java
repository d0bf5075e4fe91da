/*
 * Binds the item_country row: country code and name text, a group name header and two divider
 * views under a LinearLayout root. inflate builds the row and passes the root to bind, which finds
 * all five children in a fixed order. It builds the binding only when none is missing. The first
 * absent view stops the lookup and is reported by its resource name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ItemCountryBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final View dividerLong;

    @NonNull
    public final View dividerShort;

    @NonNull
    public final TextView groupName;

    private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryCode,
            @NonNull TextView countryName, @NonNull View dividerLong, @NonNull View dividerShort,
            @NonNull TextView groupName) {
        this.rootView = rootView;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.dividerLong = dividerLong;
        this.dividerShort = dividerShort;
        this.groupName = groupName;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false, so the root itself comes back. Adding it to parent happens separately
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the error path reports the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.countryCode;
            TextView countryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }
            id = R.id.countryName;
            TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }
            id = R.id.dividerLong;
            // The dividers are kept as plain View, so any view type with these IDs is accepted
            // without a cast.
            View dividerLong = ViewBindings.findChildViewById(rootView, id);
            if (dividerLong == null) {
                break missingId;
            }
            id = R.id.dividerShort;
            View dividerShort = ViewBindings.findChildViewById(rootView, id);
            if (dividerShort == null) {
                break missingId;
            }
            id = R.id.groupName;
            TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found.
            return new ItemCountryBinding((LinearLayout) rootView, countryCode, countryName, dividerLong, dividerShort, groupName);
        }
        // For example, a layout lacking groupName reaches here with id equal to R.id.groupName,
        // and the message ends with its id/groupName name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
