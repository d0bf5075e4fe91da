/*
 * Binds the trip_label_definitions_popup layout: a LinearLayout root with an ImageView used as a
 * cancel control and three TextViews. inflate builds the tree and passes it to bind, which finds
 * the four views by id in order and returns a binding only if all exist, otherwise throwing with
 * the first missing id's name. Listeners and text are left to the caller.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TripLabelDefinitionsPopupBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a Button, so click handling relies on its listener rather than button
   * styling.
   */
  @NonNull
  public final ImageView tripLabelDefinitionCancelButton;

  @NonNull
  public final TextView tripLabelDefinitionTitle;

  @NonNull
  public final TextView tripLabelDrivingTitle;

  @NonNull
  public final TextView tripLabelNotDrivingTitle;

  /**
   * Private; only bind constructs it, after all four lookups have returned non-null views.
   */
  private TripLabelDefinitionsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tripLabelDefinitionCancelButton,
      @NonNull TextView tripLabelDefinitionTitle, @NonNull TextView tripLabelDrivingTitle,
      @NonNull TextView tripLabelNotDrivingTitle) {
    this.rootView = rootView;
    this.tripLabelDefinitionCancelButton = tripLabelDefinitionCancelButton;
    this.tripLabelDefinitionTitle = tripLabelDefinitionTitle;
    this.tripLabelDrivingTitle = tripLabelDrivingTitle;
    this.tripLabelNotDrivingTitle = tripLabelNotDrivingTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripLabelDefinitionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripLabelDefinitionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trip_label_definitions_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If trip_label_driving_title is absent, the cancel button and definition title are found first,
   * id stays R.id.trip_label_driving_title, and trip_label_not_driving_title is never looked up.
   */
  @NonNull
  public static TripLabelDefinitionsPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.trip_label_definition_cancel_button;
      ImageView tripLabelDefinitionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelDefinitionCancelButton == null) {
        break missingId;
      }

      id = R.id.trip_label_definition_title;
      TextView tripLabelDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelDefinitionTitle == null) {
        break missingId;
      }

      id = R.id.trip_label_driving_title;
      TextView tripLabelDrivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelDrivingTitle == null) {
        break missingId;
      }

      id = R.id.trip_label_not_driving_title;
      TextView tripLabelNotDrivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelNotDrivingTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new TripLabelDefinitionsPopupBinding((LinearLayout) rootView,
          tripLabelDefinitionCancelButton, tripLabelDefinitionTitle, tripLabelDrivingTitle,
          tripLabelNotDrivingTitle);
    }
    // Resolves the failing id to its resource name; an id with no name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
