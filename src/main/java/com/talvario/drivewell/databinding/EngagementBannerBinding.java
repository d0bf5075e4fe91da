/*
 * Binds the banner layout, whose ConstraintLayout root must contain an icon image, a body text and
 * a title text. Either inflate the layout and bind its root, or bind a view that is already
 * inflated. A missing child aborts binding with an exception naming its ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class EngagementBannerBinding {
    @NonNull
    public final ImageView bannerIcon;
    @NonNull
    public final TextView bannerText;
    @NonNull
    public final TextView bannerTitleText;
    @NonNull
    private final ConstraintLayout rootView;

    private EngagementBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerIcon,
            @NonNull TextView bannerText, @NonNull TextView bannerTitleText) {
        this.rootView = rootView;
        this.bannerIcon = bannerIcon;
        this.bannerText = bannerText;
        this.bannerTitleText = bannerTitleText;
    }

    @NonNull
    public static EngagementBannerBinding bind(@NonNull View view) {
        // The three lookups run in a fixed order, and each one first advances missingId. If
        // banner_icon and banner_text exist but banner_title_text does not, the error names
        // banner_title_text.
        int missingId = R.id.banner_icon;
        ImageView bannerIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.banner_icon);
        if (bannerIcon != null) {
            missingId = R.id.banner_text;
            TextView bannerText = (TextView) ViewBindings.findChildViewById(view, R.id.banner_text);
            if (bannerText != null) {
                missingId = R.id.banner_title_text;
                TextView bannerTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.banner_title_text);
                if (bannerTitleText != null) {
                    // The root is cast to ConstraintLayout only here, after every child is found.
                    // A wrong root type therefore throws ClassCastException.
                    return new EngagementBannerBinding((ConstraintLayout) view, bannerIcon, bannerText, bannerTitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static EngagementBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static EngagementBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false in this call. Attaching happens only through addView when
        // asked, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.engagement_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
