/*
 * Binds the trip feedback dialog layout, rooted in a LinearLayout. It exposes two RelativeLayout
 * containers, the expected speed limit label, its edit field and units, and a free-text comment
 * field. inflate creates the tree using the parent's layout parameters but attaches it only on
 * request, then bind resolves every child by id in a fixed order. The first id that cannot be
 * found ends the lookup and is reported in the thrown NullPointerException, so no partly filled
 * binding is ever returned. The root is exposed twice, through getRoot and through
 * mapTripFeedbackDialog.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentTripFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout eventFeedbackContainer;

  @NonNull
  public final TextView expectedSpeedLimit;

  @NonNull
  public final EditText expectedSpeedLimitEdit;

  @NonNull
  public final TextView expectedSpeedLimitUnits;

  @NonNull
  public final EditText feedbackComment;

  /**
   * Refers to the same LinearLayout as rootView; bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout mapTripFeedbackDialog;

  @NonNull
  public final RelativeLayout speedFeedbackContainer;

  private FragmentTripFeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout eventFeedbackContainer, @NonNull TextView expectedSpeedLimit,
      @NonNull EditText expectedSpeedLimitEdit, @NonNull TextView expectedSpeedLimitUnits,
      @NonNull EditText feedbackComment, @NonNull LinearLayout mapTripFeedbackDialog,
      @NonNull RelativeLayout speedFeedbackContainer) {
    this.rootView = rootView;
    this.eventFeedbackContainer = eventFeedbackContainer;
    this.expectedSpeedLimit = expectedSpeedLimit;
    this.expectedSpeedLimitEdit = expectedSpeedLimitEdit;
    this.expectedSpeedLimitUnits = expectedSpeedLimitUnits;
    this.feedbackComment = feedbackComment;
    this.mapTripFeedbackDialog = mapTripFeedbackDialog;
    this.speedFeedbackContainer = speedFeedbackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_feedback_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripFeedbackDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if event_feedback_container and
      // feedback_comment are both absent, the exception names event_feedback_container.
      id = R.id.event_feedback_container;
      RelativeLayout eventFeedbackContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.expected_speed_limit;
      TextView expectedSpeedLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectedSpeedLimit == null) {
        break missingId;
      }

      id = R.id.expected_speed_limit_edit;
      EditText expectedSpeedLimitEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (expectedSpeedLimitEdit == null) {
        break missingId;
      }

      id = R.id.expected_speed_limit_units;
      TextView expectedSpeedLimitUnits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectedSpeedLimitUnits == null) {
        break missingId;
      }

      id = R.id.feedback_comment;
      EditText feedbackComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackComment == null) {
        break missingId;
      }

      // No lookup or null check is needed because this field is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mapTripFeedbackDialog = (LinearLayout) rootView;

      id = R.id.speed_feedback_container;
      RelativeLayout speedFeedbackContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedFeedbackContainer == null) {
        break missingId;
      }

      // Both casts of rootView yield the same object, so getRoot() and mapTripFeedbackDialog
      // return identical references.
      return new FragmentTripFeedbackDialogBinding((LinearLayout) rootView,
          eventFeedbackContainer, expectedSpeedLimit, expectedSpeedLimitEdit,
          expectedSpeedLimitUnits, feedbackComment, mapTripFeedbackDialog, speedFeedbackContainer);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.talvario.drivewell:id/feedback_comment. The message therefore names the exact absent
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
