/*
 * Builds a typed holder for the views of the activity_map_new layout, so callers reach each view
 * through a final field instead of looking it up by id. The two inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind finds every required child by id,
 * wraps the two included sub-layouts in their own binding objects, and only then calls the private
 * constructor. If any id cannot be found, bind throws a NullPointerException naming the first
 * missing one, so an instance exists only when all twenty-four children were located. Fields are
 * assigned once in the constructor and never reassigned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.ProfileCard;

public final class ActivityMapNewBinding {
  /**
   * Top-level view of the layout, reached only through getRoot; it is the view handed to bind, not
   * one found by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout centerMapButton;

  @NonNull
  public final CardView classificationFab;

  @NonNull
  public final CardView driveEventInfoContainer;

  /**
   * The three rating bars are separate views with separate ids, and bind checks them one after
   * another in the order high, low, medium.
   */
  @NonNull
  public final RatingBar driveRatingBarHigh;

  @NonNull
  public final RatingBar driveRatingLow;

  @NonNull
  public final RatingBar driveRatingMedium;

  @NonNull
  public final ImageView imgbClassification;

  @NonNull
  public final CardView mapFooterAnimated;

  @NonNull
  public final ImageView mapFooterPointer2;

  @NonNull
  public final RelativeLayout mapScoreBreakdown;

  /**
   * A nested binding for the included trip summary sub-layout rather than a plain view, so the
   * views inside that include are reached through its own fields.
   */
  @NonNull
  public final TripSummaryNewBinding mapTripSummary;

  @NonNull
  public final CardView mapTripSummaryContainer;

  /**
   * App-specific ProfileCard widget; bind casts the found view to this class, so the view under
   * profile_card_view must be a ProfileCard or a subclass.
   */
  @NonNull
  public final ProfileCard profileCardView;

  /**
   * A nested binding for the included score breakdown sub-layout, built in bind the same way as
   * mapTripSummary.
   */
  @NonNull
  public final ScoreBreakdownBinding scoreBreakdown;

  @NonNull
  public final RelativeLayout scoreContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final FrameLayout transparentOverlay;

  @NonNull
  public final ConstraintLayout tripScore;

  @NonNull
  public final TextView tripScoreLabel;

  @NonNull
  public final FrameLayout tripScoreRating;

  @NonNull
  public final TextView txtDriverClassLabel;

  @NonNull
  public final View vwDivider;

  @NonNull
  public final View vwTipTransparency;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores references without further validation.
   */
  private ActivityMapNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout centerMapButton, @NonNull CardView classificationFab,
      @NonNull CardView driveEventInfoContainer, @NonNull RatingBar driveRatingBarHigh,
      @NonNull RatingBar driveRatingLow, @NonNull RatingBar driveRatingMedium,
      @NonNull ImageView imgbClassification, @NonNull CardView mapFooterAnimated,
      @NonNull ImageView mapFooterPointer2, @NonNull RelativeLayout mapScoreBreakdown,
      @NonNull TripSummaryNewBinding mapTripSummary, @NonNull CardView mapTripSummaryContainer,
      @NonNull ProfileCard profileCardView, @NonNull ScoreBreakdownBinding scoreBreakdown,
      @NonNull RelativeLayout scoreContainer, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackground, @NonNull FrameLayout transparentOverlay,
      @NonNull ConstraintLayout tripScore, @NonNull TextView tripScoreLabel,
      @NonNull FrameLayout tripScoreRating, @NonNull TextView txtDriverClassLabel,
      @NonNull View vwDivider, @NonNull View vwTipTransparency) {
    this.rootView = rootView;
    this.centerMapButton = centerMapButton;
    this.classificationFab = classificationFab;
    this.driveEventInfoContainer = driveEventInfoContainer;
    this.driveRatingBarHigh = driveRatingBarHigh;
    this.driveRatingLow = driveRatingLow;
    this.driveRatingMedium = driveRatingMedium;
    this.imgbClassification = imgbClassification;
    this.mapFooterAnimated = mapFooterAnimated;
    this.mapFooterPointer2 = mapFooterPointer2;
    this.mapScoreBreakdown = mapScoreBreakdown;
    this.mapTripSummary = mapTripSummary;
    this.mapTripSummaryContainer = mapTripSummaryContainer;
    this.profileCardView = profileCardView;
    this.scoreBreakdown = scoreBreakdown;
    this.scoreContainer = scoreContainer;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.transparentOverlay = transparentOverlay;
    this.tripScore = tripScore;
    this.tripScoreLabel = tripScoreLabel;
    this.tripScoreRating = tripScoreRating;
    this.txtDriverClassLabel = txtDriverClassLabel;
    this.vwDivider = vwDivider;
    this.vwTipTransparency = vwTipTransparency;
  }

  /**
   * Returns the same LinearLayout that bind received, the top of the hierarchy that every field
   * points into.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from; the caller has to place the returned root itself.
   */
  @NonNull
  public static ActivityMapNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params of its own type.
    View root = inflater.inflate(R.layout.activity_map_new, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree goes through the same id checks
    // as any other view passed to bind.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order. Every lookup sets id first, so a
   * null result can break out of the labeled block with id still naming the view that failed.
   * Example: if centerMapButton is found but classification_fab is not, the break skips the
   * constructor call, id equals R.id.classification_fab, and the thrown message ends with that
   * id's full resource name.
   */
  @NonNull
  public static ActivityMapNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be reported
    // after it.
    int id;
    missingId: {
      id = R.id.centerMapButton;
      // findChildViewById searches below rootView, not rootView itself; the cast throws
      // ClassCastException if the view under this id has a different class.
      RelativeLayout centerMapButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerMapButton == null) {
        break missingId;
      }

      id = R.id.classification_fab;
      CardView classificationFab = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (classificationFab == null) {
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

      id = R.id.imgb_classification;
      ImageView imgbClassification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgbClassification == null) {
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
      // The found view is the root of the included layout, so it is only null-checked here before
      // being handed on whole.
      View mapTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (mapTripSummary == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null; the children
      // inside the include are not checked by this block.
      TripSummaryNewBinding binding_mapTripSummary = TripSummaryNewBinding.bind(mapTripSummary);

      id = R.id.mapTripSummaryContainer;
      CardView mapTripSummaryContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapTripSummaryContainer == null) {
        break missingId;
      }

      id = R.id.profile_card_view;
      ProfileCard profileCardView = (ProfileCard) ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.scoreBreakdown;
      // Same pattern as mapTripSummary: presence is checked here, then ScoreBreakdownBinding.bind
      // builds the nested binding from that subtree.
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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      ImageView toolbarBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.transparent_overlay;
      FrameLayout transparentOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      id = R.id.trip_score;
      ConstraintLayout tripScore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripScore == null) {
        break missingId;
      }

      id = R.id.trip_score_label;
      TextView tripScoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripScoreLabel == null) {
        break missingId;
      }

      id = R.id.tripScoreRating;
      FrameLayout tripScoreRating = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripScoreRating == null) {
        break missingId;
      }

      id = R.id.txt_driver_class_label;
      TextView txtDriverClassLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDriverClassLabel == null) {
        break missingId;
      }

      id = R.id.vw_divider;
      // Plain View fields need no cast, so for vw_divider and vw_tip_transparency only presence is
      // checked.
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      id = R.id.vw_tip_transparency;
      View vwTipTransparency = ViewBindings.findChildViewById(rootView, id);
      if (vwTipTransparency == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast of the root to LinearLayout
      // throws ClassCastException if the layout's root element is another class.
      return new ActivityMapNewBinding((LinearLayout) rootView, centerMapButton, classificationFab,
          driveEventInfoContainer, driveRatingBarHigh, driveRatingLow, driveRatingMedium,
          imgbClassification, mapFooterAnimated, mapFooterPointer2, mapScoreBreakdown,
          binding_mapTripSummary, mapTripSummaryContainer, profileCardView, binding_scoreBreakdown,
          scoreContainer, toolbar, toolbarBackground, transparentOverlay, tripScore, tripScoreLabel,
          tripScoreRating, txtDriverClassLabel, vwDivider, vwTipTransparency);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, and throws Resources.NotFoundException if the id is not known to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
