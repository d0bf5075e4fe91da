/*
 * Binds the more_item layout, a LinearLayout root with two dividers, an inner LinearLayout, two
 * ImageViews and two TextViews, into one object. inflate builds the view and passes it to bind.
 * bind is the only caller of the private constructor; it verifies all seven children in order and
 * throws for the first absent one. Each instance therefore carries seven non-null child references
 * plus the root.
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

public final class MoreItemBinding {
    /**
     * dividerBottom and dividerTop are plain Views, and bind performs no cast on them, so their
     * actual class is not checked.
     */
    public final View dividerBottom;
    public final View dividerTop;
    /**
     * Found by id under the root and held apart from rootView; getRoot returns rootView, not this
     * layout.
     */
    public final LinearLayout moreLayout;
    public final ImageView moreNavigateArrow;
    public final ImageView rowIcon;
    public final TextView rowName;
    private final LinearLayout rootView;
    public final TextView sectionName;

    private MoreItemBinding(LinearLayout rootView, View dividerBottom, View dividerTop, LinearLayout moreLayout, ImageView moreNavigateArrow, ImageView rowIcon, TextView rowName, TextView sectionName) {
        this.rootView = rootView;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.moreLayout = moreLayout;
        this.moreNavigateArrow = moreNavigateArrow;
        this.rowIcon = rowIcon;
        this.rowName = rowName;
        this.sectionName = sectionName;
    }

    public static MoreItemBinding bind(View view) {
        // Lookup order follows the constructor's parameter order, starting with divider_bottom. If
        // that view is absent, the message names divider_bottom even when other children are
        // missing too.
        int missingId = R.id.divider_bottom;
        View bottomDivider = ViewBindings.findChildViewById(view, R.id.divider_bottom);
        if (bottomDivider != null) {
            missingId = R.id.divider_top;
            View topDivider = ViewBindings.findChildViewById(view, R.id.divider_top);
            if (topDivider != null) {
                missingId = R.id.more_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.more_layout);
                if (linearLayout != null) {
                    missingId = R.id.more_navigate_arrow;
                    ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, R.id.more_navigate_arrow);
                    if (arrowView != null) {
                        missingId = R.id.row_icon;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.row_icon);
                        if (iconView != null) {
                            missingId = R.id.row_name;
                            TextView rowNameView = (TextView) ViewBindings.findChildViewById(view, R.id.row_name);
                            if (rowNameView != null) {
                                missingId = R.id.section_name;
                                TextView sectionNameView = (TextView) ViewBindings.findChildViewById(view, R.id.section_name);
                                if (sectionNameView != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found.
                                    return new MoreItemBinding((LinearLayout) view, bottomDivider, topDivider, linearLayout, arrowView, iconView, rowNameView, sectionNameView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static MoreItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup with attach set to false lets the inflater give the root layout
     * parameters from viewGroup before any addView.
     */
    public static MoreItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.more_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Both getters return the stored root; this one widens it to View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
