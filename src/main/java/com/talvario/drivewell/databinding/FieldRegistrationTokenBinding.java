/*
 * Wraps the field_registration_token layout and exposes its two divider lines, its text field, its
 * icon and its root as typed fields. The inflate overloads create the tree and hand it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind searches for the four children in
 * a fixed order (above line, below line, text field, icon) and throws on the first one missing.
 * The root RelativeLayout backs both getRoot and the public registerTokenLayout field.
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

public final class FieldRegistrationTokenBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View registerTokenAboveLine;
    @NonNull
    public final View registerTokenBelowLine;
    @NonNull
    public final EditText registerTokenEditText;
    @NonNull
    public final ImageView registerTokenImageView;
    @NonNull
    public final RelativeLayout registerTokenLayout;

    /**
     * Private, so callers obtain instances only through bind or inflate, never with unchecked
     * views.
     */
    private FieldRegistrationTokenBinding(@NonNull RelativeLayout rootView, @NonNull View registerTokenAboveLine, @NonNull View registerTokenBelowLine, @NonNull EditText registerTokenEditText, @NonNull ImageView registerTokenImageView, @NonNull RelativeLayout registerTokenLayout) {
        this.rootView = rootView;
        this.registerTokenAboveLine = registerTokenAboveLine;
        this.registerTokenBelowLine = registerTokenBelowLine;
        this.registerTokenEditText = registerTokenEditText;
        this.registerTokenImageView = registerTokenImageView;
        this.registerTokenLayout = registerTokenLayout;
    }

    @NonNull
    public static FieldRegistrationTokenBinding bind(@NonNull View rootView) {
        // Each lookup first sets id to the ID it is about to search for. This lets a single throw
        // statement report whichever view was missing.
        int id = R.id.registerTokenAboveLine;
        View registerTokenAboveLine = ViewBindings.findChildViewById(rootView, R.id.registerTokenAboveLine);
        if (registerTokenAboveLine != null) {
            id = R.id.registerTokenBelowLine;
            View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, R.id.registerTokenBelowLine);
            if (registerTokenBelowLine != null) {
                id = R.id.registerTokenEditText;
                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerTokenEditText);
                if (editText != null) {
                    id = R.id.registerTokenImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerTokenImageView);
                    if (imageView != null) {
                        // The cast runs only after all four children are found. A root of another
                        // type fails here with ClassCastException.
                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                        // The same RelativeLayout is passed as both rootView and
                        // registerTokenLayout.
                        return new FieldRegistrationTokenBinding(relativeLayout, registerTokenAboveLine, registerTokenBelowLine, editText, imageView, relativeLayout);
                    }
                }
            }
        }
        // If the edit text is missing, for instance, id equals registerTokenEditText at this
        // point, and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldRegistrationTokenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldRegistrationTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply to the root. Attachment is handled
        // separately below, so inflate returns the layout root itself.
        View root = inflater.inflate(R.layout.field_registration_token, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true and a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
