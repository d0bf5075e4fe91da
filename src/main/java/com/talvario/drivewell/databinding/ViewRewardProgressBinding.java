/*
 * Binds the reward progress layout: a text view, a car image and three containers, two of them
 * FrameLayouts. bind searches for each child by ID in declared order and tracks the current ID, so
 * the thrown message names the first one that is absent. Only after all are found does it wrap
 * them with the LinearLayout root. The inflate methods create the layout without attaching,
 * optionally add it to the parent, and then bind it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ViewRewardProgressBinding {
    public final TextView progress;
    public final FrameLayout progressContainer;
    public final ImageView rewardCar;
    /**
     * A LinearLayout found below the root. It is a separate view from rootView even though both
     * have the same type.
     */
    public final LinearLayout rewardContainer;
    private final LinearLayout rootView;
    public final FrameLayout thresholdsContainer;

    private ViewRewardProgressBinding(LinearLayout linearLayout, TextView textView, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout2, FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.progress = textView;
        this.progressContainer = frameLayout;
        this.rewardCar = imageView;
        this.rewardContainer = linearLayout2;
        this.thresholdsContainer = frameLayout2;
    }

    public static ViewRewardProgressBinding bind(View view) {
        // Example: when progress and progressContainer exist but reward_car is absent, missingId
        // is R.id.reward_car at the throw, and reward_container and thresholds_container are never
        // looked up.
        int missingId = R.id.progress;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.progress);
        if (textView != null) {
            missingId = R.id.progressContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressContainer);
            if (frameLayout != null) {
                missingId = R.id.reward_car;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.reward_car);
                if (imageView != null) {
                    missingId = R.id.reward_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.reward_container);
                    if (linearLayout != null) {
                        missingId = R.id.thresholds_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.thresholds_container);
                        if (frameLayout2 != null) {
                            // The second FrameLayout found becomes thresholdsContainer. Swapping
                            // the two FrameLayout arguments would still compile, so the order here
                            // must match the constructor.
                            return new ViewRewardProgressBinding((LinearLayout) view, textView, frameLayout, imageView, linearLayout, frameLayout2);
                        }
                    }
                }
            }
        }
        // The single exit for every failed lookup. The message carries the full resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ViewRewardProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewRewardProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false, so the returned view is the layout root. The parent, if
        // given, is used only for layout params.
        View inflate = layoutInflater.inflate(R.layout.view_reward_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional attach, so a missing child throws after the view is
        // already in the parent.
        return bind(inflate);
    }
}
