/*
 * Maps the gps_permission_fragment layout, which has a RelativeLayout root, to a continue Button
 * and three TextViews. inflate creates the tree, optionally attaches it to a parent and calls
 * bind. bind checks the four children in a fixed order and either constructs the binding or
 * throws, naming the first missing ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class GpsPermissionFragmentBinding {
    public final Button gpsPermissionContinue;
    public final TextView gpsPermissionDescription;
    public final TextView gpsPermissionWhereTo;
    public final TextView gpsPermissionWhy;
    private final RelativeLayout rootView;

    private GpsPermissionFragmentBinding(RelativeLayout rootView, Button gpsPermissionContinue, TextView gpsPermissionDescription, TextView gpsPermissionWhereTo, TextView gpsPermissionWhy) {
        this.rootView = rootView;
        this.gpsPermissionContinue = gpsPermissionContinue;
        this.gpsPermissionDescription = gpsPermissionDescription;
        this.gpsPermissionWhereTo = gpsPermissionWhereTo;
        this.gpsPermissionWhy = gpsPermissionWhy;
    }

    public static GpsPermissionFragmentBinding bind(View view) {
        // missingId follows each lookup; if the continue button and description exist but
        // gps_permission_where_to is absent, the message names that ID and gps_permission_why is
        // not checked.
        int missingId = R.id.gps_permission_continue;
        Button gpsPermissionContinue = (Button) ViewBindings.findChildViewById(view, R.id.gps_permission_continue);
        if (gpsPermissionContinue != null) {
            missingId = R.id.gps_permission_description;
            TextView gpsPermissionDescription = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_description);
            if (gpsPermissionDescription != null) {
                missingId = R.id.gps_permission_where_to;
                TextView gpsPermissionWhereTo = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_where_to);
                if (gpsPermissionWhereTo != null) {
                    missingId = R.id.gps_permission_why;
                    TextView gpsPermissionWhy = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_why);
                    if (gpsPermissionWhy != null) {
                        // All four children were found; the passed view must be a RelativeLayout
                        // for this cast to succeed.
                        return new GpsPermissionFragmentBinding((RelativeLayout) view, gpsPermissionContinue, gpsPermissionDescription, gpsPermissionWhereTo, gpsPermissionWhy);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static GpsPermissionFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static GpsPermissionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the method can return the inflated root itself; attaching
        // happens by hand below.
        View inflate = layoutInflater.inflate(R.layout.gps_permission_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
