/*
 * Binds the family trip card, a CardView root holding eighteen required descendants. These cover
 * the drive details, three rating bars, a label card, a map image and their containers. bind looks
 * up every child by ID in one fixed order and creates the instance only when all are found, so
 * each public field is non-null. The first absent ID is named in a NullPointerException. The
 * inflate overloads inflate the card layout and hand its root to bind. Callers then fill the views
 * through the fields and place getRoot() into their own hierarchy.
 */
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
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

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
    /**
     * All three rating bars are required children. bind fails if any one of them is missing from
     * the layout, even when callers show only one.
     */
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
    /**
     * labelLayout shares the root's CardView type but is found as a descendant. It is always a
     * separate object from rootView.
     */
    @NonNull
    public final CardView labelLayout;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final ImageView lowBatteryIcon;
    /**
     * The map view is a plain ImageView. The layout element under map must be an ImageView or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final ImageView map;
    @NonNull
    public final RelativeLayout mapContainer;
    @NonNull
    public final FrameLayout ratingBarContainer;
    /**
     * Private and reachable only through getRoot_2, typed as CardView, or getRoot, typed as View.
     */
    @NonNull
    private final CardView rootView;
    /**
     * tripLayout is the last child that bind looks up.
     */
    @NonNull
    public final LinearLayout tripLayout;

    /**
     * Private, so only bind constructs instances. Many adjacent parameters share TextView,
     * ImageView or RatingBar types, so a reordered argument would still compile and would bind the
     * wrong view.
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
        // missingId is updated before each lookup, so whichever null check fails leaves the
        // matching ID behind. If everything through map resolves but map_container is absent,
        // missingId holds R.id.map_container and the message names it.
        int missingId = R.id.bottom_container;
        RelativeLayout bottomContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
        if (bottomContainer != null) {
            // The IDs mix snake_case and camelCase names. Each constant must match the layout's ID
            // exactly, or the lookup returns null and binding throws.
            missingId = R.id.driveContainer;
            LinearLayout driveContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.driveContainer);
            if (driveContainer != null) {
                missingId = R.id.driveDistanceForDurationTextView;
                TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.driveDistanceForDurationTextView);
                if (driveDistanceForDurationTextView != null) {
                    missingId = R.id.driveLabelImageView;
                    ImageView driveLabelImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.driveLabelImageView);
                    if (driveLabelImageView != null) {
                        missingId = R.id.driveLocationTextView;
                        TextView driveLocationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.driveLocationTextView);
                        if (driveLocationTextView != null) {
                            missingId = R.id.driveRatingBar;
                            // Each RatingBar lookup is cast immediately. A different view type
                            // under these IDs throws ClassCastException before the null check.
                            RatingBar driveRatingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.driveRatingBar);
                            if (driveRatingBar != null) {
                                missingId = R.id.driveRatingBarLow;
                                RatingBar driveRatingBarLow = (RatingBar) ViewBindings.findChildViewById(view, R.id.driveRatingBarLow);
                                if (driveRatingBarLow != null) {
                                    missingId = R.id.driveRatingBarMedium;
                                    RatingBar driveRatingBarMedium = (RatingBar) ViewBindings.findChildViewById(view, R.id.driveRatingBarMedium);
                                    if (driveRatingBarMedium != null) {
                                        missingId = R.id.driveStartTimeTextView;
                                        TextView driveStartTimeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.driveStartTimeTextView);
                                        if (driveStartTimeTextView != null) {
                                            missingId = R.id.driveStatusTextView;
                                            TextView driveStatusTextView = (TextView) ViewBindings.findChildViewById(view, R.id.driveStatusTextView);
                                            if (driveStatusTextView != null) {
                                                missingId = R.id.driveVehicleName;
                                                TextView driveVehicleName = (TextView) ViewBindings.findChildViewById(view, R.id.driveVehicleName);
                                                if (driveVehicleName != null) {
                                                    missingId = R.id.label_layout;
                                                    // findChildViewById skips the root itself, so this
                                                    // lookup can only return a nested CardView.
                                                    CardView labelLayout = (CardView) ViewBindings.findChildViewById(view, R.id.label_layout);
                                                    if (labelLayout != null) {
                                                        missingId = R.id.label_title;
                                                        TextView labelTitle = (TextView) ViewBindings.findChildViewById(view, R.id.label_title);
                                                        if (labelTitle != null) {
                                                            missingId = R.id.low_battery_icon;
                                                            ImageView lowBatteryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.low_battery_icon);
                                                            if (lowBatteryIcon != null) {
                                                                missingId = R.id.map;
                                                                ImageView map = (ImageView) ViewBindings.findChildViewById(view, R.id.map);
                                                                if (map != null) {
                                                                    missingId = R.id.map_container;
                                                                    RelativeLayout mapContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.map_container);
                                                                    if (mapContainer != null) {
                                                                        missingId = R.id.rating_bar_container;
                                                                        FrameLayout ratingBarContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.rating_bar_container);
                                                                        if (ratingBarContainer != null) {
                                                                            missingId = R.id.tripLayout;
                                                                            // Only after this final lookup succeeds does
                                                                            // construction proceed. Earlier failures fall
                                                                            // through every nested block to the throw.
                                                                            LinearLayout tripLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tripLayout);
                                                                            if (tripLayout != null) {
                                                                                // The root is cast to CardView here, after all
                                                                                // eighteen children are found. A root of another
                                                                                // type fails at this point with ClassCastException.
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
        // getResourceName renders missingId in package:type/entry form, so the message identifies
        // the exact absent child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout params cannot come from a parent here. The
        // result is never attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same CardView as getRoot_2, typed as View.
        return getRoot_2();
    }

    @NonNull
    public static FamilyTripContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false in this call, and the parent is used only for layout
        // params. Attachment happens only through addView below.
        View root = layoutInflater.inflate(R.layout.family_trip_container, viewGroup, false);
        if (attachToParent) {
            // viewGroup may be null per its annotation. With attachToParent true and a null
            // parent, this call throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CardView getRoot_2() {
        // Returns the root captured when bind built the instance.
        return this.rootView;
    }
}
