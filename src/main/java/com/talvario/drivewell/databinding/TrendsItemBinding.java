/*
 * Binds one trends_item row: a ConstraintLayout root holding two AppCompatTextViews, a LineChart
 * from MPAndroidChart, a TickerView, a nested ConstraintLayout, a RelativeLayout and two
 * Guidelines. inflate creates the view tree from the layout and delegates to bind, which resolves
 * all eight ids and returns the binding or throws naming the first absent one. The result only
 * exposes views; populating the chart or ticker is left to the caller.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.github.mikephil.charting.charts.LineChart;
import com.robinhood.ticker.TickerView;

public final class TrendsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView graphTitle;

  /**
   * Guidelines are ConstraintLayout positioning helpers, yet bind still requires both of them, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout imageLabelContainer;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final TickerView score;

  /**
   * A nested ConstraintLayout under the root, separate from the private rootView.
   */
  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private; only bind calls it, after every one of the eight lookups has succeeded.
   */
  private TrendsItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView graphTitle, @NonNull Guideline guideline,
      @NonNull RelativeLayout imageLabelContainer, @NonNull LineChart linechart,
      @NonNull TickerView score, @NonNull ConstraintLayout scoreLayout,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.date = date;
    this.graphTitle = graphTitle;
    this.guideline = guideline;
    this.imageLabelContainer = imageLabelContainer;
    this.linechart = linechart;
    this.score = score;
    this.scoreLayout = scoreLayout;
    this.verticalGuideline = verticalGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, which matters if this is used to
    // build list rows; the three-argument form can pass the list container instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; attaching, if asked for, happens next
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.trends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if the layout lacks score_layout, lookups for date through score succeed, id is
   * left as R.id.score_layout, and the exception message names that id; vertical_guideline is
   * never looked up.
   */
  @NonNull
  public static TrendsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.graph_title;
      AppCompatTextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageLabelContainer;
      RelativeLayout imageLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelContainer == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.score;
      TickerView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_layout;
      ConstraintLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new TrendsItemBinding((ConstraintLayout) rootView, date, graphTitle, guideline,
          imageLabelContainer, linechart, score, scoreLayout, verticalGuideline);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
