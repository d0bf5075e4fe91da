/*
 * Binds the tutorial_map_view_item layout, a CardView root with a MapView child, to typed fields;
 * the root is exposed both by getRoot() and as mapContainer. inflate delegates to bind, which
 * throws with the resource name if map_view is missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.google.android.gms.maps.MapView;

public final class TutorialMapViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView mapContainer;

  @NonNull
  public final MapView mapView;

  private TutorialMapViewItemBinding(@NonNull CardView rootView, @NonNull CardView mapContainer,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialMapViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialMapViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView; the parent, when given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.tutorial_map_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialMapViewItemBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a CardView throws
    // ClassCastException before map_view is searched for.
    CardView mapContainer = (CardView) rootView;

    // On a missing view, id holds the id of the first one not found.
    int id;
    // With a single lookup, the label only routes the failure to the shared throw below.
    missingId: {
      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new TutorialMapViewItemBinding((CardView) rootView, mapContainer, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
