/*
 * Binds the fragment_request_location_android_11 layout to final fields: a title, details and
 * steps texts, two step texts each with a separate mark text, a more_info text, a preview image
 * and a continue button. bind walks ten required lookups in a fixed chain, and only the innermost
 * branch builds the object. Any null lookup drops through every enclosing if to the single throw.
 * The ScrollView root is cast at construction and returned by getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentRequestLocationAndroid11Binding {
    public final TextView details;
    public final Button gpsPermissionContinue;
    public final TextView moreInfo;
    public final ImageView requestPreviewImg;
    private final ScrollView rootView;
    public final TextView stepOne;
    public final TextView stepOneMark;
    public final TextView stepTwo;
    public final TextView stepTwoMark;
    public final TextView steps;
    public final TextView title;

    private FragmentRequestLocationAndroid11Binding(ScrollView rootView, TextView details, Button gpsPermissionContinue, TextView moreInfo, ImageView requestPreviewImg, TextView stepOne, TextView stepOneMark, TextView stepTwo, TextView stepTwoMark, TextView steps, TextView title) {
        this.rootView = rootView;
        this.details = details;
        this.gpsPermissionContinue = gpsPermissionContinue;
        this.moreInfo = moreInfo;
        this.requestPreviewImg = requestPreviewImg;
        this.stepOne = stepOne;
        this.stepOneMark = stepOneMark;
        this.stepTwo = stepTwo;
        this.stepTwoMark = stepTwoMark;
        this.steps = steps;
        this.title = title;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentRequestLocationAndroid11Binding inflate(LayoutInflater inflater) {
        // Without a parent the root is returned unattached, and layout attributes that need a
        // parent are not applied.
        return inflate(inflater, null, false);
    }

    public static FragmentRequestLocationAndroid11Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the inflated ScrollView;
        // attachment to parent happens afterwards, only on request.
        View root = inflater.inflate(R.layout.fragment_request_location_android_11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRequestLocationAndroid11Binding bind(View rootView) {
        // id is updated before each of the ten lookups so the exception names the first absent
        // view; e.g. with details, the continue button and more_info found but request_preview_img
        // absent, it names request_preview_img.
        int id = R.id.details;
        TextView details = (TextView) ViewBindings.findChildViewById(rootView, R.id.details);
        if (details != null) {
            id = R.id.gps_permission_continue;
            // The cast requires the view under gps_permission_continue to be a Button; another
            // widget class there throws ClassCastException instead of the missing-view message.
            Button gpsPermissionContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.gps_permission_continue);
            if (gpsPermissionContinue != null) {
                id = R.id.more_info;
                TextView moreInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.more_info);
                if (moreInfo != null) {
                    id = R.id.request_preview_img;
                    ImageView requestPreviewImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.request_preview_img);
                    if (requestPreviewImg != null) {
                        id = R.id.step_one;
                        TextView stepOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one);
                        if (stepOne != null) {
                            id = R.id.step_one_mark;
                            TextView stepOneMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_one_mark);
                            if (stepOneMark != null) {
                                id = R.id.step_two;
                                TextView stepTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two);
                                if (stepTwo != null) {
                                    id = R.id.step_two_mark;
                                    TextView stepTwoMark = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_two_mark);
                                    if (stepTwoMark != null) {
                                        // steps is looked up after both step/mark pairs, so its
                                        // absence is reported only when all four of those are
                                        // present.
                                        id = R.id.steps;
                                        TextView steps  = (TextView) ViewBindings.findChildViewById(rootView, R.id.steps);
                                        if (steps  != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                            if (title != null) {
                                                // The root is cast to ScrollView only in this
                                                // innermost branch, after all ten children were
                                                // found.
                                                return new FragmentRequestLocationAndroid11Binding((ScrollView) rootView, details, gpsPermissionContinue, moreInfo, requestPreviewImg, stepOne, stepOneMark, stepTwo, stepTwoMark, steps, title);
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
        // Reached from any failed lookup; the recorded id is converted by getResourceName into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
