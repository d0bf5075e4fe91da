/*
 * Wraps the views of the achievements layout in typed fields so callers reach its badge images,
 * containers and text view without their own lookups. Either inflate overload builds
 * R.layout.achievements_layout and hands its root to bind. bind looks up each required child by id
 * and builds the object only when all of them are found. A missing child ends in a
 * NullPointerException naming that id, so a held instance never has a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class AchievementsLayoutBinding {
    public final LinearLayout achievementBadges;
    public final LinearLayout achievementsLayout;
    public final ImageView badge1;
    public final ImageView badge2;
    public final ImageView badge3;
    public final ImageView badge4;
    public final TextView badgesNoContent;
    private final LinearLayout rootView;
    public final LinearLayout transparentOverlay;

    /**
     * Arguments are positional and four of them are ImageViews, so passing the badges in another
     * order would still compile but wire the wrong images to badge1 through badge4.
     */
    private AchievementsLayoutBinding(LinearLayout rootView, LinearLayout achievementBadges, LinearLayout achievementsLayout, ImageView badge1, ImageView badge2, ImageView badge3, ImageView badge4, TextView badgesNoContent, LinearLayout transparentOverlay) {
        this.rootView = rootView;
        this.achievementBadges = achievementBadges;
        this.achievementsLayout = achievementsLayout;
        this.badge1 = badge1;
        this.badge2 = badge2;
        this.badge3 = badge3;
        this.badge4 = badge4;
        this.badgesNoContent = badgesNoContent;
        this.transparentOverlay = transparentOverlay;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AchievementsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AchievementsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than parent, which is the view bind must receive; attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.achievements_layout, parent, false);
        // A true flag with a null parent throws NullPointerException from addView after inflation
        // has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementsLayoutBinding bind(View rootView) {
        // id always holds the id being sought, so the failure path reports the first one missing:
        // if badge3 is absent, achievement_badges, achievements_layout, badge1 and badge2 succeed,
        // id is set to R.id.badge3, that lookup yields null and the message names badge3.
        int id = R.id.achievement_badges;
        LinearLayout achievementBadges = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.achievement_badges);
        if (achievementBadges != null) {
            id = R.id.achievements_layout;
            LinearLayout achievementsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.achievements_layout);
            if (achievementsLayout != null) {
                id = R.id.badge1;
                ImageView badge1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge1);
                if (badge1 != null) {
                    id = R.id.badge2;
                    ImageView badge2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge2);
                    if (badge2 != null) {
                        id = R.id.badge3;
                        ImageView badge3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge3);
                        if (badge3 != null) {
                            id = R.id.badge4;
                            ImageView badge4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge4);
                            if (badge4 != null) {
                                id = R.id.badgesNoContent;
                                TextView badgesNoContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.badgesNoContent);
                                if (badgesNoContent != null) {
                                    id = R.id.transparent_overlay;
                                    LinearLayout transparentOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.transparent_overlay);
                                    if (transparentOverlay != null) {
                                        // rootView is cast only here, so a root that is not a
                                        // LinearLayout passes every lookup and then fails with
                                        // ClassCastException.
                                        return new AchievementsLayoutBinding((LinearLayout) rootView, achievementBadges, achievementsLayout, badge1, badge2, badge3, badge4, badgesNoContent, transparentOverlay);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
