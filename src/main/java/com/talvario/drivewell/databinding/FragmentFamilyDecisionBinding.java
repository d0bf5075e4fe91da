/*
 * Binds the fragment_family_decision layout to typed fields under a ConstraintLayout root: two
 * buttons, a main image and a loading progress bar. inflate builds the layout and passes its root
 * to bind. bind checks all four children in order, and the private constructor runs only when each
 * is present.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentFamilyDecisionBinding {
    private final ConstraintLayout rootView;
    public final Button butCreateFamily;
    public final Button butJoinGroup;
    public final ImageView imgFamilyDecisionMain;
    public final ProgressBar loadingProgressBar;

    private FragmentFamilyDecisionBinding(ConstraintLayout rootView, Button butCreateFamily, Button butJoinGroup,
                                          ImageView imgFamilyDecisionMain, ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.butCreateFamily = butCreateFamily;
        this.butJoinGroup = butJoinGroup;
        this.imgFamilyDecisionMain = imgFamilyDecisionMain;
        this.loadingProgressBar = loadingProgressBar;
    }

    /**
     * Tracks the ID being searched in i. If but_create_family and but_join_group are found but
     * img_family_decision_main is not, the exception names img_family_decision_main, and
     * loading_progress_bar is never searched. A root that is not a ConstraintLayout throws
     * ClassCastException at the constructor call.
     */
    public static FragmentFamilyDecisionBinding bind(View view) {
        int i = R.id.but_create_family;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.but_create_family);
        if (button != null) {
            i = R.id.but_join_group;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.but_join_group);
            if (button2 != null) {
                i = R.id.img_family_decision_main;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_family_decision_main);
                if (imageView != null) {
                    i = R.id.loading_progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_progress_bar);
                    if (progressBar != null) {
                        return new FragmentFamilyDecisionBinding((ConstraintLayout) view, button, button2,
                                imageView, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentFamilyDecisionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and calls addView on viewGroup only when z is true, so a
     * true z needs a non-null viewGroup.
     */
    public static FragmentFamilyDecisionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                        boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_family_decision, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
