/*
 * Binds the fragment_map_trip2 layout to typed fields, so callers can reach its rating bars,
 * event-info card, score views, marker arrows and two included sub-layouts without repeated
 * lookups. Creation runs one way. Either inflate overload loads the layout resource and passes the
 * root view to bind. bind finds every required child, wraps the two included layouts in their own
 * bindings, and only then calls the private constructor. Because that constructor is reachable
 * only through bind, every field of a built instance is non-null and fixed. A layout that lacks
 * any required id fails in bind with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Holds one reference per required view and no other state. It does no work after construction, so
 * an instance stays tied to the single view tree it was bound from.
 */
public final class FragmentMapTrip2Binding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, exposed through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBar categoryRating;

  @NonNull
  public final FrameLayout categoryRatingContainer;

  @NonNull
  public final RatingBar categoryRatingLow;

  @NonNull
  public final RatingBar categoryRatingMedium;

  @NonNull
  public final RelativeLayout centerMapButton;

  @NonNull
  public final LinearLayout driveEventInfo;

  @NonNull
  public final CardView driveEventInfoContainer;

  @NonNull
  public final RatingBar driveRatingBarHigh;

  @NonNull
  public final RatingBar driveRatingLow;

  @NonNull
  public final RatingBar driveRatingMedium;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventNumber;

  @NonNull
  public final CardView mapFooterAnimated;

  @NonNull
  public final ImageView mapFooterPointer2;

  @NonNull
  public final RelativeLayout mapScoreBreakdown;

  /**
   * Typed as the included layout's binding rather than as a view, so that layout's own children
   * are reached through its fields.
   */
  @NonNull
  public final TripSummaryNewBinding mapTripSummary;

  @NonNull
  public final CardView mapTripSummaryContainer;

  @NonNull
  public final ImageView nextMarkerArrow;

  @NonNull
  public final ImageView prevMarkerArrow;

  /**
   * Also a nested binding for an included layout, built in bind the same way as mapTripSummary.
   */
  @NonNull
  public final ScoreBreakdownBinding scoreBreakdown;

  @NonNull
  public final RelativeLayout scoreContainer;

  @NonNull
  public final FrameLayout transparentOverlay;

  @NonNull
  public final RelativeLayout tripScore;

  @NonNull
  public final TextView tripScoreLabel;

  /**
   * Plain View because bind applies no cast to it; any view type at vw_divider is accepted.
   */
  @NonNull
  public final View vwDivider;

  @NonNull
  public final View vwTipTransparency;

  /**
   * Stores views that bind has already found and checks nothing itself. The non-null guarantee
   * therefore rests on bind being the only caller.
   */
  private FragmentMapTrip2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar categoryRating, @NonNull FrameLayout categoryRatingContainer,
      @NonNull RatingBar categoryRatingLow, @NonNull RatingBar categoryRatingMedium,
      @NonNull RelativeLayout centerMapButton, @NonNull LinearLayout driveEventInfo,
      @NonNull CardView driveEventInfoContainer, @NonNull RatingBar driveRatingBarHigh,
      @NonNull RatingBar driveRatingLow, @NonNull RatingBar driveRatingMedium,
      @NonNull TextView eventDescription, @NonNull TextView eventName, @NonNull TextView eventNumber,
      @NonNull CardView mapFooterAnimated, @NonNull ImageView mapFooterPointer2,
      @NonNull RelativeLayout mapScoreBreakdown, @NonNull TripSummaryNewBinding mapTripSummary,
      @NonNull CardView mapTripSummaryContainer, @NonNull ImageView nextMarkerArrow,
      @NonNull ImageView prevMarkerArrow, @NonNull ScoreBreakdownBinding scoreBreakdown,
      @NonNull RelativeLayout scoreContainer, @NonNull FrameLayout transparentOverlay,
      @NonNull RelativeLayout tripScore, @NonNull TextView tripScoreLabel, @NonNull View vwDivider,
      @NonNull View vwTipTransparency) {
    this.rootView = rootView;
    this.categoryRating = categoryRating;
    this.categoryRatingContainer = categoryRatingContainer;
    this.categoryRatingLow = categoryRatingLow;
    this.categoryRatingMedium = categoryRatingMedium;
    this.centerMapButton = centerMapButton;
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
    this.mapTripSummary = mapTripSummary;
    this.mapTripSummaryContainer = mapTripSummaryContainer;
    this.nextMarkerArrow = nextMarkerArrow;
    this.prevMarkerArrow = prevMarkerArrow;
    this.scoreBreakdown = scoreBreakdown;
    this.scoreContainer = scoreContainer;
    this.transparentOverlay = transparentOverlay;
    this.tripScore = tripScore;
    this.tripScoreLabel = tripScoreLabel;
    this.vwDivider = vwDivider;
    this.vwTipTransparency = vwTipTransparency;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no LayoutParams from a parent, and nothing
   * is attached. The caller must add the root to a view tree itself.
   */
  @NonNull
  public static FragmentMapTrip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * directly when the flag is true.
   */
  @NonNull
  public static FragmentMapTrip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching. A non-null parent is still used to build
    // the root's LayoutParams, so the view is sized the way that parent expects.
    View root = inflater.inflate(R.layout.fragment_map_trip2, parent, false);
    // Attaching by hand keeps root as the inflated layout's own root. Asking the inflater to
    // attach would return parent instead, which bind could not search or cast correctly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it came from this layout. Each lookup
   * searches rootView's descendants, and the root is cast only after every child has been found.
   */
  @NonNull
  public static FragmentMapTrip2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return; id still holds the id
    // that was tried last. Checks run in the order below, so if both event_name and vw_divider are
    // absent, event_name is the one reported.
    missingId: {
      id = R.id.category_rating;
      // The cast assumes the layout declares a RatingBar at this id. A view of another type throws
      // ClassCastException rather than the missing-view error.
      RatingBar categoryRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (categoryRating == null) {
        break missingId;
      }

      id = R.id.category_rating_container;
      FrameLayout categoryRatingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryRatingContainer == null) {
        break missingId;
      }

      id = R.id.category_rating_low;
      RatingBar categoryRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (categoryRatingLow == null) {
        break missingId;
      }

      id = R.id.category_rating_medium;
      RatingBar categoryRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (categoryRatingMedium == null) {
        break missingId;
      }

      id = R.id.centerMapButton;
      RelativeLayout centerMapButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerMapButton == null) {
        break missingId;
      }

      id = R.id.driveEventInfo;
      LinearLayout driveEventInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveEventInfo == null) {
        break missingId;
      }

      id = R.id.driveEventInfoContainer;
      CardView driveEventInfoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (driveEventInfoContainer == null) {
        break missingId;
      }

      id = R.id.driveRatingBarHigh;
      RatingBar driveRatingBarHigh = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (driveRatingBarHigh == null) {
        break missingId;
      }

      id = R.id.driveRatingLow;
      RatingBar driveRatingLow = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (driveRatingLow == null) {
        break missingId;
      }

      id = R.id.driveRatingMedium;
      RatingBar driveRatingMedium = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (driveRatingMedium == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_number;
      TextView eventNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventNumber == null) {
        break missingId;
      }

      id = R.id.mapFooterAnimated;
      CardView mapFooterAnimated = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapFooterAnimated == null) {
        break missingId;
      }

      id = R.id.mapFooterPointer2;
      ImageView mapFooterPointer2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapFooterPointer2 == null) {
        break missingId;
      }

      id = R.id.mapScoreBreakdown;
      RelativeLayout mapScoreBreakdown = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapScoreBreakdown == null) {
        break missingId;
      }

      id = R.id.mapTripSummary;
      // Included layout: its root is fetched as a plain View because no cast is needed, then
      // wrapped in the included layout's own binding class.
      View mapTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (mapTripSummary == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, its error appears ahead
      // of any later missing id.
      TripSummaryNewBinding binding_mapTripSummary = TripSummaryNewBinding.bind(mapTripSummary);

      id = R.id.mapTripSummaryContainer;
      CardView mapTripSummaryContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapTripSummaryContainer == null) {
        break missingId;
      }

      id = R.id.next_marker_arrow;
      ImageView nextMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextMarkerArrow == null) {
        break missingId;
      }

      id = R.id.prev_marker_arrow;
      ImageView prevMarkerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prevMarkerArrow == null) {
        break missingId;
      }

      id = R.id.scoreBreakdown;
      // Same pattern as mapTripSummary: the view is found untyped, then wrapped in its own
      // binding.
      View scoreBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown == null) {
        break missingId;
      }
      ScoreBreakdownBinding binding_scoreBreakdown = ScoreBreakdownBinding.bind(scoreBreakdown);

      id = R.id.score_container;
      RelativeLayout scoreContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.transparent_overlay;
      FrameLayout transparentOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      id = R.id.trip_score;
      RelativeLayout tripScore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripScore == null) {
        break missingId;
      }

      id = R.id.trip_score_label;
      TextView tripScoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripScoreLabel == null) {
        break missingId;
      }

      id = R.id.vw_divider;
      // No cast here, matching the plain View type of the field.
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      id = R.id.vw_tip_transparency;
      View vwTipTransparency = ViewBindings.findChildViewById(rootView, id);
      if (vwTipTransparency == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast comes last, so a missing child
      // is reported before a wrong root type would be.
      return new FragmentMapTrip2Binding((ConstraintLayout) rootView, categoryRating,
          categoryRatingContainer, categoryRatingLow, categoryRatingMedium, centerMapButton,
          driveEventInfo, driveEventInfoContainer, driveRatingBarHigh, driveRatingLow,
          driveRatingMedium, eventDescription, eventName, eventNumber, mapFooterAnimated,
          mapFooterPointer2, mapScoreBreakdown, binding_mapTripSummary, mapTripSummaryContainer,
          nextMarkerArrow, prevMarkerArrow, binding_scoreBreakdown, scoreContainer,
          transparentOverlay, tripScore, tripScoreLabel, vwDivider, vwTipTransparency);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it propagates to whoever called bind, directly or through
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
