/*
 * Binds the transportation_mode_item layout, a LinearLayout root holding an image and a title.
 * Unlike the horizontal item binding, there is no description view to look up. inflate builds the
 * tree and passes it to bind, which returns a binding only when both children exist.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TransportationModeItemBinding {
    /**
     * Root passed to bind; getRoot and getRootView return it.
     */
    private final LinearLayout rootView;
    public final ImageView transModeImage;
    public final TextView transModeTitle;

    private TransportationModeItemBinding(LinearLayout rootView, ImageView transModeImage, TextView transModeTitle) {
        this.rootView = rootView;
        this.transModeImage = transModeImage;
        this.transModeTitle = transModeTitle;
    }

    /**
     * The image is looked up first, so if both ids were missing the message would name
     * trans_mode_image. A found view of the wrong type throws ClassCastException at its cast
     * instead.
     */
    public static TransportationModeItemBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.trans_mode_image;
        ImageView transModeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.trans_mode_image);
        if (transModeImage != null) {
            missingId = R.id.trans_mode_title;
            TextView transModeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.trans_mode_title);
            if (transModeTitle != null) {
                // The passed view must itself be a LinearLayout for this cast to succeed.
                return new TransportationModeItemBinding((LinearLayout) view, transModeImage, transModeTitle);
            }
        }
        // missingId holds whichever id was being searched when the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TransportationModeItemBinding inflate(LayoutInflater layoutInflater) {
        // Detached inflation with no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TransportationModeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false; viewGroup only provides layout params for the new root.
        View view = layoutInflater.inflate(R.layout.transportation_mode_item, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
