/*
 * Gives typed access to the views of the onboarding_permissions_fragment layout. The inflate
 * overloads build the tree and pass its root to bind, which finds fourteen required children by
 * ID. It then either builds the binding around the ScrollView root or throws, naming the first
 * child it could not find. The references are set once in the private constructor and never
 * change.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Each instance belongs to one inflated tree, so binding a fresh tree needs another call to bind
 * or inflate.
 */
public final class OnboardingPermissionsFragmentBinding {
    public final LinearLayout actionBarSpacing;
    public final Barrier barrier;
    public final ImageView closeButton;
    public final TextView details;
    public final TextView moreInfo;
    public final Button permissionContinue;
    public final ImageView permissionIcon;
    /**
     * Only getRoot exposes this field; it is the same object bind was given, cast to ScrollView.
     */
    private final ScrollView rootView;
    public final Group stepGroup;
    public final TextView stepOne;
    public final TextView stepOneMark;
    public final TextView stepTwo;
    public final TextView stepTwoMark;
    public final TextView steps;
    public final TextView title;

    /**
     * Only bind calls this, and only with views it found to be non-null. Several adjacent TextView
     * and ImageView parameters mean a reordered argument list would still compile and wire the
     * wrong view to a field.
     */
    private OnboardingPermissionsFragmentBinding(ScrollView rootView, LinearLayout actionBarSpacing, Barrier barrier, ImageView closeButton, TextView details, TextView moreInfo, Button permissionContinue, ImageView permissionIcon, Group stepGroup, TextView stepOne, TextView stepOneMark, TextView stepTwo, TextView stepTwoMark, TextView steps, TextView title) {
        this.rootView = rootView;
        this.actionBarSpacing = actionBarSpacing;
        this.barrier = barrier;
        this.closeButton = closeButton;
        this.details = details;
        this.moreInfo = moreInfo;
        this.permissionContinue = permissionContinue;
        this.permissionIcon = permissionIcon;
        this.stepGroup = stepGroup;
        this.stepOne = stepOne;
        this.stepOneMark = stepOneMark;
        this.stepTwo = stepTwo;
        this.stepTwoMark = stepTwoMark;
        this.steps = steps;
        this.title = title;
    }

    /**
     * Passing no parent means the root's XML layout attributes produce no LayoutParams and the
     * root is not attached; the caller must add getRoot to a container itself.
     */
    public static OnboardingPermissionsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingPermissionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the layout's own root rather than the parent, which
        // LayoutInflater returns when it attaches. parent still supplies the type of LayoutParams
        // built for the root.
        View root = inflater.inflate(R.layout.onboarding_permissions_fragment, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView, before
        // any view lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order below, and the first null result from findChildViewById ends binding with an
     * exception that names that view.
     */
    public static OnboardingPermissionsFragmentBinding bind(View rootView) {
        // id tracks the lookup in progress, and is updated before each search, so a failure can
        // report which ID was missing.
        int id = R.id.action_bar_spacing;
        // A view with this ID but a different class makes the cast throw ClassCastException rather
        // than the missing-view exception; every later cast behaves the same way.
        LinearLayout actionBarSpacing = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.action_bar_spacing);
        if (actionBarSpacing != null) {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier != null) {
                id = R.id.close_button;
                ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
                if (closeButton != null) {
                    id = R.id.details;
                    TextView details = (TextView) ViewBindings.findChildViewById(rootView, R.id.details);
                    if (details != null) {
                        id = R.id.more_info;
                        TextView moreInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.more_info);
                        if (moreInfo != null) {
                            id = R.id.permission_continue;
                            Button permissionContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.permission_continue);
                            if (permissionContinue != null) {
                                id = R.id.permission_icon;
                                ImageView permissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.permission_icon);
                                if (permissionIcon != null) {
                                    id = R.id.step_group;
                                    // The check order is alphabetical by ID, so step_group is
                                    // searched before step_one and steps.
                                    Group stepGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.step_group);
                                    if (stepGroup != null) {
                                        id = R.id.step_one;
                                        TextView stepOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one);
                                        if (stepOne != null) {
                                            id = R.id.step_one_mark;
                                            TextView stepOneMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one_mark);
                                            if (stepOneMark != null) {
                                                id = R.id.step_two;
                                                TextView stepTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two);
                                                if (stepTwo != null) {
                                                    id = R.id.step_two_mark;
                                                    TextView stepTwoMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two_mark);
                                                    if (stepTwoMark != null) {
                                                        id = R.id.steps;
                                                        TextView steps = (TextView) ViewBindings.findChildViewById(rootView, R.id.steps);
                                                        if (steps != null) {
                                                            id = R.id.title;
                                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                            if (title != null) {
                                                                // The root is cast to ScrollView only after all
                                                                // children are found, so a root of another class
                                                                // fails here with ClassCastException.
                                                                return new OnboardingPermissionsFragmentBinding((ScrollView) rootView, actionBarSpacing, barrier, closeButton, details, moreInfo, permissionContinue, permissionIcon, stepGroup, stepOne, stepOneMark, stepTwo, stepTwoMark, steps, title);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if both more_info and title are missing,
        // more_info is checked first, so id still holds R.id.more_info and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
