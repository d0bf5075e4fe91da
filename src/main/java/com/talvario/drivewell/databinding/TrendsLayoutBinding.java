/*
 * Binds the trends_layout tree: a FrameLayout root with eight required children, among them a
 * LinearLayout with an icon and a trend-name text, three more TextViews, a GraphListView and a
 * plain overlay View. inflate builds the tree and calls bind, which looks up each id in order and
 * builds the binding only when every view is present. The binding only exposes views, so showing
 * the blank-graph views against overallTrend or the overlay is left to the caller.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.GraphListView;

public final class TrendsLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout from the blank_graph id; blankGraphIcon and blankGraphTrendName are bound
   * separately by their own ids.
   */
  @NonNull
  public final LinearLayout blankGraph;

  @NonNull
  public final ImageView blankGraphIcon;

  @NonNull
  public final TextView blankGraphTrendName;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView dashEmptyTrendText;

  /**
   * Bound as a TextView, not an image, so it is driven through text calls.
   */
  @NonNull
  public final TextView navigateArrow;

  @NonNull
  public final GraphListView overallTrend;

  /**
   * Typed only as View; any use beyond visibility or click handling needs a cast.
   */
  @NonNull
  public final View transparentOverlay;

  /**
   * Private; instances come only from bind with all eight views already checked.
   */
  private TrendsLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blankGraph,
      @NonNull ImageView blankGraphIcon, @NonNull TextView blankGraphTrendName,
      @NonNull TextView cardTitle, @NonNull TextView dashEmptyTrendText,
      @NonNull TextView navigateArrow, @NonNull GraphListView overallTrend,
      @NonNull View transparentOverlay) {
    this.rootView = rootView;
    this.blankGraph = blankGraph;
    this.blankGraphIcon = blankGraphIcon;
    this.blankGraphTrendName = blankGraphTrendName;
    this.cardTitle = cardTitle;
    this.dashEmptyTrendText = dashEmptyTrendText;
    this.navigateArrow = navigateArrow;
    this.overallTrend = overallTrend;
    this.transparentOverlay = transparentOverlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing, leaving the caller to
    // place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then calling addView, means attachToParent true requires a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.trends_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the error: with card_title and overall_trend both absent, id is
   * R.id.card_title at the break, so only card_title appears in the message.
   */
  @NonNull
  public static TrendsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A successful pass returns from inside this block; falling out of it always means a lookup
    // returned null.
    missingId: {
      id = R.id.blank_graph;
      LinearLayout blankGraph = ViewBindings.findChildViewById(rootView, id);
      if (blankGraph == null) {
        break missingId;
      }

      id = R.id.blank_graph_icon;
      ImageView blankGraphIcon = ViewBindings.findChildViewById(rootView, id);
      if (blankGraphIcon == null) {
        break missingId;
      }

      id = R.id.blank_graph_trend_name;
      TextView blankGraphTrendName = ViewBindings.findChildViewById(rootView, id);
      if (blankGraphTrendName == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.dash_empty_trend_text;
      TextView dashEmptyTrendText = ViewBindings.findChildViewById(rootView, id);
      if (dashEmptyTrendText == null) {
        break missingId;
      }

      id = R.id.navigate_arrow;
      TextView navigateArrow = ViewBindings.findChildViewById(rootView, id);
      if (navigateArrow == null) {
        break missingId;
      }

      id = R.id.overall_trend;
      GraphListView overallTrend = ViewBindings.findChildViewById(rootView, id);
      if (overallTrend == null) {
        break missingId;
      }

      id = R.id.transparent_overlay;
      View transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new TrendsLayoutBinding((FrameLayout) rootView, blankGraph, blankGraphIcon,
          blankGraphTrendName, cardTitle, dashEmptyTrendText, navigateArrow, overallTrend,
          transparentOverlay);
    }
    // Converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
