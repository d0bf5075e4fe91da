/*
 * Binds the item_vehicle layout, a LinearLayout root with a vehicle image, a score text and a
 * title text, to typed final fields. inflate inflates the layout and delegates to bind. bind finds
 * the three children in order and builds the object only when all of them are non-null. Otherwise
 * it throws a NullPointerException naming the first ID it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ItemVehicleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView vehicleImage;

    public final TextView vehicleScore;

    public final TextView vehicleTitle;

    private ItemVehicleBinding( LinearLayout rootView, ImageView vehicleImage, TextView vehicleScore, TextView vehicleTitle) {
        this.rootView = rootView;
        this.vehicleImage = vehicleImage;
        this.vehicleScore = vehicleScore;
        this.vehicleTitle = vehicleTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemVehicleBinding inflate( LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since the view is added to it before binding.
     */
    public static ItemVehicleBinding inflate( LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_vehicle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * For example, if vehicle_image is present but vehicle_score is absent, i is
     * R.id.vehicle_score when the chain stops, and vehicle_title is never looked up.
     */
    public static ItemVehicleBinding bind( View view) {
        int i = R.id.vehicle_image;
        ImageView vehicleImage = (ImageView) ViewBindings.findChildViewById(view, R.id.vehicle_image);
        if (vehicleImage != null) {
            i = R.id.vehicle_score;
            TextView vehicleScore = (TextView) ViewBindings.findChildViewById(view, R.id.vehicle_score);
            if (vehicleScore != null) {
                i = R.id.vehicle_title;
                TextView vehicleTitle = (TextView) ViewBindings.findChildViewById(view, R.id.vehicle_title);
                if (vehicleTitle != null) {
                    // The root is cast to LinearLayout last, after all three children have been
                    // found.
                    return new ItemVehicleBinding((LinearLayout) view, vehicleImage, vehicleScore, vehicleTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
