/*
 * Binds the drive_container layout, a LinearLayout row describing one drive. The row holds start
 * time, location, distance-for-duration and status texts, a vehicle name, a map image and its
 * container, three rating bars in a FrameLayout, a not-scored image, a low battery icon, a label
 * card with a title, and a selection checkbox. bind resolves twenty child views in a fixed order,
 * stops at the first one missing, and reuses the root itself as driveContainer. Both inflate
 * overloads funnel into bind, and the finished holder keeps only final references set once in the
 * constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DriveContainerBinding {
    /**
     * The same object as driveContainer; both getRoot methods return it.
     */
    private final LinearLayout rootView;
    public final RelativeLayout bottomContainer;
    /**
     * Not looked up by id: bind sets it to the root view, so it is the row's own LinearLayout.
     */
    public final LinearLayout driveContainer;
    public final TextView driveDistanceForDurationTextView;
    public final ImageView driveLabelImageView;
    public final LinearLayout driveLeftLayout;
    public final TextView driveLocationTextView;
    public final ImageView driveNotScoredView;
    /**
     * driveRatingBar, driveRatingBarLow and driveRatingBarMedium are three separate RatingBar
     * views, and bind fails if any one of them is absent.
     */
    public final RatingBar driveRatingBar;
    public final RatingBar driveRatingBarLow;
    public final RatingBar driveRatingBarMedium;
    public final TextView driveStartTimeTextView;
    public final TextView driveStatusTextView;
    public final TextView driveVehicleName;
    public final CardView labelLayout;
    public final TextView labelTitle;
    public final ImageView lowBatteryIcon;
    public final ImageView map;
    public final RelativeLayout mapContainer;
    public final FrameLayout ratingBarContainer;
    /**
     * Required like every other child; bind neither reads nor sets its checked state.
     */
    public final CheckBox tripIsSelectedCheckBox;
    public final LinearLayout tripLayout;

    /**
     * Receives only references that bind has already checked, so no field of a constructed holder
     * is null.
     */
    private DriveContainerBinding(LinearLayout rootView, RelativeLayout bottomContainer, LinearLayout driveContainer, TextView driveDistanceForDurationTextView, ImageView driveLabelImageView, LinearLayout driveLeftLayout, TextView driveLocationTextView, ImageView driveNotScoredView, RatingBar driveRatingBar, RatingBar driveRatingBarLow, RatingBar driveRatingBarMedium, TextView driveStartTimeTextView, TextView driveStatusTextView, TextView driveVehicleName, CardView labelLayout, TextView labelTitle, ImageView lowBatteryIcon, ImageView map, RelativeLayout mapContainer, FrameLayout ratingBarContainer, CheckBox tripIsSelectedCheckBox, LinearLayout tripLayout) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.driveContainer = driveContainer;
        this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
        this.driveLabelImageView = driveLabelImageView;
        this.driveLeftLayout = driveLeftLayout;
        this.driveLocationTextView = driveLocationTextView;
        this.driveNotScoredView = driveNotScoredView;
        this.driveRatingBar = driveRatingBar;
        this.driveRatingBarLow = driveRatingBarLow;
        this.driveRatingBarMedium = driveRatingBarMedium;
        this.driveStartTimeTextView = driveStartTimeTextView;
        this.driveStatusTextView = driveStatusTextView;
        this.driveVehicleName = driveVehicleName;
        this.labelLayout = labelLayout;
        this.labelTitle = labelTitle;
        this.lowBatteryIcon = lowBatteryIcon;
        this.map = map;
        this.mapContainer = mapContainer;
        this.ratingBarContainer = ratingBarContainer;
        this.tripIsSelectedCheckBox = tripIsSelectedCheckBox;
        this.tripLayout = tripLayout;
    }

    public static DriveContainerBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the row is built detached and without layout
        // parameters from any parent.
        return inflate(inflater, null, false);
    }

    public static DriveContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A non-null parent still supplies layout parameters, and
        // addView below attaches only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.drive_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DriveContainerBinding bind(View rootView) {
        // bottom_container is the first lookup, so a root with none of the expected children
        // reports bottom_container in the exception.
        int id = R.id.bottom_container;
        RelativeLayout bottomContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_container);
        if (bottomContainer != null) {
            // The root is cast here, after bottom_container has been found. A root that is not a
            // LinearLayout but contains bottom_container therefore fails with ClassCastException,
            // not the missing-view message.
            LinearLayout driveContainer = (LinearLayout) rootView;
            id = R.id.driveDistanceForDurationTextView;
            // Every later lookup follows the same pattern: set id, search the root's descendants
            // with findChildViewById, and continue only on a non-null result.
            TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.driveDistanceForDurationTextView);
            if (driveDistanceForDurationTextView != null) {
                id = R.id.driveLabelImageView;
                ImageView driveLabelImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.driveLabelImageView);
                if (driveLabelImageView != null) {
                    id = R.id.driveLeftLayout;
                    LinearLayout driveLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.driveLeftLayout);
                    if (driveLeftLayout != null) {
                        id = R.id.driveLocationTextView;
                        TextView driveLocationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.driveLocationTextView);
                        if (driveLocationTextView != null) {
                            id = R.id.driveNotScoredView;
                            ImageView driveNotScoredView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.driveNotScoredView);
                            if (driveNotScoredView != null) {
                                id = R.id.driveRatingBar;
                                // The three rating bars are checked in the order full, low,
                                // medium. If only the low bar is missing, id holds
                                // R.id.driveRatingBarLow when the chain stops.
                                RatingBar driveRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingBar);
                                if (driveRatingBar != null) {
                                    id = R.id.driveRatingBarLow;
                                    RatingBar driveRatingBarLow = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingBarLow);
                                    if (driveRatingBarLow != null) {
                                        id = R.id.driveRatingBarMedium;
                                        RatingBar driveRatingBarMedium = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingBarMedium);
                                        if (driveRatingBarMedium != null) {
                                            id = R.id.driveStartTimeTextView;
                                            TextView driveStartTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.driveStartTimeTextView);
                                            if (driveStartTimeTextView != null) {
                                                id = R.id.driveStatusTextView;
                                                TextView driveStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.driveStatusTextView);
                                                if (driveStatusTextView != null) {
                                                    id = R.id.driveVehicleName;
                                                    TextView driveVehicleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.driveVehicleName);
                                                    if (driveVehicleName != null) {
                                                        id = R.id.label_layout;
                                                        // Cast to the androidx CardView, so the view under
                                                        // label_layout must be that class or a subclass.
                                                        CardView labelLayout = (CardView) ViewBindings.findChildViewById(rootView, R.id.label_layout);
                                                        if (labelLayout != null) {
                                                            id = R.id.label_title;
                                                            TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_title);
                                                            if (labelTitle != null) {
                                                                id = R.id.low_battery_icon;
                                                                ImageView lowBatteryIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.low_battery_icon);
                                                                if (lowBatteryIcon != null) {
                                                                    id = R.id.map;
                                                                    // Bound as an ImageView; the cast throws
                                                                    // ClassCastException if the layout puts another view
                                                                    // type under this id.
                                                                    ImageView map = (ImageView) ViewBindings.findChildViewById(rootView, R.id.map);
                                                                    if (map != null) {
                                                                        id = R.id.map_container;
                                                                        RelativeLayout mapContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.map_container);
                                                                        if (mapContainer != null) {
                                                                            id = R.id.rating_bar_container;
                                                                            // The rating bar container must be a FrameLayout for
                                                                            // this cast to succeed.
                                                                            FrameLayout ratingBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.rating_bar_container);
                                                                            if (ratingBarContainer != null) {
                                                                                id = R.id.tripIsSelectedCheckBox;
                                                                                // tripIsSelectedCheckBox and tripLayout are the last
                                                                                // two lookups, so their absence is only reported
                                                                                // once all eighteen earlier views were found.
                                                                                CheckBox tripIsSelectedCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.tripIsSelectedCheckBox);
                                                                                if (tripIsSelectedCheckBox != null) {
                                                                                    id = R.id.tripLayout;
                                                                                    LinearLayout tripLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tripLayout);
                                                                                    if (tripLayout != null) {
                                                                                        // Reached only when all twenty lookups succeed; the
                                                                                        // root is passed twice, once as rootView and once as
                                                                                        // driveContainer.
                                                                                        return new DriveContainerBinding((LinearLayout) rootView, bottomContainer, driveContainer, driveDistanceForDurationTextView, driveLabelImageView, driveLeftLayout, driveLocationTextView, driveNotScoredView, driveRatingBar, driveRatingBarLow, driveRatingBarMedium, driveStartTimeTextView, driveStatusTextView, driveVehicleName, labelLayout, labelTitle, lowBatteryIcon, map, mapContainer, ratingBarContainer, tripIsSelectedCheckBox, tripLayout);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one missing; getResourceName turns
        // it into its package-qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot_2, typed as a plain View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Returns the root with its LinearLayout type, which is also the object held in
     * driveContainer.
     */
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
