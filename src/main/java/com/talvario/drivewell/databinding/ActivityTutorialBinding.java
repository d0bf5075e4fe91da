/*
 * Holds typed references to the activity_tutorial views: back and skip buttons, a barrier and a
 * container inside a ConstraintLayout root. Either inflate overload builds the tree and hands its
 * root to bind. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first missing id; otherwise it returns an instance whose field
 * references never change.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ActivityTutorialBinding {
    public final ImageButton backButton;
    /**
     * bind passes one ConstraintLayout both here and to tutorialRootLayout, so the two fields name
     * the same object.
     */
    private final ConstraintLayout rootView;
    public final ImageButton skipButton;
    public final Barrier topGuideLine;
    public final FrameLayout tutorialContainer;
    public final ConstraintLayout tutorialRootLayout;

    private ActivityTutorialBinding(ConstraintLayout rootView, ImageButton backButton, ImageButton skipButton, Barrier topGuideLine, FrameLayout tutorialContainer, ConstraintLayout tutorialRootLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.skipButton = skipButton;
        this.topGuideLine = topGuideLine;
        this.tutorialContainer = tutorialContainer;
        this.tutorialRootLayout = tutorialRootLayout;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can derive layout parameters from it,
        // and attaching happens separately below; if attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTutorialBinding bind(View rootView) {
        // id always holds the view being sought, so if back_button is found but skip_button is
        // not, the exception names skip_button.
        int id = R.id.back_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (imageButton != null) {
            id = R.id.skip_button;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.skip_button);
            if (imageButton2 != null) {
                id = R.id.top_guide_line;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.top_guide_line);
                if (barrier != null) {
                    id = R.id.tutorial_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tutorial_container);
                    if (frameLayout != null) {
                        // Any root that is not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        return new ActivityTutorialBinding(constraintLayout, imageButton, imageButton2, barrier, frameLayout, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
