/*
 * Binds the fragment_rating_with_emojis layout to final fields: a header text, a cancel image
 * button, three rating image buttons and a RelativeLayout container. Inflation through either
 * overload ends in bind, which requires all six children and throws naming the first one missing.
 * The LinearLayout root is held privately and exposed only through getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentRatingWithEmojisBinding {
    public final RelativeLayout buttonContainer;
    public final ImageButton cancelButton;
    public final TextView dialogHeader;
    public final ImageButton ratingOptionOne;
    public final ImageButton ratingOptionThree;
    public final ImageButton ratingOptionTwo;
    private final LinearLayout rootView;

    private FragmentRatingWithEmojisBinding(LinearLayout rootView, RelativeLayout buttonContainer, ImageButton cancelButton, TextView dialogHeader, ImageButton ratingOptionOne, ImageButton ratingOptionThree, ImageButton ratingOptionTwo) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.cancelButton = cancelButton;
        this.dialogHeader = dialogHeader;
        this.ratingOptionOne = ratingOptionOne;
        this.ratingOptionThree = ratingOptionThree;
        this.ratingOptionTwo = ratingOptionTwo;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRatingWithEmojisBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and parent-dependent layout
        // attributes are not resolved.
        return inflate(inflater, null, false);
    }

    public static FragmentRatingWithEmojisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view stays the inflated root because attachment to the parent is done
        // separately, only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rating_with_emojis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRatingWithEmojisBinding bind(View rootView) {
        // The id recorded here and before each later lookup is what the final exception reports;
        // e.g. with button_container and cancel_button found but dialog_header absent, the message
        // names dialog_header.
        int id = R.id.button_container;
        RelativeLayout buttonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.button_container);
        if (buttonContainer != null) {
            id = R.id.cancel_button;
            ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton != null) {
                id = R.id.dialog_header;
                TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_header);
                if (dialogHeader != null) {
                    id = R.id.ratingOptionOne;
                    ImageButton ratingOptionOne = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ratingOptionOne);
                    if (ratingOptionOne != null) {
                        // ratingOptionThree is checked before ratingOptionTwo, so when both are
                        // absent the exception names ratingOptionThree.
                        id = R.id.ratingOptionThree;
                        ImageButton ratingOptionThree = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ratingOptionThree);
                        if (ratingOptionThree != null) {
                            id = R.id.ratingOptionTwo;
                            ImageButton ratingOptionTwo = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ratingOptionTwo);
                            if (ratingOptionTwo != null) {
                                // The root is cast to LinearLayout only once all children are
                                // found; a different root type throws ClassCastException here
                                // rather than the missing-view error.
                                return new FragmentRatingWithEmojisBinding((LinearLayout) rootView, buttonContainer, cancelButton, dialogHeader, ratingOptionOne, ratingOptionThree, ratingOptionTwo);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this throw; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
