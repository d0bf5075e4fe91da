/*
 * Binds the permission-lockout layout, which shows a title, details, a fix button and five
 * numbered steps, each step paired with a mark view. Two ConstraintLayout Groups are bound
 * alongside the steps; a Group applies visibility to the views it references, so the host can show
 * or hide whole sets of steps at once. Construction always goes through bind, reached directly or
 * from either inflate overload. bind looks up all seventeen children in a fixed order and builds
 * the binding only when every one is found, otherwise it throws naming the first missing ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentPermissionLockoutBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the tree, returned by getRoot; the seventeen fields below are
   * descendants of it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final Button fixButton;

  @NonNull
  public final TextView stepFive;

  @NonNull
  public final TextView stepFiveMark;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final TextView stepFourMark;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepOneMark;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final TextView stepThreeMark;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final TextView stepTwoMark;

  @NonNull
  public final TextView steps;

  /**
   * A Group, not a container: the views it controls keep their own parents, and this handle acts
   * on them as a set.
   */
  @NonNull
  public final Group stepsGroup;

  /**
   * A second Group kept apart from stepsGroup, so its referenced views can be shown or hidden
   * independently of the first set.
   */
  @NonNull
  public final Group stepsGroupPreciseLocation;

  @NonNull
  public final TextView title;

  /**
   * Thirteen of the parameters are TextViews, so the compiler cannot catch a swap; the order in
   * the call at the end of bind must match this list exactly, or fields silently point at the
   * wrong step or mark.
   */
  private FragmentPermissionLockoutBinding(@NonNull ScrollView rootView, @NonNull TextView details,
      @NonNull ImageButton dismissButton, @NonNull Button fixButton, @NonNull TextView stepFive,
      @NonNull TextView stepFiveMark, @NonNull TextView stepFour, @NonNull TextView stepFourMark,
      @NonNull TextView stepOne, @NonNull TextView stepOneMark, @NonNull TextView stepThree,
      @NonNull TextView stepThreeMark, @NonNull TextView stepTwo, @NonNull TextView stepTwoMark,
      @NonNull TextView steps, @NonNull Group stepsGroup,
      @NonNull Group stepsGroupPreciseLocation, @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.dismissButton = dismissButton;
    this.fixButton = fixButton;
    this.stepFive = stepFive;
    this.stepFiveMark = stepFiveMark;
    this.stepFour = stepFour;
    this.stepFourMark = stepFourMark;
    this.stepOne = stepOne;
    this.stepOneMark = stepOneMark;
    this.stepThree = stepThree;
    this.stepThreeMark = stepThreeMark;
    this.stepTwo = stepTwo;
    this.stepTwoMark = stepTwoMark;
    this.steps = steps;
    this.stepsGroup = stepsGroup;
    this.stepsGroupPreciseLocation = stepsGroupPreciseLocation;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached tree; parent, if given,
    // supplies layout params only. A true attachToParent requires a non-null parent, because the
    // next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_permission_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionLockoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, not screen order. If step_four were absent,
    // details through step_five_mark would be found, id would then be set to R.id.step_four, the
    // null check would break out, and the message would name step_four; step_four_mark and
    // everything after it would never be searched.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.fix_button;
      Button fixButton = ViewBindings.findChildViewById(rootView, id);
      if (fixButton == null) {
        break missingId;
      }

      id = R.id.step_five;
      TextView stepFive = ViewBindings.findChildViewById(rootView, id);
      if (stepFive == null) {
        break missingId;
      }

      id = R.id.step_five_mark;
      TextView stepFiveMark = ViewBindings.findChildViewById(rootView, id);
      if (stepFiveMark == null) {
        break missingId;
      }

      id = R.id.step_four;
      TextView stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = R.id.step_four_mark;
      TextView stepFourMark = ViewBindings.findChildViewById(rootView, id);
      if (stepFourMark == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_one_mark;
      TextView stepOneMark = ViewBindings.findChildViewById(rootView, id);
      if (stepOneMark == null) {
        break missingId;
      }

      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_three_mark;
      TextView stepThreeMark = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeMark == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.step_two_mark;
      TextView stepTwoMark = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoMark == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.steps_group;
      // Group is a ConstraintLayout helper; the generic findChildViewById call returns it typed as
      // Group, and a view of another type under this ID would fail with ClassCastException.
      Group stepsGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepsGroup == null) {
        break missingId;
      }

      id = R.id.steps_group_precise_location;
      Group stepsGroupPreciseLocation = ViewBindings.findChildViewById(rootView, id);
      if (stepsGroupPreciseLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView unchecked, and the seventeen children are passed in the
      // same order as the constructor's parameters.
      return new FragmentPermissionLockoutBinding((ScrollView) rootView, details, dismissButton,
          fixButton, stepFive, stepFiveMark, stepFour, stepFourMark, stepOne, stepOneMark,
          stepThree, stepThreeMark, stepTwo, stepTwoMark, steps, stepsGroup,
          stepsGroupPreciseLocation, title);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
