/*
 * Binds the dashboard_footer_card layout and exposes its title and body TextViews as final fields
 * next to the LinearLayout root. inflate builds the tree, adds it to a parent only when asked, and
 * passes it to bind. bind looks up both children and throws if either is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DashboardFooterCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView cardTitle;

  private DashboardFooterCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cardTitle = cardTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFooterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFooterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added only when attachToParent is true. If
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.dashboard_footer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFooterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DashboardFooterCardBinding((LinearLayout) rootView, bodyText, cardTitle);
    }
    // This line is reached only through a break, so id holds the resource that was not found,
    // which becomes the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
