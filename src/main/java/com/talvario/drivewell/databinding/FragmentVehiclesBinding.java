/*
 * Binds the views of the fragment_vehicles layout to typed fields so callers reach each child
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each required child by ID in a fixed
 * order and casts it to its expected widget type. If any lookup returns null, it stops there and
 * throws, naming that ID; otherwise it passes every view to the private constructor. getRoot and
 * getRoot_2 both return the root RelativeLayout held by the instance.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentVehiclesBinding {
    /**
     * Set from the view passed to bind, cast to RelativeLayout, so the layout's root must be that
     * type or the cast throws ClassCastException.
     */
    private final RelativeLayout rootView;
    public final Button addVehicleButton;
    public final TextView enableTagHelp;
    public final TextView enableTagSkip;
    public final LinearLayout footer;
    public final LinearLayout header;
    public final TextView introHeaderBody;
    public final TextView introHeaderTitle;
    public final ProgressBar loading;
    public final ListView vehiclesList;
    public final TextView vehiclesListEmpty;
    public final TextView vehiclesListHeader;
    public final LinearLayout vehiclesListLayout;
    public final LinearLayout vehiclesListParent;

    /**
     * Private, so instances come only from bind after every child has been found non-null; no
     * field is reassigned afterwards.
     */
    private FragmentVehiclesBinding(RelativeLayout rootView, Button addVehicleButton, TextView enableTagHelp, TextView enableTagSkip, LinearLayout footer, LinearLayout header, TextView introHeaderBody, TextView introHeaderTitle, ProgressBar loading, ListView vehiclesList, TextView vehiclesListEmpty, TextView vehiclesListHeader, LinearLayout vehiclesListLayout, LinearLayout vehiclesListParent) {
        this.rootView = rootView;
        this.addVehicleButton = addVehicleButton;
        this.enableTagHelp = enableTagHelp;
        this.enableTagSkip = enableTagSkip;
        this.footer = footer;
        this.header = header;
        this.introHeaderBody = introHeaderBody;
        this.introHeaderTitle = introHeaderTitle;
        this.loading = loading;
        this.vehiclesList = vehiclesList;
        this.vehiclesListEmpty = vehiclesListEmpty;
        this.vehiclesListHeader = vehiclesListHeader;
        this.vehiclesListLayout = vehiclesListLayout;
        this.vehiclesListParent = vehiclesListParent;
    }

    /**
     * Children are searched for beneath the given view, which itself becomes the root.
     */
    public static FragmentVehiclesBinding bind(View view) {
        // missingId is advanced before each lookup, so when one fails and control falls out of the
        // nested ifs it holds the ID that was not found. For example, if addVehicleButton and
        // enableTagHelp are found but enableTagSkip is null, the throw reports R.id.enableTagSkip
        // and the later ten lookups never run.
        int missingId = R.id.addVehicleButton;
        // Each cast assumes the view with this ID has this type; a different widget type throws
        // ClassCastException rather than the NullPointerException at the end.
        Button addVehicleButton = (Button) ViewBindings.findChildViewById(view, R.id.addVehicleButton);
        if (addVehicleButton != null) {
            missingId = R.id.enableTagHelp;
            TextView enableTagHelp = (TextView) ViewBindings.findChildViewById(view, R.id.enableTagHelp);
            if (enableTagHelp != null) {
                missingId = R.id.enableTagSkip;
                TextView enableTagSkip = (TextView) ViewBindings.findChildViewById(view, R.id.enableTagSkip);
                if (enableTagSkip != null) {
                    missingId = R.id.footer;
                    LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer);
                    if (footer != null) {
                        missingId = R.id.header;
                        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
                        if (header != null) {
                            missingId = R.id.intro_header_body;
                            TextView introHeaderBody = (TextView) ViewBindings.findChildViewById(view, R.id.intro_header_body);
                            if (introHeaderBody != null) {
                                missingId = R.id.intro_header_title;
                                TextView introHeaderTitle = (TextView) ViewBindings.findChildViewById(view, R.id.intro_header_title);
                                if (introHeaderTitle != null) {
                                    missingId = R.id.loading;
                                    ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                                    if (loading != null) {
                                        missingId = R.id.vehiclesList;
                                        ListView vehiclesList = (ListView) ViewBindings.findChildViewById(view, R.id.vehiclesList);
                                        if (vehiclesList != null) {
                                            missingId = R.id.vehiclesList_empty;
                                            TextView vehiclesListEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.vehiclesList_empty);
                                            if (vehiclesListEmpty != null) {
                                                missingId = R.id.vehicles_list_header;
                                                TextView vehiclesListHeader = (TextView) ViewBindings.findChildViewById(view, R.id.vehicles_list_header);
                                                if (vehiclesListHeader != null) {
                                                    missingId = R.id.vehicles_list_layout;
                                                    LinearLayout vehiclesListLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vehicles_list_layout);
                                                    if (vehiclesListLayout != null) {
                                                        missingId = R.id.vehiclesListParent;
                                                        LinearLayout vehiclesListParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vehiclesListParent);
                                                        if (vehiclesListParent != null) {
                                                            // Reached only when all thirteen lookups returned a
                                                            // view.
                                                            return new FragmentVehiclesBinding((RelativeLayout) view, addVehicleButton, enableTagHelp, enableTagSkip, footer, header, introHeaderBody, introHeaderTitle, loading, vehiclesList, vehiclesListEmpty, vehiclesListHeader, vehiclesListLayout, vehiclesListParent);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only one missing view is reported even when several are absent, because the checks stop
        // at the first null; the ID is turned into its full resource name through the view's
        // Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Delegates with no parent and no attach, so the root gets no layout params derived from a
     * parent.
     */
    public static FragmentVehiclesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        // Returns the same object as getRoot_2, typed as a plain View.
        return getRoot_2();
    }

    public static FragmentVehiclesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
        // view is the new root rather than the parent; layout params are still derived from
        // viewGroup when it is non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_vehicles, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here, before
            // bind runs.
            viewGroup.addView(inflate);
        }
        // bind runs after the optional attach, so a missing child throws only after the root has
        // already been added to viewGroup.
        return bind(inflate);
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
