/*
 * Binds the trip_summary2 layout: a FrameLayout root, a CardView, and an included drive container
 * whose own views are bound through a nested DriveContainerBinding. bind checks both ids in order
 * and throws with the name of the first missing one. Both fields are therefore set in every
 * returned binding.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class TripSummary2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DriveContainerBinding driveContainer;

  @NonNull
  public final CardView tripCard;

  private TripSummary2Binding(@NonNull FrameLayout rootView,
      @NonNull DriveContainerBinding driveContainer, @NonNull CardView tripCard) {
    this.rootView = rootView;
    this.driveContainer = driveContainer;
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while a non-null parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.trip_summary2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripSummary2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.drive_container;
      View driveContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveContainer == null) {
        break missingId;
      }
      // The nested binding is built before trip_card is checked. Any exception
      // DriveContainerBinding.bind throws propagates from here, ahead of the trip_card check.
      DriveContainerBinding binding_driveContainer = DriveContainerBinding.bind(driveContainer);

      id = R.id.trip_card;
      CardView tripCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      // Only drive_container's nested binding is kept, not its raw View. The root must be a
      // FrameLayout or this cast throws.
      return new TripSummary2Binding((FrameLayout) rootView, binding_driveContainer, tripCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
