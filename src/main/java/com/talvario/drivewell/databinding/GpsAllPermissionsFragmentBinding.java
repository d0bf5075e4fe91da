/*
 * Binds the gps_all_permissions_fragment layout, in which the root RelativeLayout is exposed
 * twice: as the private rootView returned by getRoot_2 and as the public allPermissionsLayout
 * field. bind first requires action_bar_spacing, then takes the root itself as
 * allPermissionsLayout with no lookup, then finds seven more children in order. Any missing child
 * makes bind throw with the name of that child's ID. inflate supplies the tree and optionally
 * attaches it to a parent first.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class GpsAllPermissionsFragmentBinding {
    public final LinearLayout actionBarSpacing;
    /**
     * The same object as rootView; it comes from the view passed to bind, not from an ID lookup.
     */
    public final RelativeLayout allPermissionsLayout;
    public final ImageView closeButton;
    public final Button gpsPermissionContinue;
    public final TextView gpsPermissionDescription;
    public final LinearLayout gpsPermissionLayoutContinue;
    public final TextView gpsPermissionTitle;
    public final TextView gpsPermissionWhy;
    private final RelativeLayout rootView;
    public final TextView step;

    private GpsAllPermissionsFragmentBinding(RelativeLayout rootView, LinearLayout actionBarSpacing, RelativeLayout allPermissionsLayout, ImageView closeButton, Button gpsPermissionContinue, TextView gpsPermissionDescription, LinearLayout gpsPermissionLayoutContinue, TextView gpsPermissionTitle, TextView gpsPermissionWhy, TextView step) {
        this.rootView = rootView;
        this.actionBarSpacing = actionBarSpacing;
        this.allPermissionsLayout = allPermissionsLayout;
        this.closeButton = closeButton;
        this.gpsPermissionContinue = gpsPermissionContinue;
        this.gpsPermissionDescription = gpsPermissionDescription;
        this.gpsPermissionLayoutContinue = gpsPermissionLayoutContinue;
        this.gpsPermissionTitle = gpsPermissionTitle;
        this.gpsPermissionWhy = gpsPermissionWhy;
        this.step = step;
    }

    public static GpsAllPermissionsFragmentBinding bind(View view) {
        // If this first lookup fails, the root cast below never runs and the message names
        // R.id.action_bar_spacing.
        int missingId = R.id.action_bar_spacing;
        LinearLayout actionBarSpacing = (LinearLayout) ViewBindings.findChildViewById(view, R.id.action_bar_spacing);
        if (actionBarSpacing != null) {
            // The root view itself is the all-permissions layout
            RelativeLayout allPermissionsLayout = (RelativeLayout) view;
            // No missingId update comes before the root cast, because that step does no lookup; a
            // root that is not a RelativeLayout fails with ClassCastException after
            // action_bar_spacing was found.
            missingId = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close_button);
            if (closeButton != null) {
                missingId = R.id.gps_permission_continue;
                Button gpsPermissionContinue = (Button) ViewBindings.findChildViewById(view, R.id.gps_permission_continue);
                if (gpsPermissionContinue != null) {
                    missingId = R.id.gps_permission_description;
                    TextView gpsPermissionDescription = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_description);
                    if (gpsPermissionDescription != null) {
                        missingId = R.id.gps_permission_layout_continue;
                        LinearLayout gpsPermissionLayoutContinue = (LinearLayout) ViewBindings.findChildViewById(view, R.id.gps_permission_layout_continue);
                        if (gpsPermissionLayoutContinue != null) {
                            missingId = R.id.gps_permission_title;
                            TextView gpsPermissionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_title);
                            if (gpsPermissionTitle != null) {
                                missingId = R.id.gps_permission_why;
                                TextView gpsPermissionWhy = (TextView) ViewBindings.findChildViewById(view, R.id.gps_permission_why);
                                if (gpsPermissionWhy != null) {
                                    missingId = R.id.step;
                                    TextView step = (TextView) ViewBindings.findChildViewById(view, R.id.step);
                                    if (step != null) {
                                        // allPermissionsLayout is passed as both the first and
                                        // third argument, so rootView and allPermissionsLayout
                                        // refer to the same RelativeLayout.
                                        return new GpsAllPermissionsFragmentBinding(allPermissionsLayout, actionBarSpacing, allPermissionsLayout, closeButton, gpsPermissionContinue, gpsPermissionDescription, gpsPermissionLayoutContinue, gpsPermissionTitle, gpsPermissionWhy, step);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId here can only be one of the eight looked-up IDs, never the root.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static GpsAllPermissionsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static GpsAllPermissionsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached; it is added to viewGroup below only when attachToParent
        // is true, which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.gps_all_permissions_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
