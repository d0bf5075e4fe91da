/*
 * Holds typed references to the views of the score_breakdown_detail layout: a ConstraintLayout
 * root with two text views, three rating bars and a frame layout. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called on a tree inflated elsewhere. It looks up
 * every child by id, casts it and hands all of them to the private constructor. If any child is
 * absent, bind throws rather than returning a partly filled object, so every public field is
 * non-null once an instance exists.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ScoreBreakdownDetailBinding {
  /**
   * Private and exposed only through getRoot, which returns the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreBreakdownRatingKey;

  @NonNull
  public final RatingBar scoreBreakdownValueRatingBar;

  @NonNull
  public final RatingBar scoreBreakdownValueRatingBarLow;

  @NonNull
  public final RatingBar scoreBreakdownValueRatingBarMedium;

  @NonNull
  public final TextView scoreBreakdownValueTextView;

  @NonNull
  public final FrameLayout tripScoreRating;

  private ScoreBreakdownDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreBreakdownRatingKey, @NonNull RatingBar scoreBreakdownValueRatingBar,
      @NonNull RatingBar scoreBreakdownValueRatingBarLow,
      @NonNull RatingBar scoreBreakdownValueRatingBarMedium,
      @NonNull TextView scoreBreakdownValueTextView, @NonNull FrameLayout tripScoreRating) {
    this.rootView = rootView;
    this.scoreBreakdownRatingKey = scoreBreakdownRatingKey;
    this.scoreBreakdownValueRatingBar = scoreBreakdownValueRatingBar;
    this.scoreBreakdownValueRatingBarLow = scoreBreakdownValueRatingBarLow;
    this.scoreBreakdownValueRatingBarMedium = scoreBreakdownValueRatingBarMedium;
    this.scoreBreakdownValueTextView = scoreBreakdownValueTextView;
    this.tripScoreRating = tripScoreRating;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBreakdownDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBreakdownDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout params be made for that container, while
    // attachToRoot false leaves attachment to the next step; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.score_breakdown_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached, so the lookups do not depend on
    // attachToParent.
    return bind(root);
  }

  @NonNull
  public static ScoreBreakdownDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view just missed; for
    // example, if the rating key is found but scoreBreakdownValueRatingBar is not, id equals
    // R.id.scoreBreakdownValueRatingBar and the return below is skipped.
    missingId: {
      id = R.id.scoreBreakdownRatingKey;
      TextView scoreBreakdownRatingKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.scoreBreakdownRatingKey);
      if (scoreBreakdownRatingKey == null) {
        break missingId;
      }

      id = R.id.scoreBreakdownValueRatingBar;
      RatingBar scoreBreakdownValueRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.scoreBreakdownValueRatingBar);
      if (scoreBreakdownValueRatingBar == null) {
        break missingId;
      }

      id = R.id.scoreBreakdownValueRatingBarLow;
      RatingBar scoreBreakdownValueRatingBarLow = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.scoreBreakdownValueRatingBarLow);
      if (scoreBreakdownValueRatingBarLow == null) {
        break missingId;
      }

      id = R.id.scoreBreakdownValueRatingBarMedium;
      RatingBar scoreBreakdownValueRatingBarMedium = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.scoreBreakdownValueRatingBarMedium);
      if (scoreBreakdownValueRatingBarMedium == null) {
        break missingId;
      }

      id = R.id.scoreBreakdownValueTextView;
      TextView scoreBreakdownValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.scoreBreakdownValueTextView);
      if (scoreBreakdownValueTextView == null) {
        break missingId;
      }

      id = R.id.tripScoreRating;
      FrameLayout tripScoreRating = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tripScoreRating);
      if (tripScoreRating == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      return new ScoreBreakdownDetailBinding((ConstraintLayout) rootView, scoreBreakdownRatingKey,
          scoreBreakdownValueRatingBar, scoreBreakdownValueRatingBarLow,
          scoreBreakdownValueRatingBarMedium, scoreBreakdownValueTextView, tripScoreRating);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
