/*
 * Binds the transportation_mode_layout layout, a LinearLayout root with a Button, a GridView and a
 * TextView. bind finds them in that order and throws naming the first missing one. inflate builds
 * the tree and hands it to bind, so every instance holds all three views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TransportationModeLayoutBinding {
    /**
     * Root passed to bind; getRoot returns it as View, getRootView as LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button cancelTripLabel;
    public final GridView transModeGrid;
    public final TextView travelModeText;

    private TransportationModeLayoutBinding(LinearLayout rootView, Button cancelTripLabel, GridView transModeGrid, TextView travelModeText) {
        this.rootView = rootView;
        this.cancelTripLabel = cancelTripLabel;
        this.transModeGrid = transModeGrid;
        this.travelModeText = travelModeText;
    }

    /**
     * Unlike the label definition binding, no title view is required here. If trans_mode_grid were
     * missing, missingId would be R.id.trans_mode_grid at the throw, and travelModeText would not
     * be searched.
     */
    public static TransportationModeLayoutBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.cancel_trip_label;
        Button cancelTripLabel = (Button) ViewBindings.findChildViewById(view, R.id.cancel_trip_label);
        if (cancelTripLabel != null) {
            missingId = R.id.trans_mode_grid;
            GridView transModeGrid = (GridView) ViewBindings.findChildViewById(view, R.id.trans_mode_grid);
            if (transModeGrid != null) {
                missingId = R.id.travelModeText;
                TextView travelModeText = (TextView) ViewBindings.findChildViewById(view, R.id.travelModeText);
                if (travelModeText != null) {
                    // The root view itself must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new TransportationModeLayoutBinding((LinearLayout) view, cancelTripLabel, transModeGrid, travelModeText);
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns missingId into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TransportationModeLayoutBinding inflate(LayoutInflater layoutInflater) {
        // No parent: no container layout params and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TransportationModeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back, with viewGroup used only for
        // layout params.
        View view = layoutInflater.inflate(R.layout.transportation_mode_layout, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
