/*
 * Binds the transportation_mode_label_definition_layout layout, a RelativeLayout root with a
 * Button, a title TextView, a GridView and a second TextView. It shares the ids cancel_trip_label,
 * trans_mode_grid and travelModeText with TransportationModeLayoutBinding, but also requires a
 * title and uses a different root type. bind resolves the four children in order, and inflate
 * creates the tree and delegates to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TransportationModeLabelDefinitionLayoutBinding {
    /**
     * Root passed to bind, held as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final Button cancelTripLabel;
    public final TextView title;
    /**
     * GridView reference; whatever fills the grid is attached by the caller through this field.
     */
    public final GridView transModeGrid;
    public final TextView travelModeText;

    private TransportationModeLabelDefinitionLayoutBinding(RelativeLayout rootView, Button cancelTripLabel, TextView title, GridView transModeGrid, TextView travelModeText) {
        this.rootView = rootView;
        this.cancelTripLabel = cancelTripLabel;
        this.title = title;
        this.transModeGrid = transModeGrid;
        this.travelModeText = travelModeText;
    }

    /**
     * Lookups stop at the first null. If cancel_trip_label exists but title does not, the message
     * names R.id.title and trans_mode_grid is never searched.
     */
    public static TransportationModeLabelDefinitionLayoutBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.cancel_trip_label;
        Button cancelTripLabel = (Button) ViewBindings.findChildViewById(view, R.id.cancel_trip_label);
        if (cancelTripLabel != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                missingId = R.id.trans_mode_grid;
                // Expects a GridView under this id; another type throws ClassCastException rather
                // than the missing-view error.
                GridView transModeGrid = (GridView) ViewBindings.findChildViewById(view, R.id.trans_mode_grid);
                if (transModeGrid != null) {
                    missingId = R.id.travelModeText;
                    TextView travelModeText = (TextView) ViewBindings.findChildViewById(view, R.id.travelModeText);
                    if (travelModeText != null) {
                        // The root cast needs a RelativeLayout, so this binding cannot be used on
                        // the LinearLayout-rooted transportation_mode_layout despite the shared
                        // child ids.
                        return new TransportationModeLabelDefinitionLayoutBinding((RelativeLayout) view, cancelTripLabel, title, transModeGrid, travelModeText);
                    }
                }
            }
        }
        // Thrown only after a null lookup; the message carries the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TransportationModeLabelDefinitionLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates detached, with no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TransportationModeLabelDefinitionLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and viewGroup only
        // supplies layout params.
        View view = layoutInflater.inflate(R.layout.transportation_mode_label_definition_layout, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
