/*
 * Binds the score breakdown layout, which contains five copies of one detail sub-layout. bind
 * finds each of scoreBreakdown1 to scoreBreakdown5 under the root and wraps it at once with
 * ScoreBreakdownDetailBinding.bind. A failure inside one detail layout therefore surfaces before
 * later siblings are checked. The root itself, cast to LinearLayout, serves both as the binding's
 * root and as scoreBreakdownLayout. Any missing id is reported through a NullPointerException
 * naming it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ScoreBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five detail fields is a separate binding over its own included view, so the same
   * inner ids resolve independently per slot.
   */
  @NonNull
  public final ScoreBreakdownDetailBinding scoreBreakdown1;

  @NonNull
  public final ScoreBreakdownDetailBinding scoreBreakdown2;

  @NonNull
  public final ScoreBreakdownDetailBinding scoreBreakdown3;

  @NonNull
  public final ScoreBreakdownDetailBinding scoreBreakdown4;

  @NonNull
  public final ScoreBreakdownDetailBinding scoreBreakdown5;

  @NonNull
  public final LinearLayout scoreBreakdownLayout;

  private ScoreBreakdownBinding(@NonNull LinearLayout rootView,
      @NonNull ScoreBreakdownDetailBinding scoreBreakdown1,
      @NonNull ScoreBreakdownDetailBinding scoreBreakdown2,
      @NonNull ScoreBreakdownDetailBinding scoreBreakdown3,
      @NonNull ScoreBreakdownDetailBinding scoreBreakdown4,
      @NonNull ScoreBreakdownDetailBinding scoreBreakdown5,
      @NonNull LinearLayout scoreBreakdownLayout) {
    this.rootView = rootView;
    this.scoreBreakdown1 = scoreBreakdown1;
    this.scoreBreakdown2 = scoreBreakdown2;
    this.scoreBreakdown3 = scoreBreakdown3;
    this.scoreBreakdown4 = scoreBreakdown4;
    this.scoreBreakdown5 = scoreBreakdown5;
    this.scoreBreakdownLayout = scoreBreakdownLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root after inflation and needs parent to be non-null.
    View root = inflater.inflate(R.layout.score_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreBreakdownBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.scoreBreakdown1;
      View scoreBreakdown1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown1 == null) {
        break missingId;
      }
      // If scoreBreakdown1's view exists but its inner layout lacks an id, the nested bind throws
      // with that inner id. scoreBreakdown2 onward are then never looked up.
      ScoreBreakdownDetailBinding binding_scoreBreakdown1 = ScoreBreakdownDetailBinding.bind(scoreBreakdown1);

      id = R.id.scoreBreakdown2;
      View scoreBreakdown2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown2 == null) {
        break missingId;
      }
      ScoreBreakdownDetailBinding binding_scoreBreakdown2 = ScoreBreakdownDetailBinding.bind(scoreBreakdown2);

      id = R.id.scoreBreakdown3;
      View scoreBreakdown3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown3 == null) {
        break missingId;
      }
      ScoreBreakdownDetailBinding binding_scoreBreakdown3 = ScoreBreakdownDetailBinding.bind(scoreBreakdown3);

      id = R.id.scoreBreakdown4;
      View scoreBreakdown4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown4 == null) {
        break missingId;
      }
      ScoreBreakdownDetailBinding binding_scoreBreakdown4 = ScoreBreakdownDetailBinding.bind(scoreBreakdown4);

      id = R.id.scoreBreakdown5;
      View scoreBreakdown5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakdown5 == null) {
        break missingId;
      }
      ScoreBreakdownDetailBinding binding_scoreBreakdown5 = ScoreBreakdownDetailBinding.bind(scoreBreakdown5);

      // Taken from the root directly, with no lookup or null check, because a child search would
      // not reach the root itself. This field and getRoot therefore return the same object.
      LinearLayout scoreBreakdownLayout = (LinearLayout) rootView;

      return new ScoreBreakdownBinding((LinearLayout) rootView, binding_scoreBreakdown1,
          binding_scoreBreakdown2, binding_scoreBreakdown3, binding_scoreBreakdown4,
          binding_scoreBreakdown5, scoreBreakdownLayout);
    }
    // For example, if scoreBreakdown3 is absent, the first two nested binds have already completed
    // and id names scoreBreakdown3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
