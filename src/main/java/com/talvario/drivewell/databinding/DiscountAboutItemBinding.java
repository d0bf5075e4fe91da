/*
 * Binds the discount_about_item layout under a FrameLayout root. It holds an event image and name,
 * an info icon, a divider, a RelativeLayout wrapper and an included seek bar section. bind looks
 * up six children in order and hands the seek bar's view to SeekerBarBinding.bind, so callers get
 * its nested holder rather than a raw view. Both inflate overloads end in bind. Any missing child
 * aborts with an exception naming it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DiscountAboutItemBinding {
    private final FrameLayout rootView;
    public final ImageView discountAboutEventImg;
    public final TextView discountAboutEventName;
    /**
     * Nested holder for the included section, built from the view found under
     * discount_about_score_seek_bar.
     */
    public final SeekerBarBinding discountAboutScoreSeekBar;
    /**
     * Kept as a plain View, so any view type carrying the divider id satisfies the lookup.
     */
    public final View divider;
    public final ImageView infoIcon;
    public final RelativeLayout rlDiscountAboutItem;

    private DiscountAboutItemBinding(FrameLayout rootView, ImageView discountAboutEventImg, TextView discountAboutEventName, SeekerBarBinding discountAboutScoreSeekBar, View divider, ImageView infoIcon, RelativeLayout rlDiscountAboutItem) {
        this.rootView = rootView;
        this.discountAboutEventImg = discountAboutEventImg;
        this.discountAboutEventName = discountAboutEventName;
        this.discountAboutScoreSeekBar = discountAboutScoreSeekBar;
        this.divider = divider;
        this.infoIcon = infoIcon;
        this.rlDiscountAboutItem = rlDiscountAboutItem;
    }

    public static DiscountAboutItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountAboutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added to parent only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.discount_about_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountAboutItemBinding bind(View rootView) {
        int id = R.id.discount_about_event_img;
        ImageView discountAboutEventImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.discount_about_event_img);
        if (discountAboutEventImg != null) {
            id = R.id.discount_about_event_name;
            TextView discountAboutEventName = (TextView) ViewBindings.findChildViewById(rootView, R.id.discount_about_event_name);
            if (discountAboutEventName != null) {
                id = R.id.discount_about_score_seek_bar;
                // Looked up without a cast, because only its presence is checked here; its own
                // children are resolved by SeekerBarBinding.bind.
                View discountAboutScoreSeekBar = ViewBindings.findChildViewById(rootView, R.id.discount_about_score_seek_bar);
                if (discountAboutScoreSeekBar != null) {
                    // Runs before the divider lookup, so any exception raised here surfaces before
                    // the remaining three views are checked.
                    SeekerBarBinding binding = SeekerBarBinding.bind(discountAboutScoreSeekBar);
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        id = R.id.info_icon;
                        ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.info_icon);
                        if (infoIcon != null) {
                            id = R.id.rl_discount_about_item;
                            RelativeLayout rlDiscountAboutItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_discount_about_item);
                            if (rlDiscountAboutItem != null) {
                                // The nested binding, not the raw seek bar view, is what the
                                // holder stores.
                                return new DiscountAboutItemBinding((FrameLayout) rootView, discountAboutEventImg, discountAboutEventName, binding, divider, infoIcon, rlDiscountAboutItem);
                            }
                        }
                    }
                }
            }
        }
        // If divider is missing, id was set to R.id.divider just before its lookup, so the message
        // names divider rather than an earlier view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }
}
