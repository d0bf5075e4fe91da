/*
 * Wraps the field_zip layout and exposes its zip code text field, a divider with the ID
 * registerTokenBelowLine, its icon, its underline and its root as typed fields. The inflate
 * overloads build the tree and pass it to bind. bind finds the four children in order and throws
 * at the first that is missing. The root RelativeLayout is kept privately for getRoot and also
 * published as registerZipLayout.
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

public final class FieldZipBinding {
    @NonNull
    public final EditText edittextZipcode;
    @NonNull
    public final View registerTokenBelowLine;
    @NonNull
    public final ImageView registerZipImageView;
    @NonNull
    public final RelativeLayout registerZipLayout;
    @NonNull
    public final View registerZipLine;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FieldZipBinding(@NonNull RelativeLayout rootView, @NonNull EditText edittextZipcode, @NonNull View registerTokenBelowLine, @NonNull ImageView registerZipImageView, @NonNull RelativeLayout registerZipLayout, @NonNull View registerZipLine) {
        this.rootView = rootView;
        this.edittextZipcode = edittextZipcode;
        this.registerTokenBelowLine = registerTokenBelowLine;
        this.registerZipImageView = registerZipImageView;
        this.registerZipLayout = registerZipLayout;
        this.registerZipLine = registerZipLine;
    }

    @NonNull
    public static FieldZipBinding bind(@NonNull View rootView) {
        // id records the ID of the lookup in progress, so the exception below names the exact view
        // that was absent.
        int id = R.id.edittext_zipcode;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.edittext_zipcode);
        if (editText != null) {
            id = R.id.registerTokenBelowLine;
            View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, R.id.registerTokenBelowLine);
            if (registerTokenBelowLine != null) {
                id = R.id.registerZipImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerZipImageView);
                if (imageView != null) {
                    // Cast after the first three lookups succeed. A root of another type raises
                    // ClassCastException rather than the missing-view exception.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    id = R.id.registerZipLine;
                    View registerZipLine = ViewBindings.findChildViewById(rootView, R.id.registerZipLine);
                    if (registerZipLine != null) {
                        // relativeLayout fills both rootView and registerZipLayout.
                        return new FieldZipBinding(relativeLayout, editText, registerTokenBelowLine, imageView, relativeLayout, registerZipLine);
                    }
                }
            }
        }
        // For example, if registerZipLine is not in the tree, id was set to it just before the
        // failed lookup, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldZipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container layout params apply and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldZipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the return value as the layout root. A supplied parent only provides
        // layout params.
        View root = inflater.inflate(R.layout.field_zip, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
