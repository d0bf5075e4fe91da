/*
 * Binds the invite dialog layout, a LinearLayout root containing a single required EditText.
 * inflate creates the view tree and passes its root to bind, and callers read the typed
 * editUsername field afterwards.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FamilyManagementInviteUserDialogBinding {
    @NonNull
    public final EditText editUsername;
    @NonNull
    private final LinearLayout rootView;

    private FamilyManagementInviteUserDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText editUsername) {
        this.rootView = rootView;
        this.editUsername = editUsername;
    }

    @NonNull
    public static FamilyManagementInviteUserDialogBinding bind(@NonNull View view) {
        // With only one required child, no missingId tracking is needed. The error message names
        // edit_username directly.
        EditText editUsername = (EditText) ViewBindings.findChildViewById(view, R.id.edit_username);
        if (editUsername != null) {
            // The root is cast only after the EditText is found, so a non-LinearLayout root throws
            // ClassCastException.
            return new FamilyManagementInviteUserDialogBinding((LinearLayout) view, editUsername);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.edit_username)));
    }

    @NonNull
    public static FamilyManagementInviteUserDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static FamilyManagementInviteUserDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false in this call, and attaching is done only by addView when
        // requested. Passing true with a null parent throws there.
        View root = layoutInflater.inflate(R.layout.family_management_invite_user_dialog, viewGroup, false);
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
