/*
 * Binds the item_current_country layout, a LinearLayout holding a country code TextView and a
 * country name TextView. inflate builds it and hands the root to bind. bind looks up both
 * TextViews, countryCode first, and throws with the name of the first missing ID.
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

public final class ItemCurrentCountryBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final TextView countryName;

    private ItemCurrentCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryCode,
            @NonNull TextView countryName) {
        this.rootView = rootView;
        this.countryCode = countryCode;
        this.countryName = countryName;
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
    public static ItemCurrentCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so no container layout parameters are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrentCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false, so the root is returned. The addView below runs only when requested
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_current_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrentCountryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.countryCode;
            TextView countryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            // A missing countryCode breaks out before countryName is searched, so only one missing
            // view is ever reported.
            if (countryCode == null) {
                break missingId;
            }
            id = R.id.countryName;
            TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }
            // Casting rootView to LinearLayout comes last; a root of another type fails with
            // ClassCastException.
            return new ItemCurrentCountryBinding((LinearLayout) rootView, countryCode, countryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
