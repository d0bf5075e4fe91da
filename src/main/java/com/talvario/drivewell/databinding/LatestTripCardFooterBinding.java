/*
 * Holds typed references to the trip card footer's views, so callers reach them without repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds seven
 * required children, fails on the first one that is absent, and passes them with the root to the
 * private constructor. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class LatestTripCardFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView distractionCountHighlight;
    @NonNull
    public final TextView distractionDetailsCountText;
    @NonNull
    public final TextView distractionDetailsTimeText;
    @NonNull
    public final TextView distractionTimeHighlight;
    @NonNull
    public final Guideline halfGuideline;
    @NonNull
    public final TextView phoneDistractionExplanationTextView;

    private LatestTripCardFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull TextView distractionCountHighlight, @NonNull TextView distractionDetailsCountText, @NonNull TextView distractionDetailsTimeText, @NonNull TextView distractionTimeHighlight, @NonNull Guideline halfGuideline, @NonNull TextView phoneDistractionExplanationTextView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.distractionCountHighlight = distractionCountHighlight;
        this.distractionDetailsCountText = distractionDetailsCountText;
        this.distractionDetailsTimeText = distractionDetailsTimeText;
        this.distractionTimeHighlight = distractionTimeHighlight;
        this.halfGuideline = halfGuideline;
        this.phoneDistractionExplanationTextView = phoneDistractionExplanationTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LatestTripCardFooterBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup just failed. The error message below reports that id.
        int id;
        missingId: {
            id = R.id.barrier;
            // findChildViewById searches below the root. Lookups run in a fixed order, so when
            // several views are absent only the first in this order is named; if both the barrier
            // and a text view are missing, only the barrier is reported.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.distraction_count_highlight;
            TextView distractionCountHighlight = ViewBindings.findChildViewById(rootView, id);
            if (distractionCountHighlight == null) {
                break missingId;
            }

            id = R.id.distraction_details_count_text;
            TextView distractionDetailsCountText = ViewBindings.findChildViewById(rootView, id);
            if (distractionDetailsCountText == null) {
                break missingId;
            }

            id = R.id.distraction_details_time_text;
            TextView distractionDetailsTimeText = ViewBindings.findChildViewById(rootView, id);
            if (distractionDetailsTimeText == null) {
                break missingId;
            }

            id = R.id.distraction_time_highlight;
            TextView distractionTimeHighlight = ViewBindings.findChildViewById(rootView, id);
            if (distractionTimeHighlight == null) {
                break missingId;
            }

            id = R.id.half_guideline;
            Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);
            if (halfGuideline == null) {
                break missingId;
            }

            id = R.id.phone_distraction_explanation_text_view;
            TextView phoneDistractionExplanationTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneDistractionExplanationTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child was found.
            return new LatestTripCardFooterBinding((ConstraintLayout) rootView, barrier,
                    distractionCountHighlight, distractionDetailsCountText,
                    distractionDetailsTimeText, distractionTimeHighlight, halfGuideline,
                    phoneDistractionExplanationTextView);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LatestTripCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater gives the root no layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LatestTripCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false lets parent supply the root's layout params while the
        // inflated root itself is returned; attaching is then done by hand. If attachToParent is
        // true, parent must be non-null, or the addView call throws.
        View root = inflater.inflate(R.layout.latest_trip_card_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
