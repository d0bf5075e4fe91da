/*
 * Binds the family member location row, a LinearLayout root that must contain a last-location text
 * and a username text. Callers inflate the layout through inflate, which delegates to bind, or
 * call bind on an existing view. A missing child stops binding with an exception that names its
 * ID.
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

public final class FamilyMemberLocationItemBinding {
    @NonNull
    public final TextView txtLastLocation;
    @NonNull
    public final TextView txtUsername;
    @NonNull
    private final LinearLayout rootView;

    private FamilyMemberLocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLastLocation,
            @NonNull TextView txtUsername) {
        this.rootView = rootView;
        this.txtLastLocation = txtLastLocation;
        this.txtUsername = txtUsername;
    }

    @NonNull
    public static FamilyMemberLocationItemBinding bind(@NonNull View view) {
        // The lookups run last location first, then username, and missingId tracks the current
        // one. If txt_last_location is found but txt_username is not, the message names
        // txt_username.
        int missingId = R.id.txt_last_location;
        TextView txtLastLocation = (TextView) ViewBindings.findChildViewById(view, R.id.txt_last_location);
        if (txtLastLocation != null) {
            missingId = R.id.txt_username;
            TextView txtUsername = (TextView) ViewBindings.findChildViewById(view, R.id.txt_username);
            if (txtUsername != null) {
                // The root is cast to LinearLayout only after both children are found. A different
                // root type throws ClassCastException.
                return new FamilyMemberLocationItemBinding((LinearLayout) view, txtLastLocation, txtUsername);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FamilyMemberLocationItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static FamilyMemberLocationItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params, since attachToRoot is false. The root is added
        // through addView alone when asked, which throws if viewGroup is null.
        View root = layoutInflater.inflate(R.layout.family_member_location_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
