/*
 * Gives callers typed references to the views of the drive event info layout, so they need no
 * repeated lookups. Either inflate method creates the layout and hands its root to bind. bind
 * finds each required child by ID, in the order the fields are declared, and builds the holder
 * only when all ten are present; otherwise it throws before any holder exists. Once built, the
 * references are final, and getRoot returns the same root view that bind received.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ViewDriveEventInfoBinding {
    /**
     * Root of the layout, the same object passed to bind. bind casts it to ConstraintLayout only
     * after every child lookup has succeeded, so a root of another type fails with
     * ClassCastException at that point.
     */
    private final ConstraintLayout rootView;
    public final RatingBar categoryRating;
    public final FrameLayout categoryRatingContainer;
    public final RatingBar categoryRatingLow;
    public final RatingBar categoryRatingMedium;
    public final LinearLayout driveEventInfo;
    public final TextView eventDescription;
    public final TextView eventName;
    public final TextView eventNumber;
    public final ImageView nextMarkerArrow;
    public final ImageView prevMarkerArrow;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private ViewDriveEventInfoBinding(ConstraintLayout constraintLayout, RatingBar ratingBar, FrameLayout frameLayout, RatingBar ratingBar2, RatingBar ratingBar3, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.categoryRating = ratingBar;
        this.categoryRatingContainer = frameLayout;
        this.categoryRatingLow = ratingBar2;
        this.categoryRatingMedium = ratingBar3;
        this.driveEventInfo = linearLayout;
        this.eventDescription = textView;
        this.eventName = textView2;
        this.eventNumber = textView3;
        this.nextMarkerArrow = imageView;
        this.prevMarkerArrow = imageView2;
    }

    public static ViewDriveEventInfoBinding bind(View view) {
        // missingId is reassigned just before each lookup, so when a lookup returns null the throw
        // at the end reports that view's ID. For example, if the views up to event_name are found
        // but event_number is absent, missingId holds R.id.event_number and the message ends with
        // its full resource name, of the form package:id/event_number.
        int missingId = R.id.category_rating;
        RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.category_rating);
        // Each check guards all later lookups, so the search stops at the first absent view and
        // the remaining IDs are never searched.
        if (ratingBar != null) {
            missingId = R.id.category_rating_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.category_rating_container);
            if (frameLayout != null) {
                missingId = R.id.category_rating_low;
                RatingBar ratingBar2 = (RatingBar) ViewBindings.findChildViewById(view, R.id.category_rating_low);
                if (ratingBar2 != null) {
                    missingId = R.id.category_rating_medium;
                    RatingBar ratingBar3 = (RatingBar) ViewBindings.findChildViewById(view, R.id.category_rating_medium);
                    if (ratingBar3 != null) {
                        missingId = R.id.driveEventInfo;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.driveEventInfo);
                        if (linearLayout != null) {
                            missingId = R.id.event_description;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.event_description);
                            if (textView != null) {
                                missingId = R.id.event_name;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.event_name);
                                if (textView2 != null) {
                                    missingId = R.id.event_number;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.event_number);
                                    if (textView3 != null) {
                                        missingId = R.id.next_marker_arrow;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.next_marker_arrow);
                                        if (imageView != null) {
                                            missingId = R.id.prev_marker_arrow;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.prev_marker_arrow);
                                            if (imageView2 != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // argument order must match the constructor's
                                                // parameter order, since several parameters share a
                                                // type and a swap would still compile.
                                                return new ViewDriveEventInfoBinding((ConstraintLayout) view, ratingBar, frameLayout, ratingBar2, ratingBar3, linearLayout, textView, textView2, textView3, imageView, imageView2);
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
        // Every failed lookup falls through the nested ifs to this single throw. getResourceName
        // turns the numeric ID into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ViewDriveEventInfoBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDriveEventInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false, so it returns the layout's own root rather than the parent.
        // When a parent is given, it is still used to build matching layout params. Attaching is
        // done by hand below, so a true flag with a null viewGroup fails there.
        View inflate = layoutInflater.inflate(R.layout.view_drive_event_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws when the view has already been
        // added to the parent.
        return bind(inflate);
    }
}
