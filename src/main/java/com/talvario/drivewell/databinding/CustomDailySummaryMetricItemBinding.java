/*
 * Connects the views of the custom_daily_summary_metric_item layout to typed fields. The inflate
 * methods create the layout and pass its root to bind, which looks up the six child views by ID
 * and stores them, with the root, in a new instance. bind can also take a root inflated elsewhere,
 * as long as it is a ConstraintLayout that holds every listed ID. Callers reach the child views
 * through the public final fields and the root through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class CustomDailySummaryMetricItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group references other views by ID, and changing its visibility changes
     * the visibility of every view it references at once.
     */
    @NonNull
    public final Group durationContainer;

    @NonNull
    public final TextView itemDurationLabel;

    @NonNull
    public final TextView itemDurationValue;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemLabel;

    @NonNull
    public final TextView itemValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CustomDailySummaryMetricItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.durationContainer = group;
        this.itemDurationLabel = textView;
        this.itemDurationValue = textView2;
        this.itemIcon = imageView;
        this.itemLabel = textView3;
        this.itemValue = textView4;
    }

    @NonNull
    public static CustomDailySummaryMetricItemBinding bind(@NonNull View view) {
        // i always holds the ID about to be looked up, so when a lookup returns null the nested
        // ifs fall through to the throw with i naming that ID. For example, if item_icon is
        // absent, the first three lookups have passed and i is R.id.item_icon.
        int i = R.id.duration_container;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.duration_container);
        if (group != null) {
            i = R.id.item_duration_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_duration_label);
            if (textView != null) {
                i = R.id.item_duration_value;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.item_duration_value);
                if (textView2 != null) {
                    i = R.id.item_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_icon);
                    if (imageView != null) {
                        i = R.id.item_label;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.item_label);
                        if (textView3 != null) {
                            i = R.id.item_value;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.item_value);
                            if (textView4 != null) {
                                // The root is cast only after all six children are found. If the
                                // top view is not a ConstraintLayout, the result is a
                                // ClassCastException instead of the missing-view message.
                                return new CustomDailySummaryMetricItemBinding((ConstraintLayout) view, group, textView, textView2, imageView, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing. getResourceName gives the package:type/entry form,
        // so the message names the exact view rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomDailySummaryMetricItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the root gets no layout params from a container and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomDailySummaryMetricItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // viewGroup without adding the view. The view is attached only through addView below, and
        // when z is true viewGroup must be non-null because addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.custom_daily_summary_metric_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
