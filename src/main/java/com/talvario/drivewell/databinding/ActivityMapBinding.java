/*
 * Binds the map screen layout, R.layout.activity_map, into typed fields: rating bars, text views,
 * image views, several RelativeLayout and FrameLayout panels, a toolbar, a floating action button,
 * and two included layouts wrapped in their own binding classes. Either inflate overload builds
 * the layout and passes its root to bind, which resolves twenty-seven children one after another
 * and constructs the object only if every lookup succeeds. The two included layouts are handed to
 * TripSummaryBinding and ScoreBreakdownBinding, so their inner views are checked by those classes,
 * not here. A missing view ends with a NullPointerException naming the first absent id.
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

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every public field is final and non-null once an instance exists, because only bind calls the
 * private constructor, and it does so only after each lookup has returned a view.
 */
public final class ActivityMapBinding {
    /**
     * categoryRating is the first lookup in bind, so a layout lacking it fails before any other id
     * is tried.
     */
    public final RatingBar categoryRating;
    /**
     * The container and the rating bars are found separately across the whole tree under the root;
     * bind never checks that the bars sit inside this FrameLayout.
     */
    public final FrameLayout categoryRatingContainer;
    public final RatingBar categoryRatingLow;
    public final RatingBar categoryRatingMedium;
    public final RelativeLayout centerMapButton;
    public final FloatingActionButton classificationFab;
    public final LinearLayout driveEventInfo;
    public final RelativeLayout driveEventInfoContainer;
    /**
     * These three share the RatingBar type with the category rating bars, so only argument
     * position keeps them apart in the constructor.
     */
    public final RatingBar driveRatingBarHigh;
    public final RatingBar driveRatingLow;
    public final RatingBar driveRatingMedium;
    public final TextView eventDescription;
    public final TextView eventName;
    public final TextView eventNumber;
    public final RelativeLayout mapFooterAnimated;
    public final ImageView mapFooterPointer2;
    public final RelativeLayout mapScoreBreakdown;
    public final RelativeLayout mapTripLayout;
    /**
     * Holds the binding of an included layout rather than a View; the included root is found by id
     * and then handed to TripSummaryBinding.bind.
     */
    public final TripSummaryBinding mapTripSummary;
    public final FrameLayout mapTripSummaryContainer;
    public final ImageView nextMarkerArrow;
    public final ImageView prevMarkerArrow;
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
     * root to that type.
     */
    private final LinearLayout rootView;
    /**
     * Like mapTripSummary, this field wraps an included layout in its own binding.
     */
    public final ScoreBreakdownBinding scoreBreakdown;
    public final Toolbar toolbar;
    /**
     * The same R.id.transparent_overlay id is a LinearLayout in AchievementsLayoutBinding but a
     * FrameLayout here, so the cast type belongs to each layout and code must not assume one type
     * for the id.
     */
    public final FrameLayout transparentOverlay;
    public final RelativeLayout tripScore;
    public final TextView tripScoreLabel;

    /**
     * Parameters are positional and many share a type, six RatingBars and six RelativeLayouts
     * among them, so reordering arguments in bind still compiles yet binds the wrong view to a
     * field.
     */
    private ActivityMapBinding(LinearLayout rootView, RatingBar categoryRating, FrameLayout categoryRatingContainer, RatingBar categoryRatingLow, RatingBar categoryRatingMedium, RelativeLayout centerMapButton, FloatingActionButton classificationFab, LinearLayout driveEventInfo, RelativeLayout driveEventInfoContainer, RatingBar driveRatingBarHigh, RatingBar driveRatingLow, RatingBar driveRatingMedium, TextView eventDescription, TextView eventName, TextView eventNumber, RelativeLayout mapFooterAnimated, ImageView mapFooterPointer2, RelativeLayout mapScoreBreakdown, RelativeLayout mapTripLayout, TripSummaryBinding mapTripSummary, FrameLayout mapTripSummaryContainer, ImageView nextMarkerArrow, ImageView prevMarkerArrow, ScoreBreakdownBinding scoreBreakdown, Toolbar toolbar, FrameLayout transparentOverlay, RelativeLayout tripScore, TextView tripScoreLabel) {
        this.rootView = rootView;
        this.categoryRating = categoryRating;
        this.categoryRatingContainer = categoryRatingContainer;
        this.categoryRatingLow = categoryRatingLow;
        this.categoryRatingMedium = categoryRatingMedium;
        this.centerMapButton = centerMapButton;
        this.classificationFab = classificationFab;
        this.driveEventInfo = driveEventInfo;
        this.driveEventInfoContainer = driveEventInfoContainer;
        this.driveRatingBarHigh = driveRatingBarHigh;
        this.driveRatingLow = driveRatingLow;
        this.driveRatingMedium = driveRatingMedium;
        this.eventDescription = eventDescription;
        this.eventName = eventName;
        this.eventNumber = eventNumber;
        this.mapFooterAnimated = mapFooterAnimated;
        this.mapFooterPointer2 = mapFooterPointer2;
        this.mapScoreBreakdown = mapScoreBreakdown;
        this.mapTripLayout = mapTripLayout;
        this.mapTripSummary = mapTripSummary;
        this.mapTripSummaryContainer = mapTripSummaryContainer;
        this.nextMarkerArrow = nextMarkerArrow;
        this.prevMarkerArrow = prevMarkerArrow;
        this.scoreBreakdown = scoreBreakdown;
        this.toolbar = toolbar;
        this.transparentOverlay = transparentOverlay;
        this.tripScore = tripScore;
        this.tripScoreLabel = tripScoreLabel;
    }

