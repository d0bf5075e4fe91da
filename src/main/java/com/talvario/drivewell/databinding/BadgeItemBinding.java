/*
 * Gives typed access to one badge_item cell: the badge image, a progress bar, a progress image and
 * a title inside a RelativeLayout root. Callers inflate it, with or without a parent, and read the
 * public final fields. bind walks the four ids in turn and throws as soon as one is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class BadgeItemBinding {
    public final ImageView badgeImage;
    public final ProgressBar badgeProgressbarBar;
    public final ImageView badgeProgressbarImage;
    public final TextView badgeTitle;
    /**
     * Kept private and exposed through getRoot and getRoot_2, which both return this same layout.
     */
    private final RelativeLayout rootView;

    private BadgeItemBinding(RelativeLayout rootView, ImageView badgeImage, ProgressBar badgeProgressbarBar, ImageView badgeProgressbarImage, TextView badgeTitle) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.badgeProgressbarBar = badgeProgressbarBar;
        this.badgeProgressbarImage = badgeProgressbarImage;
        this.badgeTitle = badgeTitle;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static BadgeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BadgeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; in this method the addView below is the
        // only place the root joins it.
        View root = inflater.inflate(R.layout.badge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadgeItemBinding bind(View rootView) {
        int id = R.id.badge_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
        if (imageView != null) {
            id = R.id.badge_progressbar_bar;
            // The progress bar must be a ProgressBar or a subclass; a view of another type under
            // this id throws ClassCastException on the cast.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.badge_progressbar_bar);
            if (progressBar != null) {
                id = R.id.badge_progressbar_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_progressbar_image);
                if (imageView2 != null) {
                    id = R.id.badge_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.badge_title);
                    if (textView != null) {
                        return new BadgeItemBinding((RelativeLayout) rootView, imageView, progressBar, imageView2, textView);
                    }
                }
            }
        }
        // If badge_image and badge_progressbar_bar exist but badge_progressbar_image does not, id
        // holds badge_progressbar_image when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
