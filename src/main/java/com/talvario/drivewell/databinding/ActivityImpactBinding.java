/*
 * Holds typed references to the impact screen's views: a FrameLayout container, an AppBarLayout, a
 * ProfileCard widget, a Toolbar and an ImageView, all under a LinearLayout root. inflate creates
 * R.layout.activity_impact, and bind resolves the five children in declaration order, so the
 * object exists only when all are present. When one is missing, bind throws a NullPointerException
 * naming the first absent id, and the ids after it are never looked up.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.ProfileCard;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once the object exists.
 */
public final class ActivityImpactBinding {
    public final FrameLayout container;
    public final AppBarLayout profileCardContainer;
    public final ProfileCard profileCardView;
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ImageView toolbarBackground;

    private ActivityImpactBinding(LinearLayout rootView, FrameLayout container, AppBarLayout profileCardContainer, ProfileCard profileCardView, Toolbar toolbar, ImageView toolbarBackground) {
        this.rootView = rootView;
        this.container = container;
        this.profileCardContainer = profileCardContainer;
        this.profileCardView = profileCardView;
        this.toolbar = toolbar;
        this.toolbarBackground = toolbarBackground;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImpactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImpactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_impact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImpactBinding bind(View rootView) {
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            id = R.id.profile_card_container;
            AppBarLayout profileCardContainer = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.profile_card_container);
            if (profileCardContainer != null) {
                id = R.id.profile_card_view;
                // The ProfileCard cast is checked at run time: a view with this id but another
                // class raises ClassCastException rather than the missing-view message.
                ProfileCard profileCardView = (ProfileCard) ViewBindings.findChildViewById(rootView, R.id.profile_card_view);
                if (profileCardView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.toolbar_background;
                        ImageView toolbarBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_background);
                        if (toolbarBackground != null) {
                            // Nothing but argument position ties each found view to its field, so
                            // the order here must match the constructor's parameter list.
                            return new ActivityImpactBinding((LinearLayout) rootView, container, profileCardContainer, profileCardView, toolbar, toolbarBackground);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
