/*
 * Binds the view_distraction_summary layout, whose root is a ConstraintLayout, exposing a feedback
 * label, a metric value, a trend icon with its text, and a weekly distraction label. inflate
 * creates the tree from the layout resource and delegates to bind; bind looks up the five children
 * in order and throws a NullPointerException naming the first one it cannot find. Callers fill
 * these views themselves, since the binding only holds references to them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ViewDistractionSummaryBinding implements ViewBinding {
  /**
   * Typed as the androidx ConstraintLayout, so the layout's root must be that class or bind's cast
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView metricValue;

  @NonNull
  public final ImageView trendIcon;

  @NonNull
  public final TextView trendText;

  @NonNull
  public final TextView weekDistraction;

  private ViewDistractionSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedback, @NonNull TextView metricValue, @NonNull ImageView trendIcon,
      @NonNull TextView trendText, @NonNull TextView weekDistraction) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.metricValue = metricValue;
    this.trendIcon = trendIcon;
    this.trendText = trendText;
    this.weekDistraction = weekDistraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistractionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached and no container supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDistractionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only sets layout params until the
    // manual addView.
    View root = inflater.inflate(R.layout.view_distraction_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDistractionSummaryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A missing child breaks out with id naming it, which skips the constructor and leads to the
    // throw below; earlier lookups win when several views are absent.
    missingId: {
      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.metric_value;
      TextView metricValue = ViewBindings.findChildViewById(rootView, id);
      if (metricValue == null) {
        break missingId;
      }

      id = R.id.trend_icon;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }

      id = R.id.trend_text;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      id = R.id.week_distraction;
      TextView weekDistraction = ViewBindings.findChildViewById(rootView, id);
      if (weekDistraction == null) {
        break missingId;
      }

      // Reached only once all five views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewDistractionSummaryBinding((ConstraintLayout) rootView, feedback, metricValue,
          trendIcon, trendText, weekDistraction);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
