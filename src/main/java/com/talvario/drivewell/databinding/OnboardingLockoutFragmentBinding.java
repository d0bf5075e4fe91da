/*
 * Binds the views of the onboarding_lockout_fragment layout to final fields, so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required child by ID and either
 * builds the binding or throws with the name of the first missing view. An instance holds nothing
 * but the view references fixed when it is built, and getRoot gives back the ScrollView they were
 * found under.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * One instance covers one inflated tree, and its fields never change after construction, so a new
 * tree needs a new call to bind or inflate.
 */
public final class OnboardingLockoutFragmentBinding {
    public final Barrier barrier;
    public final TextView details;
    public final ImageButton dismissButton;
    public final Button fixButton;
    public final ImageView higLockoutIcon;
    /**
     * Private, and reached only through getRoot; bind casts the root it received to ScrollView and
     * stores that same object here.
     */
    private final ScrollView rootView;
    public final TextView stepFive;
    public final TextView stepFiveMark;
    public final TextView stepFour;
    public final TextView stepFourMark;
    public final TextView stepOne;
    public final TextView stepOneMark;
    public final TextView stepThree;
    public final TextView stepThreeMark;
    public final TextView stepTwo;
    public final TextView stepTwoMark;
    public final TextView steps;
    public final Group stepsGroup;
    public final Group stepsGroupPreciseLocation;
    public final TextView title;

    /**
     * The constructor is private, so bind is the only caller, and it passes only views that were
     * found to be non-null. The argument order must match the call in bind, where many TextView
     * parameters sit side by side, so swapping two of them would still compile and silently wire
     * the wrong view to a field.
     */
    private OnboardingLockoutFragmentBinding(ScrollView rootView, Barrier barrier, TextView details, ImageButton dismissButton, Button fixButton, ImageView higLockoutIcon, TextView stepFive, TextView stepFiveMark, TextView stepFour, TextView stepFourMark, TextView stepOne, TextView stepOneMark, TextView stepThree, TextView stepThreeMark, TextView stepTwo, TextView stepTwoMark, TextView steps, Group stepsGroup, Group stepsGroupPreciseLocation, TextView title) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.details = details;
        this.dismissButton = dismissButton;
        this.fixButton = fixButton;
        this.higLockoutIcon = higLockoutIcon;
        this.stepFive = stepFive;
        this.stepFiveMark = stepFiveMark;
        this.stepFour = stepFour;
        this.stepFourMark = stepFourMark;
        this.stepOne = stepOne;
        this.stepOneMark = stepOneMark;
        this.stepThree = stepThree;
        this.stepThreeMark = stepThreeMark;
        this.stepTwo = stepTwo;
        this.stepTwoMark = stepTwoMark;
        this.steps = steps;
        this.stepsGroup = stepsGroup;
        this.stepsGroupPreciseLocation = stepsGroupPreciseLocation;
        this.title = title;
    }

    /**
     * Inflates with no parent. LayoutInflater can then build no LayoutParams for the root from its
     * XML layout attributes, and nothing is attached, so the caller must add getRoot to a
     * container itself.
     */
    public static OnboardingLockoutFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingLockoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. parent is passed
        // only so LayoutInflater can build LayoutParams of the parent's type. The attach is done
        // by hand below so that root stays the layout's own root; inflate returns the parent
        // instead when it attaches.
        View root = inflater.inflate(R.layout.onboarding_lockout_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Checks the required views in the fixed order below and stops at the first null result from
     * findChildViewById. A binding is returned only when all nineteen checks pass.
     */
    public static OnboardingLockoutFragmentBinding bind(View rootView) {
        // id always holds the resource ID of the lookup in progress, and each step updates it
        // before searching. When a check fails, the code after the nested ifs uses it to name the
        // missing view.
        int id = R.id.barrier;
        // If a view with this ID exists but is of another class, this cast throws
        // ClassCastException instead of the missing-view exception; the same holds for every cast
        // below.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {
            id = R.id.details;
            TextView details = (TextView) ViewBindings.findChildViewById(rootView, R.id.details);
            if (details != null) {
                id = R.id.dismiss_button;
                ImageButton dismissButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.dismiss_button);
                if (dismissButton != null) {
                    id = R.id.fix_button;
                    Button fixButton = (Button) ViewBindings.findChildViewById(rootView, R.id.fix_button);
                    if (fixButton != null) {
                        id = R.id.hig_lockout_icon;
                        ImageView higLockoutIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hig_lockout_icon);
                        if (higLockoutIcon != null) {
                            // The step views are checked in name order, not step order: five,
                            // four, one, three, two.
                            id = R.id.step_five;
                            TextView stepFive = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_five);
                            if (stepFive != null) {
                                id = R.id.step_five_mark;
                                TextView stepFiveMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_five_mark);
                                if (stepFiveMark != null) {
                                    id = R.id.step_four;
                                    TextView stepFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_four);
                                    if (stepFour != null) {
                                        id = R.id.step_four_mark;
                                        TextView stepFourMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_four_mark);
                                        if (stepFourMark != null) {
                                            id = R.id.step_one;
                                            TextView stepOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one);
                                            if (stepOne != null) {
                                                id = R.id.step_one_mark;
                                                TextView stepOneMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one_mark);
                                                if (stepOneMark != null) {
                                                    id = R.id.step_three;
                                                    TextView stepThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_three);
                                                    if (stepThree != null) {
                                                        id = R.id.step_three_mark;
                                                        TextView stepThreeMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_three_mark);
                                                        if (stepThreeMark != null) {
                                                            id = R.id.step_two;
                                                            TextView stepTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two);
                                                            if (stepTwo != null) {
                                                                id = R.id.step_two_mark;
                                                                TextView stepTwoMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two_mark);
                                                                if (stepTwoMark != null) {
                                                                    id = R.id.steps;
                                                                    TextView steps = (TextView) ViewBindings.findChildViewById(rootView, R.id.steps);
                                                                    if (steps != null) {
                                                                        id = R.id.steps_group;
                                                                        Group stepsGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.steps_group);
                                                                        if (stepsGroup != null) {
                                                                            id = R.id.steps_group_precise_location;
                                                                            Group stepsGroupPreciseLocation = (Group) ViewBindings.findChildViewById(rootView, R.id.steps_group_precise_location);
                                                                            if (stepsGroupPreciseLocation != null) {
                                                                                id = R.id.title;
                                                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                if (title != null) {
                                                                                    // The root cast runs only after every child is
                                                                                    // found. So a root that is not a ScrollView fails
                                                                                    // with ClassCastException, not with the missing-view
                                                                                    // message.
                                                                                    return new OnboardingLockoutFragmentBinding((ScrollView) rootView, barrier, details, dismissButton, fixButton, higLockoutIcon, stepFive, stepFiveMark, stepFour, stepFourMark, stepOne, stepOneMark, stepThree, stepThreeMark, stepTwo, stepTwoMark, steps, stepsGroup, stepsGroupPreciseLocation, title);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if both step_one and title are
        // absent, step_one is checked first, after step_five and step_four. id still holds
        // R.id.step_one, so the message names it in the package:type/entry form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message ends with the
        // resource name of the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that bind received. Through inflate, that is the layout's own root, even
     * when it was attached to a parent.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }
}
