/*
 * Binds the fragment_dashboard_score layout: a ConstraintLayout root with two guidelines,
 * containers, labels and values for scored trips and scored distance, and a speedometer container
 * holding gauge and score images, a score text, a label and an info button. It can be created on
 * its own through inflate, or from an existing subtree through bind; the dashboard binding uses
 * bind on its dashScoreLayout child. bind resolves fourteen children by id in a fixed order and
 * either returns an instance with all of them set, or throws naming the first id it could not
 * find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDashboardScoreBinding {
  /**
   * When this binding is made by the dashboard binding, this is the same view object as the
   * dashboard's dashScoreLayout child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is an invisible ConstraintLayout helper, but it still has to be present for bind to
   * succeed.
   */
  @NonNull
  public final Guideline endGuideLine;

  /**
   * The container, its label and its value are separate fields, so their text can be changed
   * without walking the container's children.
   */
  @NonNull
  public final LinearLayout scoredDistanceContainer;

  @NonNull
  public final TextView scoredDistanceLabel;

  @NonNull
  public final TextView scoredDistanceValue;

  @NonNull
  public final LinearLayout scoredTripsContainer;

  @NonNull
  public final TextView scoredTripsLabel;

  @NonNull
  public final TextView scoredTripsValue;

  @NonNull
  public final ImageView speedoGaugeImageView;

  /**
   * Only the reference is held here; this class sets no click listener on it.
   */
  @NonNull
  public final Button speedoInfoButton;

  @NonNull
  public final TextView speedoLabel;

  @NonNull
  public final ImageView speedoScoreImageView;

  @NonNull
  public final TextView speedoScoreTextView;

  @NonNull
  public final RelativeLayout speedometerContainer;

  @NonNull
  public final Guideline startGuideLine;

  /**
   * Receives only views that bind has already found, in the same order as the fields are declared.
   */
  private FragmentDashboardScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideLine, @NonNull LinearLayout scoredDistanceContainer,
      @NonNull TextView scoredDistanceLabel, @NonNull TextView scoredDistanceValue,
      @NonNull LinearLayout scoredTripsContainer, @NonNull TextView scoredTripsLabel,
      @NonNull TextView scoredTripsValue, @NonNull ImageView speedoGaugeImageView,
      @NonNull Button speedoInfoButton, @NonNull TextView speedoLabel,
      @NonNull ImageView speedoScoreImageView, @NonNull TextView speedoScoreTextView,
      @NonNull RelativeLayout speedometerContainer, @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.endGuideLine = endGuideLine;
    this.scoredDistanceContainer = scoredDistanceContainer;
    this.scoredDistanceLabel = scoredDistanceLabel;
    this.scoredDistanceValue = scoredDistanceValue;
    this.scoredTripsContainer = scoredTripsContainer;
    this.scoredTripsLabel = scoredTripsLabel;
    this.scoredTripsValue = scoredTripsValue;
    this.speedoGaugeImageView = speedoGaugeImageView;
    this.speedoInfoButton = speedoInfoButton;
    this.speedoLabel = speedoLabel;
    this.speedoScoreImageView = speedoScoreImageView;
    this.speedoScoreTextView = speedoScoreTextView;
    this.speedometerContainer = speedometerContainer;
    this.startGuideLine = startGuideLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no root layout params, so a caller that adds the view
   * later must supply its own.
   */
  @NonNull
  public static FragmentDashboardScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root; when attachToParent is
    // true, addView attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dashboard_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen ids, from end_guide_line through start_guide_line; the first null result
   * breaks out with id still holding that lookup's id. For example, if speedoInfoButton is absent,
   * the eight lookups before it succeed, id equals R.id.speedoInfoButton, and the
   * NullPointerException message names that resource.
   */
  @NonNull
  public static FragmentDashboardScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_guide_line;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.scored_distance_container;
      LinearLayout scoredDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoredDistanceContainer == null) {
        break missingId;
      }

      id = R.id.scored_distance_label;
      TextView scoredDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoredDistanceLabel == null) {
        break missingId;
      }

      id = R.id.scored_distance_value;
      TextView scoredDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (scoredDistanceValue == null) {
        break missingId;
      }

      id = R.id.scored_trips_container;
      LinearLayout scoredTripsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoredTripsContainer == null) {
        break missingId;
      }

      id = R.id.scored_trips_label;
      TextView scoredTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoredTripsLabel == null) {
        break missingId;
      }

      id = R.id.scored_trips_value;
      TextView scoredTripsValue = ViewBindings.findChildViewById(rootView, id);
      if (scoredTripsValue == null) {
        break missingId;
      }

      id = R.id.speedoGaugeImageView;
      ImageView speedoGaugeImageView = ViewBindings.findChildViewById(rootView, id);
      if (speedoGaugeImageView == null) {
        break missingId;
      }

      id = R.id.speedoInfoButton;
      // A view with this id that is not a Button fails with ClassCastException from this
      // assignment, not with the missing-view error.
      Button speedoInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (speedoInfoButton == null) {
        break missingId;
      }

      id = R.id.speedo_label;
      TextView speedoLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedoLabel == null) {
        break missingId;
      }

      id = R.id.speedoScoreImageView;
      ImageView speedoScoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (speedoScoreImageView == null) {
        break missingId;
      }

      id = R.id.speedoScoreTextView;
      TextView speedoScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedoScoreTextView == null) {
        break missingId;
      }

      id = R.id.speedometer_container;
      RelativeLayout speedometerContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedometerContainer == null) {
        break missingId;
      }

      id = R.id.start_guide_line;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; the guidelines found above are
      // helpers of that kind of parent.
      return new FragmentDashboardScoreBinding((ConstraintLayout) rootView, endGuideLine,
          scoredDistanceContainer, scoredDistanceLabel, scoredDistanceValue, scoredTripsContainer,
          scoredTripsLabel, scoredTripsValue, speedoGaugeImageView, speedoInfoButton, speedoLabel,
          speedoScoreImageView, speedoScoreTextView, speedometerContainer, startGuideLine);
    }
    // The message carries the full resource name from getResourceName, so the failing id can be
    // matched against the layout XML.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
