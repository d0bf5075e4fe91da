/*
 * Binds the profile_base layout, two groups of an edit text, an image and a RelativeLayout under a
 * RelativeLayout root, to final fields. inflate builds the tree and passes its root to bind, which
 * finds the six required IDs or throws, naming the first one missing. The email IDs have the same
 * names as those in PolicyholderBaseBinding, so both classes use the same R.id constants. Each
 * bind searches only the root it is given.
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

public final class ProfileBaseBinding {
    public final EditText registerEmailEditText;
    public final ImageView registerEmailImageView;
    public final RelativeLayout registerEmailLayout;
    public final EditText registerPasscodeEditText;
    public final ImageView registerPasscodeImageView;
    public final RelativeLayout registerPasscodeLayout;
    /**
     * The root is reached only through getRoot; it is the view bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, and only with non-null views. The repeated EditText, ImageView and
     * RelativeLayout parameter types mean a reordered call would still compile.
     */
    private ProfileBaseBinding(RelativeLayout rootView, EditText registerEmailEditText, ImageView registerEmailImageView, RelativeLayout registerEmailLayout, EditText registerPasscodeEditText, ImageView registerPasscodeImageView, RelativeLayout registerPasscodeLayout) {
        this.rootView = rootView;
        this.registerEmailEditText = registerEmailEditText;
        this.registerEmailImageView = registerEmailImageView;
        this.registerEmailLayout = registerEmailLayout;
        this.registerPasscodeEditText = registerPasscodeEditText;
        this.registerPasscodeImageView = registerPasscodeImageView;
        this.registerPasscodeLayout = registerPasscodeLayout;
    }

    public static ProfileBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so root stays the layout's own root; parent only sets the LayoutParams
     * type. The attach happens by hand, and it needs a non-null parent, or addView throws
     * NullPointerException.
     */
    public static ProfileBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The six checks run in the order below, and binding stops at the first null result from findChildViewById.
     */
    public static ProfileBaseBinding bind(View rootView) {
        // id follows each lookup so the failure path can name the missing view; a view of the
        // wrong class throws ClassCastException at its cast instead.
        int id = R.id.registerEmailEditText;
        EditText registerEmailEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerEmailEditText);
        if (registerEmailEditText != null) {
            id = R.id.registerEmailImageView;
            ImageView registerEmailImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerEmailImageView);
            if (registerEmailImageView != null) {
                id = R.id.registerEmailLayout;
                RelativeLayout registerEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.registerEmailLayout);
                if (registerEmailLayout != null) {
                    id = R.id.registerPasscodeEditText;
                    EditText registerPasscodeEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerPasscodeEditText);
                    if (registerPasscodeEditText != null) {
                        id = R.id.registerPasscodeImageView;
                        ImageView registerPasscodeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerPasscodeImageView);
                        if (registerPasscodeImageView != null) {
                            id = R.id.registerPasscodeLayout;
                            RelativeLayout registerPasscodeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.registerPasscodeLayout);
                            if (registerPasscodeLayout != null) {
                                // The root cast runs last, so a root that is not a RelativeLayout
                                // fails here with ClassCastException.
                                return new ProfileBaseBinding((RelativeLayout) rootView, registerEmailEditText, registerEmailImageView, registerEmailLayout, registerPasscodeEditText, registerPasscodeImageView, registerPasscodeLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, if registerPasscodeEditText and registerPasscodeLayout are both absent, the
        // passcode edit text is checked first, so id holds R.id.registerPasscodeEditText and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
