package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.b1;

import com.talvario.drivewell.R;

/**
 * Binding for family_trip_container: a CardView root with eighteen required views. One of them,
 * labelLayout, is also a CardView.
 */
public final class FamilyTripContainerBinding {
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final LinearLayout driveContainer;
    @NonNull
    public final TextView driveDistanceForDurationTextView;
    @NonNull
    public final ImageView driveLabelImageView;
    @NonNull
    public final TextView driveLocationTextView;
    @NonNull
    public final RatingBar driveRatingBar;
    @NonNull
    public final RatingBar driveRatingBarLow;
    @NonNull
    public final RatingBar driveRatingBarMedium;
    @NonNull
    public final TextView driveStartTimeTextView;
    @NonNull
    public final TextView driveStatusTextView;
    @NonNull
    public final TextView driveVehicleName;
    @NonNull
    public final CardView labelLayout;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final ImageView lowBatteryIcon;
    @NonNull
    public final ImageView map;
    @NonNull
    public final RelativeLayout mapContainer;
    @NonNull
    public final FrameLayout ratingBarContainer;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final LinearLayout tripLayout;

    /**
     * Argument order must match the call in bind. Parameters share types (six TextViews, three
     * RatingBars, three ImageViews, two RelativeLayouts, two LinearLayouts), so a swap compiles
     * silently and binds the wrong view.
     */
    private FamilyTripContainerBinding(@NonNull CardView rootView, @NonNull RelativeLayout bottomContainer,
            @NonNull LinearLayout driveContainer, @NonNull TextView driveDistanceForDurationTextView,
            @NonNull ImageView driveLabelImageView, @NonNull TextView driveLocationTextView,
            @NonNull RatingBar driveRatingBar, @NonNull RatingBar driveRatingBarLow,
            @NonNull RatingBar driveRatingBarMedium, @NonNull TextView driveStartTimeTextView,
            @NonNull TextView driveStatusTextView, @NonNull TextView driveVehicleName, @NonNull CardView labelLayout,
            @NonNull TextView labelTitle, @NonNull ImageView lowBatteryIcon, @NonNull ImageView map,
            @NonNull RelativeLayout mapContainer, @NonNull FrameLayout ratingBarContainer,
            @NonNull LinearLayout tripLayout) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.driveContainer = driveContainer;
        this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
        this.driveLabelImageView = driveLabelImageView;
        this.driveLocationTextView = driveLocationTextView;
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
        this.tripLayout = tripLayout;
    }

    @NonNull
    public static FamilyTripContainerBinding bind(@NonNull View view) {
        // IDs mix snake_case and camelCase, so each must be used exactly as the layout declares
        // it. missingId is set before each lookup so the exception names the first one that came
        // back null.
        int missingId = R.id.bottom_container;
        RelativeLayout bottomContainer = (RelativeLayout) b1.p(R.id.bottom_container, view);
        if (bottomContainer != null) {
            missingId = R.id.driveContainer;
            LinearLayout driveContainer = (LinearLayout) b1.p(R.id.driveContainer, view);
            if (driveContainer != null) {
                missingId = R.id.driveDistanceForDurationTextView;
                TextView driveDistanceForDurationTextView = (TextView) b1.p(R.id.driveDistanceForDurationTextView, view);
                if (driveDistanceForDurationTextView != null) {
                    missingId = R.id.driveLabelImageView;
                    ImageView driveLabelImageView = (ImageView) b1.p(R.id.driveLabelImageView, view);
                    if (driveLabelImageView != null) {
                        missingId = R.id.driveLocationTextView;
                        TextView driveLocationTextView = (TextView) b1.p(R.id.driveLocationTextView, view);
                        if (driveLocationTextView != null) {
                            missingId = R.id.driveRatingBar;
                            // All three rating bars are required. A layout that drops any of them
                            // makes bind throw.
                            RatingBar driveRatingBar = (RatingBar) b1.p(R.id.driveRatingBar, view);
                            if (driveRatingBar != null) {
                                missingId = R.id.driveRatingBarLow;
                                RatingBar driveRatingBarLow = (RatingBar) b1.p(R.id.driveRatingBarLow, view);
                                if (driveRatingBarLow != null) {
                                    missingId = R.id.driveRatingBarMedium;
                                    RatingBar driveRatingBarMedium = (RatingBar) b1.p(R.id.driveRatingBarMedium, view);
                                    if (driveRatingBarMedium != null) {
                                        missingId = R.id.driveStartTimeTextView;
                                        TextView driveStartTimeTextView = (TextView) b1.p(R.id.driveStartTimeTextView, view);
                                        if (driveStartTimeTextView != null) {
                                            missingId = R.id.driveStatusTextView;
                                            TextView driveStatusTextView = (TextView) b1.p(R.id.driveStatusTextView, view);
                                            if (driveStatusTextView != null) {
                                                missingId = R.id.driveVehicleName;
                                                TextView driveVehicleName = (TextView) b1.p(R.id.driveVehicleName, view);
                                                if (driveVehicleName != null) {
                                                    missingId = R.id.label_layout;
                                                    // label_layout is cast to CardView and sits inside
                                                    // the CardView root. Any other type under this ID
                                                    // throws ClassCastException.
                                                    CardView labelLayout = (CardView) b1.p(R.id.label_layout, view);
                                                    if (labelLayout != null) {
                                                        missingId = R.id.label_title;
                                                        TextView labelTitle = (TextView) b1.p(R.id.label_title, view);
                                                        if (labelTitle != null) {
                                                            missingId = R.id.low_battery_icon;
                                                            ImageView lowBatteryIcon = (ImageView) b1.p(R.id.low_battery_icon, view);
                                                            if (lowBatteryIcon != null) {
                                                                missingId = R.id.map;
                                                                // map is cast to ImageView, so the layout must
                                                                // declare an ImageView or a subclass under this ID.
                                                                ImageView map = (ImageView) b1.p(R.id.map, view);
                                                                if (map != null) {
                                                                    missingId = R.id.map_container;
                                                                    RelativeLayout mapContainer = (RelativeLayout) b1.p(R.id.map_container, view);
                                                                    if (mapContainer != null) {
                                                                        missingId = R.id.rating_bar_container;
                                                                        FrameLayout ratingBarContainer = (FrameLayout) b1.p(R.id.rating_bar_container, view);
                                                                        if (ratingBarContainer != null) {
                                                                            missingId = R.id.tripLayout;
                                                                            LinearLayout tripLayout = (LinearLayout) b1.p(R.id.tripLayout, view);
                                                                            if (tripLayout != null) {
                                                                                // The root is cast to CardView only after all
                                                                                // eighteen lookups succeed. A different root type
                                                                                // then throws ClassCastException and not the
                                                                                // missing-view exception.
                                                                                return new FamilyTripContainerBinding((CardView) view,
                                                                                        bottomContainer, driveContainer,
                                                                                        driveDistanceForDurationTextView,
                                                                                        driveLabelImageView,
                                                                                        driveLocationTextView,
                                                                                        driveRatingBar, driveRatingBarLow,
                                                                                        driveRatingBarMedium,
                                                                                        driveStartTimeTextView,
                                                                                        driveStatusTextView,
                                                                                        driveVehicleName, labelLayout,
                                                                                        labelTitle, lowBatteryIcon, map,
                                                                                        mapContainer, ratingBarContainer,
                                                                                        tripLayout);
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
        // The message carries only the first missing ID. Once that view is restored, a later
        // missing one is reported on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // viewGroup only supplies layout params. attachToParent true needs a non-null viewGroup,
        // or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.family_trip_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * This returns the same object as getRoot, typed as CardView, for callers that need
     * card-specific methods.
     */
    @NonNull
    public CardView getRoot_2() {
        return this.rootView;
    }
}
