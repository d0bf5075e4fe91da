/*
 * Wraps an inflated map_marker_info_window layout in an object holding typed references to its
 * root and five required children. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an already inflated view straight to bind. bind looks up each child by id in
 * a fixed order. It either builds the object or throws naming the first child it could not find,
 * so an instance never holds a null view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.InfoWindowTipView;

public final class MapMarkerInfoWindowBinding {
    public final RelativeLayout infowindowContent;
    public final TextView infowindowDescription;
    public final TextView infowindowFeedback;
    public final InfoWindowTipView infowindowTipview;
    public final TextView infowindowTitle;
    /**
     * Same object as rootView: bind passes the root for both arguments, so changes made through
     * either field affect one layout.
     */
    public final RelativeLayout parentLayout;
    private final RelativeLayout rootView;

    private MapMarkerInfoWindowBinding(RelativeLayout rootView, RelativeLayout infowindowContent, TextView infowindowDescription, TextView infowindowFeedback, InfoWindowTipView infowindowTipview, TextView infowindowTitle, RelativeLayout parentLayout) {
        this.rootView = rootView;
        this.infowindowContent = infowindowContent;
        this.infowindowDescription = infowindowDescription;
        this.infowindowFeedback = infowindowFeedback;
        this.infowindowTipview = infowindowTipview;
        this.infowindowTitle = infowindowTitle;
        this.parentLayout = parentLayout;
    }

    public static MapMarkerInfoWindowBinding bind(View view) {
        // missingId always holds the id being looked up, so the exception below names the lookup
        // that returned null. For example, if the content and description views exist but the
        // feedback view does not, the message names infowindow_feedback.
        int missingId = R.id.infowindow_content;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.infowindow_content);
        if (contentLayout != null) {
            missingId = R.id.infowindow_description;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.infowindow_description);
            if (descriptionView != null) {
                missingId = R.id.infowindow_feedback;
                TextView feedbackView = (TextView) ViewBindings.findChildViewById(view, R.id.infowindow_feedback);
                if (feedbackView != null) {
                    missingId = R.id.infowindow_tipview;
                    InfoWindowTipView tipView = (InfoWindowTipView) ViewBindings.findChildViewById(view, R.id.infowindow_tipview);
                    if (tipView != null) {
                        missingId = R.id.infowindow_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.infowindow_title);
                        if (titleView != null) {
                            // The root is cast without a check, so bind throws ClassCastException
                            // if the passed view is not a RelativeLayout.
                            RelativeLayout root = (RelativeLayout) view;
                            return new MapMarkerInfoWindowBinding(root, contentLayout, descriptionView, feedbackView, tipView, titleView, root);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static MapMarkerInfoWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so viewGroup only supplies layout
     * parameters. It is then added by hand when requested, which needs a non-null viewGroup in
     * that case.
     */
    public static MapMarkerInfoWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.map_marker_info_window, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
