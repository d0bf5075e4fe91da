/*
 * Holds typed references to the views of the fragment_impact_detected layout. Its ConstraintLayout
 * root holds confirm and decline buttons, texts for the date and time, location, impact id and
 * prompt, an icon, a Google Maps MapView inside a CardView, and two Guidelines. inflate builds the
 * tree and passes its root to bind. bind searches for twelve children by ID, takes the thirteenth
 * public field, scrollview, from the root itself, and throws naming the first missing child. Only
 * a fully resolved set of views reaches the private constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.google.android.gms.maps.MapView;

public final class FragmentImpactDetectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView icon;

  /**
   * A Guideline is a View, so it is looked up and required like the visible widgets. A layout
   * without it makes bind throw.
   */
  @NonNull
  public final Guideline iconGuide;

  @NonNull
  public final TextView impactId;

  @NonNull
  public final TextView location;

  /**
   * The binding only locates this MapView. A Google Maps MapView shows a map only after its host
   * forwards lifecycle calls such as onCreate and onResume to it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView mapContainer;

  @NonNull
  public final Guideline mapGuide;

  @NonNull
  public final TextView prompt;

  /**
   * Not found by ID: bind sets this field to the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scrollview;

  private FragmentImpactDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView dateTime, @NonNull Button declineButton,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView icon, @NonNull Guideline iconGuide,
      @NonNull TextView impactId, @NonNull TextView location, @NonNull MapView map,
      @NonNull CardView mapContainer, @NonNull Guideline mapGuide, @NonNull TextView prompt,
      @NonNull ConstraintLayout scrollview) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dateTime = dateTime;
    this.declineButton = declineButton;
    this.detailsLayout = detailsLayout;
    this.icon = icon;
    this.iconGuide = iconGuide;
    this.impactId = impactId;
    this.location = location;
    this.map = map;
    this.mapContainer = mapContainer;
    this.mapGuide = mapGuide;
    this.prompt = prompt;
    this.scrollview = scrollview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpactDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpactDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root rather than the parent, which is
    // what bind must receive. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_impact_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImpactDetectedBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break out of this block leaves id equal to the
    // ID of the view that was not found. With several missing, the earliest in this order is
    // reported.
    missingId: {
      id = R.id.confirm_button;
      // findChildViewById searches below the root. A view with this ID of another type throws
      // ClassCastException instead of taking the missing-view path.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_guide;
      // Guidelines are required here. A missing icon_guide breaks out exactly as a missing button
      // would.
      Guideline iconGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (iconGuide == null) {
        break missingId;
      }

      id = R.id.impact_id;
      TextView impactId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (impactId == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map;
      // The found view must be the Google Maps MapView class. Any other view type with this ID
      // fails the cast.
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      CardView mapContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_guide;
      Guideline mapGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (mapGuide == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups and cannot break out. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout scrollview = (ConstraintLayout) rootView;

      return new FragmentImpactDetectedBinding((ConstraintLayout) rootView, confirmButton, dateTime,
          declineButton, detailsLayout, icon, iconGuide, impactId, location, map, mapContainer,
          mapGuide, prompt, scrollview);
    }
    // Only a break reaches this line. getResourceName yields the package:type/name form, so a
    // missing map container gives a message ending in id/map_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
