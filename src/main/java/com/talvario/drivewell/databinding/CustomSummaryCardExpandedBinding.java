/*
 * Binds the custom_summary_card_expanded layout, a FrameLayout root with one RecyclerView, so
 * callers reach the list through metricsBreakdownRecycler and the frame through getRoot. inflate
 * builds the layout and hands it to bind. bind fails with a NullPointerException naming
 * metrics_breakdown_recycler if that child is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class CustomSummaryCardExpandedBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView metricsBreakdownRecycler;

    private CustomSummaryCardExpandedBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.metricsBreakdownRecycler = recyclerView;
    }

    @NonNull
    public static CustomSummaryCardExpandedBinding bind(@NonNull View view) {
        // There is only one required child, so its ID goes straight into the message and no
        // running ID variable is needed.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.metrics_breakdown_recycler);
        if (recyclerView != null) {
            // The root is cast only after the child is found. A root that is not a FrameLayout
            // therefore fails with ClassCastException rather than the missing-view message.
            return new CustomSummaryCardExpandedBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.metrics_breakdown_recycler)));
    }

    @NonNull
    public static CustomSummaryCardExpandedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomSummaryCardExpandedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout params. The view is
        // added by hand only when z is true, and in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.custom_summary_card_expanded, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