    /**
     * Returns the same view bind received, now typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have nothing to resolve against until
     * the view is added to some container.
     */
    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself; with true
        // it would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        // Attachment happens by hand after inflation; a true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the nesting follows the lookup
     * order and later ids are never touched once one is missing.
     */
    public static ActivityMapBinding bind(View rootView) {
        // id is updated just before each lookup so the failure path knows which one came back
        // null: if eventName is absent, every lookup through event_description succeeds, id
        // becomes R.id.event_name, the lookup returns null and the message names event_name.
        int id = R.id.category_rating;
        // findChildViewById searches the views beneath rootView, not rootView itself, and each
        // result is cast, so a view with the right id but another class throws ClassCastException
        // instead of the missing-view message.
        RatingBar categoryRating = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.category_rating);
        if (categoryRating != null) {
            id = R.id.category_rating_container;
            FrameLayout categoryRatingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.category_rating_container);
            if (categoryRatingContainer != null) {
                id = R.id.category_rating_low;
                RatingBar categoryRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.category_rating_low);
                if (categoryRatingLow != null) {
                    id = R.id.category_rating_medium;
                    RatingBar categoryRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.category_rating_medium);
                    if (categoryRatingMedium != null) {
                        id = R.id.centerMapButton;
                        RelativeLayout centerMapButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.centerMapButton);
                        if (centerMapButton != null) {
                            id = R.id.classification_fab;
                            // FloatingActionButton comes from the Material library, so the layout
                            // must declare this id on that class or a subclass for the cast to
                            // pass.
                            FloatingActionButton classificationFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.classification_fab);
                            if (classificationFab != null) {
                                id = R.id.driveEventInfo;
                                LinearLayout driveEventInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.driveEventInfo);
                                if (driveEventInfo != null) {
                                    id = R.id.driveEventInfoContainer;
                                    RelativeLayout driveEventInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.driveEventInfoContainer);
                                    if (driveEventInfoContainer != null) {
                                        id = R.id.driveRatingBarHigh;
                                        RatingBar driveRatingBarHigh = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingBarHigh);
                                        if (driveRatingBarHigh != null) {
                                            id = R.id.driveRatingLow;
                                            RatingBar driveRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingLow);
                                            if (driveRatingLow != null) {
                                                id = R.id.driveRatingMedium;
                                                RatingBar driveRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.driveRatingMedium);
                                                if (driveRatingMedium != null) {
                                                    id = R.id.event_description;
                                                    TextView eventDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_description);
                                                    if (eventDescription != null) {
                                                        id = R.id.event_name;
                                                        TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_name);
                                                        if (eventName != null) {
                                                            id = R.id.event_number;
                                                            TextView eventNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_number);
                                                            if (eventNumber != null) {
                                                                id = R.id.mapFooterAnimated;
                                                                RelativeLayout mapFooterAnimated = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mapFooterAnimated);
                                                                if (mapFooterAnimated != null) {
                                                                    id = R.id.mapFooterPointer2;
                                                                    ImageView mapFooterPointer2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mapFooterPointer2);
                                                                    if (mapFooterPointer2 != null) {
                                                                        id = R.id.mapScoreBreakdown;
                                                                        RelativeLayout mapScoreBreakdown = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mapScoreBreakdown);
                                                                        if (mapScoreBreakdown != null) {
                                                                            id = R.id.mapTripLayout;
                                                                            RelativeLayout mapTripLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mapTripLayout);
                                                                            if (mapTripLayout != null) {
                                                                                id = R.id.mapTripSummary;
                                                                                // An included layout is fetched as a plain View with
                                                                                // no cast, since its type is set by the included
                                                                                // file and it goes straight to that layout's own
                                                                                // bind.
                                                                                View mapTripSummary = ViewBindings.findChildViewById(rootView, R.id.mapTripSummary);
                                                                                if (mapTripSummary != null) {
                                                                                    // The nested bind runs before id moves on, so any
                                                                                    // exception it throws passes out of this method
                                                                                    // directly and never reaches the message built
                                                                                    // below.
                                                                                    TripSummaryBinding mapTripSummaryBind = TripSummaryBinding.bind(mapTripSummary);
                                                                                    id = R.id.mapTripSummaryContainer;
                                                                                    FrameLayout mapTripSummaryContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mapTripSummaryContainer);
                                                                                    if (mapTripSummaryContainer != null) {
                                                                                        id = R.id.next_marker_arrow;
                                                                                        ImageView nextMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next_marker_arrow);
                                                                                        if (nextMarkerArrow != null) {
                                                                                            id = R.id.prev_marker_arrow;
                                                                                            ImageView prevMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.prev_marker_arrow);
                                                                                            if (prevMarkerArrow != null) {
                                                                                                id = R.id.scoreBreakdown;
                                                                                                // The second included layout follows the same
                                                                                                // pattern as mapTripSummary.
                                                                                                View scoreBreakdown = ViewBindings.findChildViewById(rootView, R.id.scoreBreakdown);
                                                                                                if (scoreBreakdown != null) {
                                                                                                    // Like the trip summary, it is bound before id
                                                                                                    // advances, so a failure inside it bypasses the
                                                                                                    // missing-view message below.
                                                                                                    ScoreBreakdownBinding scoreBreakdownBind = ScoreBreakdownBinding.bind(scoreBreakdown);
                                                                                                    id = R.id.toolbar;
                                                                                                    // R.id.toolbar is also used by the country picker
                                                                                                    // and impact layouts; each binding searches only its
                                                                                                    // own tree, so the shared id does not collide.
                                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                    if (toolbar != null) {
                                                                                                        id = R.id.transparent_overlay;
                                                                                                        FrameLayout transparentOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.transparent_overlay);
                                                                                                        if (transparentOverlay != null) {
                                                                                                            id = R.id.trip_score;
                                                                                                            RelativeLayout tripScore = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.trip_score);
                                                                                                            if (tripScore != null) {
                                                                                                                id = R.id.trip_score_label;
                                                                                                                TextView tripScoreLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.trip_score_label);
                                                                                                                if (tripScoreLabel != null) {
                                                                                                                    // rootView is cast here, after every lookup, so a
                                                                                                                    // root that is not a LinearLayout passes all checks
                                                                                                                    // and only then raises ClassCastException;
                                                                                                                    // mapTripSummaryBind and scoreBreakdownBind fill the
                                                                                                                    // binding-typed slots.
                                                                                                                    return new ActivityMapBinding((LinearLayout) rootView, categoryRating, categoryRatingContainer, categoryRatingLow, categoryRatingMedium, centerMapButton, classificationFab, driveEventInfo, driveEventInfoContainer, driveRatingBarHigh, driveRatingLow, driveRatingMedium, eventDescription, eventName, eventNumber, mapFooterAnimated, mapFooterPointer2, mapScoreBreakdown, mapTripLayout, mapTripSummaryBind, mapTripSummaryContainer, nextMarkerArrow, prevMarkerArrow, scoreBreakdownBind, toolbar, transparentOverlay, tripScore, tripScoreLabel);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any level of the nesting with id naming the lookup that returned null;
        // getResourceName expands it to package:type/entry form, which identifies the view in a
        // crash log.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no throws clause, and a
        // missing view surfaces as a crash unless something catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
