/*
 * Binds the policyholder_base layout: three groups of an edit text, an image and a RelativeLayout,
 * under a RelativeLayout root. inflate builds the tree and passes the root to bind, which searches
 * nine required IDs in alphabetical order. It then builds the binding or throws, naming the first
 * ID it could not find. The fields are set once and never change.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * The IDs in this layout are camelCase, so each field name is the same as the ID it was found by.
 */
public final class PolicyholderBaseBinding {
    public final EditText activationCodeEditText;
    public final ImageView activationCodeImageView;
    public final RelativeLayout activationCodeLayout;
    public final EditText registerEmailEditText;
    public final ImageView registerEmailImageView;
    public final RelativeLayout registerEmailLayout;
    /**
     * The edit text's ID is registerPolicyEditText, while the matching image and layout use
     * registerPolicyNumber, so searching for one name will not find the others.
     */
    public final EditText registerPolicyEditText;
    public final ImageView registerPolicyNumberImageView;
    public final RelativeLayout registerPolicyNumberLayout;
    /**
     * The root is also a RelativeLayout, like the three inner layouts, but it is reached only
     * through getRoot, never through an ID lookup.
     */
    private final RelativeLayout rootView;

    /**
     * Private, and called only from bind with views it has checked for null. Three EditText,
     * ImageView and RelativeLayout triples sit side by side in the parameter list, so a swap
     * within a type would still compile and bind the wrong view.
     */
    private PolicyholderBaseBinding(RelativeLayout rootView, EditText activationCodeEditText, ImageView activationCodeImageView, RelativeLayout activationCodeLayout, EditText registerEmailEditText, ImageView registerEmailImageView, RelativeLayout registerEmailLayout, EditText registerPolicyEditText, ImageView registerPolicyNumberImageView, RelativeLayout registerPolicyNumberLayout) {
        this.rootView = rootView;
        this.activationCodeEditText = activationCodeEditText;
        this.activationCodeImageView = activationCodeImageView;
        this.activationCodeLayout = activationCodeLayout;
        this.registerEmailEditText = registerEmailEditText;
        this.registerEmailImageView = registerEmailImageView;
        this.registerEmailLayout = registerEmailLayout;
        this.registerPolicyEditText = registerPolicyEditText;
        this.registerPolicyNumberImageView = registerPolicyNumberImageView;
        this.registerPolicyNumberLayout = registerPolicyNumberLayout;
    }

    /**
     * With no parent, the root's XML layout attributes produce no LayoutParams and nothing is
     * attached; the caller adds getRoot to a container.
     */
    public static PolicyholderBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PolicyholderBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is this layout's root and not the parent, which
        // LayoutInflater would return when attaching. The manual addView below does the attach
        // instead.
        View root = inflater.inflate(R.layout.policyholder_base, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PolicyholderBaseBinding bind(View rootView) {
        // id records the lookup in progress and is updated before each search; the code after the
        // nested ifs uses it for the exception message.
        int id = R.id.activationCodeEditText;
        // A view with this ID but another class throws ClassCastException instead of the
        // missing-view exception, and so does every later cast.
        EditText activationCodeEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.activationCodeEditText);
        if (activationCodeEditText != null) {
            id = R.id.activationCodeImageView;
            ImageView activationCodeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.activationCodeImageView);
            if (activationCodeImageView != null) {
                id = R.id.activationCodeLayout;
                RelativeLayout activationCodeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.activationCodeLayout);
                if (activationCodeLayout != null) {
                    id = R.id.registerEmailEditText;
                    EditText registerEmailEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerEmailEditText);
                    if (registerEmailEditText != null) {
                        id = R.id.registerEmailImageView;
                        ImageView registerEmailImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerEmailImageView);
                        if (registerEmailImageView != null) {
                            id = R.id.registerEmailLayout;
                            RelativeLayout registerEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.registerEmailLayout);
                            if (registerEmailLayout != null) {
                                id = R.id.registerPolicyEditText;
                                EditText registerPolicyEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerPolicyEditText);
                                if (registerPolicyEditText != null) {
                                    id = R.id.registerPolicyNumberImageView;
                                    ImageView registerPolicyNumberImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerPolicyNumberImageView);
                                    if (registerPolicyNumberImageView != null) {
                                        id = R.id.registerPolicyNumberLayout;
                                        RelativeLayout registerPolicyNumberLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.registerPolicyNumberLayout);
                                        if (registerPolicyNumberLayout != null) {
                                            // The root is cast to RelativeLayout only after all
                                            // nine children are found, so a root of another class
                                            // throws ClassCastException here.
                                            return new PolicyholderBaseBinding((RelativeLayout) rootView, activationCodeEditText, activationCodeImageView, activationCodeLayout, registerEmailEditText, registerEmailImageView, registerEmailLayout, registerPolicyEditText, registerPolicyNumberImageView, registerPolicyNumberLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after a null lookup. For example, if registerEmailLayout is missing, the first
        // five checks pass, id is R.id.registerEmailLayout, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
