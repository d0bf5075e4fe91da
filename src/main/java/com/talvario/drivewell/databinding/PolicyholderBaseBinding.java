package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.datastore.preferences.protobuf.b1;

import com.talvario.drivewell.R;

/**
 * Typed view references for R.layout.policyholder_base. Nine child views, all non-null once built,
 * are held for the activation code, email and policy number rows.
 */
public final class PolicyholderBaseBinding {
    public final EditText activationCodeEditText;
    public final ImageView activationCodeImageView;
    public final RelativeLayout activationCodeLayout;
    public final EditText registerEmailEditText;
    public final ImageView registerEmailImageView;
    public final RelativeLayout registerEmailLayout;
    public final EditText registerPolicyEditText;
    public final ImageView registerPolicyNumberImageView;
    public final RelativeLayout registerPolicyNumberLayout;
    private final RelativeLayout rootView;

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

    public static PolicyholderBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Attachment happens after inflation so
     * that bind gets the RelativeLayout root.
     */
    public static PolicyholderBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.policyholder_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks follow the order below, in three rows of EditText, ImageView and RelativeLayout.
     * The first null result stops binding and the exception names that ID.
     */
    public static PolicyholderBaseBinding bind(View rootView) {
        // id always tracks the ID under check so the error message can name it.
        int id = R.id.activationCodeEditText;
        EditText activationCodeEditText = (EditText) b1.p(R.id.activationCodeEditText, rootView);
        if (activationCodeEditText != null) {
            id = R.id.activationCodeImageView;
            ImageView activationCodeImageView = (ImageView) b1.p(R.id.activationCodeImageView, rootView);
            if (activationCodeImageView != null) {
                id = R.id.activationCodeLayout;
                RelativeLayout activationCodeLayout = (RelativeLayout) b1.p(R.id.activationCodeLayout, rootView);
                if (activationCodeLayout != null) {
                    // These register email IDs are also bound by ProfileBaseBinding. Renaming one
                    // affects both layouts' bindings.
                    id = R.id.registerEmailEditText;
                    EditText registerEmailEditText = (EditText) b1.p(R.id.registerEmailEditText, rootView);
                    if (registerEmailEditText != null) {
                        id = R.id.registerEmailImageView;
                        ImageView registerEmailImageView = (ImageView) b1.p(R.id.registerEmailImageView, rootView);
                        if (registerEmailImageView != null) {
                            id = R.id.registerEmailLayout;
                            RelativeLayout registerEmailLayout = (RelativeLayout) b1.p(R.id.registerEmailLayout, rootView);
                            if (registerEmailLayout != null) {
                                id = R.id.registerPolicyEditText;
                                EditText registerPolicyEditText = (EditText) b1.p(R.id.registerPolicyEditText, rootView);
                                if (registerPolicyEditText != null) {
                                    id = R.id.registerPolicyNumberImageView;
                                    ImageView registerPolicyNumberImageView = (ImageView) b1.p(R.id.registerPolicyNumberImageView, rootView);
                                    if (registerPolicyNumberImageView != null) {
                                        id = R.id.registerPolicyNumberLayout;
                                        RelativeLayout registerPolicyNumberLayout = (RelativeLayout) b1.p(R.id.registerPolicyNumberLayout, rootView);
                                        if (registerPolicyNumberLayout != null) {
                                            // The root cast to RelativeLayout runs only after all
                                            // nine checks. A root of another type throws
                                            // ClassCastException instead of the missing-view
                                            // error.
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
        // Reached only on a failed check. The message ends in the entry name, for example
        // ":id/registerPolicyEditText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
