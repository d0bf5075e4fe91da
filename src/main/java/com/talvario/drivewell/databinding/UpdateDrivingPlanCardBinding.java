/*
 * Binds the update_driving_plan_card layout, a LinearLayout root with a title text view and a
 * Button, to typed fields. inflate delegates to bind, which looks up the title, then the button.
 * It throws naming the first one missing, so a returned binding has both fields set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class UpdateDrivingPlanCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drivingPlanTitle;

  @NonNull
  public final Button selectPlan;

  /**
   * This constructor is private; only bind creates instances, after both lookups succeed.
   */
  private UpdateDrivingPlanCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drivingPlanTitle, @NonNull Button selectPlan) {
    this.rootView = rootView;
    this.drivingPlanTitle = drivingPlanTitle;
    this.selectPlan = selectPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDrivingPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDrivingPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to addView; attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.update_driving_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDrivingPlanCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.driving_plan_title;
      TextView drivingPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drivingPlanTitle == null) {
        break missingId;
      }

      id = R.id.select_plan;
      // The cast assumes select_plan is a Button or a subclass; another view type there throws
      // ClassCastException.
      Button selectPlan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectPlan == null) {
        break missingId;
      }

      return new UpdateDrivingPlanCardBinding((LinearLayout) rootView, drivingPlanTitle,
          selectPlan);
    }
    // The id of whichever lookup failed is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
