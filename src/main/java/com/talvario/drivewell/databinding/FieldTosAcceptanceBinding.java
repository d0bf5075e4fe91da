/*
 * Wraps the field_tos_acceptance layout and gives typed access to its checkbox, the frame holding
 * that checkbox and a description text view. The inflate overloads build the view tree and pass
 * its root to bind. bind checks the three children in order and fails on the first that is
 * missing. getRoot returns the ConstraintLayout that bind received.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldTosAcceptanceBinding {
    @NonNull
    public final CheckBox chkTosAccept;
    @NonNull
    public final FrameLayout frmCheckboxContainer;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtTosAcceptanceDesc;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private FieldTosAcceptanceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkTosAccept, @NonNull FrameLayout frmCheckboxContainer, @NonNull TextView txtTosAcceptanceDesc) {
        this.rootView = rootView;
        this.chkTosAccept = chkTosAccept;
        this.frmCheckboxContainer = frmCheckboxContainer;
        this.txtTosAcceptanceDesc = txtTosAcceptanceDesc;
    }

    @NonNull
    public static FieldTosAcceptanceBinding bind(@NonNull View rootView) {
        // id tracks the lookup under way, so the final exception names the first child not found.
        int id = R.id.chk_tos_accept;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.chk_tos_accept);
        if (checkBox != null) {
            id = R.id.frm_checkbox_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frm_checkbox_container);
            if (frameLayout != null) {
                id = R.id.txt_tos_acceptance_desc;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_tos_acceptance_desc);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed.
                    // Any other root type throws ClassCastException here.
                    return new FieldTosAcceptanceBinding((ConstraintLayout) rootView, checkBox, frameLayout, textView);
                }
            }
        }
        // For example, if frm_checkbox_container is absent, id was set to it just before that
        // lookup, and this message reports its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldTosAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldTosAcceptanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root. The parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(R.layout.field_tos_acceptance, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
