/*
 * Wraps the fragment_account_deletion_brickwall layout, a ScrollView holding a header and a
 * sub-header text view. Callers either inflate it through the two inflate overloads, which
 * delegate to bind, or call bind on an existing tree. bind resolves both text views in order and
 * fails with an exception naming the first one not found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAccountDeletionBrickwallBinding {
    @NonNull
    public final TextView accountDeletionConfirmationHeader;
    @NonNull
    public final TextView accountDeletionConfirmationSubHeader;
    @NonNull
    private final ScrollView rootView;

    /**
     * Private, so instances come only from bind with both text views present.
     */
    private FragmentAccountDeletionBrickwallBinding(@NonNull ScrollView rootView, @NonNull TextView accountDeletionConfirmationHeader, @NonNull TextView accountDeletionConfirmationSubHeader) {
        this.rootView = rootView;
        this.accountDeletionConfirmationHeader = accountDeletionConfirmationHeader;
        this.accountDeletionConfirmationSubHeader = accountDeletionConfirmationSubHeader;
    }

    @NonNull
    public static FragmentAccountDeletionBrickwallBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the final exception names whichever header view was
        // missing.
        int id = R.id.account_deletion_confirmation_header;
        TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.account_deletion_confirmation_header);
        if (headerTextView != null) {
            id = R.id.account_deletion_confirmation_sub_header;
            TextView subHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.account_deletion_confirmation_sub_header);
            if (subHeaderTextView != null) {
                // The root is cast to ScrollView only once both text views are found. A different
                // root type throws ClassCastException here.
                return new FragmentAccountDeletionBrickwallBinding((ScrollView) rootView, headerTextView, subHeaderTextView);
            }
        }
        // For example, a missing sub-header leaves id at account_deletion_confirmation_sub_header,
        // and that resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAccountDeletionBrickwallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeletionBrickwallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the ScrollView root is returned. The parent, if any,
        // contributes only layout params.
        View root = inflater.inflate(R.layout.fragment_account_deletion_brickwall, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
