/*
 * Wraps the field_policy_number layout so callers get typed references to its text field, its
 * icon, its root layout and two divider views instead of finding each one themselves. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID and stops with an exception at the first one that is absent. The root is stored twice:
 * privately for getRoot and publicly as registerPolicyNumberLayout, so both refer to the same
 * object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldPolicyNumberBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText registerPolicyNumberEditText;
    @NonNull
    public final ImageView registerPolicyNumberImageView;
    @NonNull
    public final RelativeLayout registerPolicyNumberLayout;
    @NonNull
    public final View registerPolicyNumberLine;
    @NonNull
    public final View registerTokenBelowLine;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * are non-null.
     */
    private FieldPolicyNumberBinding(@NonNull RelativeLayout rootView, @NonNull EditText registerPolicyNumberEditText, @NonNull ImageView registerPolicyNumberImageView, @NonNull RelativeLayout registerPolicyNumberLayout, @NonNull View registerPolicyNumberLine, @NonNull View registerTokenBelowLine) {
        this.rootView = rootView;
        this.registerPolicyNumberEditText = registerPolicyNumberEditText;
        this.registerPolicyNumberImageView = registerPolicyNumberImageView;
        this.registerPolicyNumberLayout = registerPolicyNumberLayout;
        this.registerPolicyNumberLine = registerPolicyNumberLine;
        this.registerTokenBelowLine = registerTokenBelowLine;
    }

    @NonNull
    public static FieldPolicyNumberBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the exception at the end names the
        // view that was actually missing.
        int id = R.id.registerPolicyNumberEditText;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerPolicyNumberEditText);
        if (editText != null) {
            id = R.id.registerPolicyNumberImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerPolicyNumberImageView);
            if (imageView != null) {
                // The root is cast only after the first two lookups succeed. A root that is not a
                // RelativeLayout then raises ClassCastException instead of the missing-view
                // exception.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                id = R.id.registerPolicyNumberLine;
                View registerPolicyNumberLine = ViewBindings.findChildViewById(rootView, R.id.registerPolicyNumberLine);
                if (registerPolicyNumberLine != null) {
                    id = R.id.registerTokenBelowLine;
                    View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, R.id.registerTokenBelowLine);
                    if (registerTokenBelowLine != null) {
                        // relativeLayout fills two parameters, rootView and
                        // registerPolicyNumberLayout.
                        return new FieldPolicyNumberBinding(relativeLayout, editText, imageView, relativeLayout, registerPolicyNumberLine, registerTokenBelowLine);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if registerPolicyNumberLine is
        // absent, id was set to that ID just before the lookup, so the message ends with its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldPolicyNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root takes no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldPolicyNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent. Passing the parent still lets its layout params be applied to that
        // root.
        View root = inflater.inflate(R.layout.field_policy_number, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
