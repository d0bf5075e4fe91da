/*
 * Binds the transportation_mode_horizontal_item layout, a LinearLayout root with a description
 * TextView, an ImageView and a title TextView. bind looks them up in that order and throws for the
 * first one absent. inflate creates the tree and delegates to bind, and both root getters return
 * the same root.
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

public final class TransportationModeHorizontalItemBinding {
    /**
     * Root passed to bind; exposed as View by getRoot and as LinearLayout by getRootView.
     */
    private final LinearLayout rootView;
    public final TextView transModeDescription;
    public final ImageView transModeImage;
    public final TextView transModeTitle;

    private TransportationModeHorizontalItemBinding(LinearLayout rootView, TextView transModeDescription, ImageView transModeImage, TextView transModeTitle) {
        this.rootView = rootView;
        this.transModeDescription = transModeDescription;
        this.transModeImage = transModeImage;
        this.transModeTitle = transModeTitle;
    }

    /**
     * If trans_mode_description is found but trans_mode_image is not, missingId is
     * R.id.trans_mode_image at the throw and the message names it; trans_mode_title is then never
     * searched.
     */
    public static TransportationModeHorizontalItemBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.trans_mode_description;
        TextView transModeDescription = (TextView) ViewBindings.findChildViewById(view, R.id.trans_mode_description);
        if (transModeDescription != null) {
            missingId = R.id.trans_mode_image;
            // Expects an ImageView under this id; another widget type fails here with
            // ClassCastException.
            ImageView transModeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.trans_mode_image);
            if (transModeImage != null) {
                missingId = R.id.trans_mode_title;
                TextView transModeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.trans_mode_title);
                if (transModeTitle != null) {
                    // The root view itself must be a LinearLayout for this cast to succeed.
                    return new TransportationModeHorizontalItemBinding((LinearLayout) view, transModeDescription, transModeImage, transModeTitle);
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the readable name of the id
        // stored in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TransportationModeHorizontalItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent, so no container layout params and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TransportationModeHorizontalItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned and viewGroup only lends layout
        // params.
        View view = layoutInflater.inflate(R.layout.transportation_mode_horizontal_item, viewGroup, false);
        if (attachToParent) {
            // Attaching needs a non-null viewGroup.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
