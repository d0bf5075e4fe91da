/*
 * Binds the summary_card_collapsed layout, a FrameLayout root holding one RecyclerView found by
 * ID, and throws if that child is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class SummaryCardCollapsedBinding {
    private final FrameLayout rootView;
    public final RecyclerView metricsRecycler;

    /**
     * With a single child there is no running ID variable. The failure message uses
     * metrics_recycler directly because it is the only view that can be missing.
     */
    public static SummaryCardCollapsedBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.metrics_recycler);
        if (recyclerView != null) {
            // The root is cast to FrameLayout, so a layout with another root type fails here
            // instead.
            return new SummaryCardCollapsedBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.metrics_recycler)));
    }

    public static SummaryCardCollapsedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private SummaryCardCollapsedBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.metricsRecycler = recyclerView;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * The parent is used only for layout params during inflation. The view is added to it only
     * when attachToParent is true, which then needs a non-null viewGroup.
     */
    public static SummaryCardCollapsedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.summary_card_collapsed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
