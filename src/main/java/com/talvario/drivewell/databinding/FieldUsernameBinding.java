/*
 * Wraps the field_username layout and exposes its text field, icon, underline view, a divider with
 * the ID registerTokenBelowLine, and its root as typed fields. The inflate overloads create the
 * tree and delegate to bind. bind resolves the four children in order and throws on the first one
 * it cannot find. The root RelativeLayout is stored both privately for getRoot and publicly as
 * registerUsernameLayout.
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

public final class FieldUsernameBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View registerTokenBelowLine;
    @NonNull
    public final EditText registerUsernameEditText;
    @NonNull
    public final ImageView registerUsernameImageView;
    @NonNull
    public final RelativeLayout registerUsernameLayout;
    @NonNull
    public final View registerUsernameLine;

    /**
     * Private, so every instance comes from bind with views already checked for null.
     */
    private FieldUsernameBinding(@NonNull RelativeLayout rootView, @NonNull View registerTokenBelowLine, @NonNull EditText registerUsernameEditText, @NonNull ImageView registerUsernameImageView, @NonNull RelativeLayout registerUsernameLayout, @NonNull View registerUsernameLine) {
        this.rootView = rootView;
        this.registerTokenBelowLine = registerTokenBelowLine;
        this.registerUsernameEditText = registerUsernameEditText;
        this.registerUsernameImageView = registerUsernameImageView;
        this.registerUsernameLayout = registerUsernameLayout;
        this.registerUsernameLine = registerUsernameLine;
    }

    @NonNull
    public static FieldUsernameBinding bind(@NonNull View rootView) {
        // The ID registerTokenBelowLine is also looked up by FieldPolicyNumberBinding and
        // FieldZipBinding. Each binding searches only under its own root, so each resolves the
        // view inside its own layout.
        int id = R.id.registerTokenBelowLine;
        View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, R.id.registerTokenBelowLine);
        if (registerTokenBelowLine != null) {
            id = R.id.registerUsernameEditText;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerUsernameEditText);
            if (editText != null) {
                id = R.id.registerUsernameImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerUsernameImageView);
                if (imageView != null) {
                    // Cast after the first three lookups succeed. A root that is not a
                    // RelativeLayout throws ClassCastException instead of the missing-view
                    // exception.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    id = R.id.registerUsernameLine;
                    View registerUsernameLine = ViewBindings.findChildViewById(rootView, R.id.registerUsernameLine);
                    if (registerUsernameLine != null) {
                        // relativeLayout is used for both rootView and registerUsernameLayout.
                        return new FieldUsernameBinding(relativeLayout, registerTokenBelowLine, editText, imageView, relativeLayout, registerUsernameLine);
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null. For example, a missing
        // registerUsernameLine produces a message ending in that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied and the root is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, while a non-null parent still
        // provides its layout params.
        View root = inflater.inflate(R.layout.field_username, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
