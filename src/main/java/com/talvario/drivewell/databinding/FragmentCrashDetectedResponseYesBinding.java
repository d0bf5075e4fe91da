/*
 * Binds the fragment_crash_detected_response_yes layout, whose root is a ScrollView, to eighteen
 * typed child fields. The two inflate overloads inflate the layout and pass the root to bind. bind
 * looks up every child by ID in alphabetical order of ID name and stops at the first one that is
 * absent. Only when all eighteen are found does it build the binding through the private
 * constructor. The caller shows the view from getRoot and reaches the icons, dividers, tips and
 * button through the public fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Each public field is final and non-null, because bind throws rather than return a binding with a
 * missing child.
 */
public final class FragmentCrashDetectedResponseYesBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * The four dividers are typed as plain View, so any view class is accepted under those IDs. The
   * other fields need the view found under their ID to match their declared class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView licenseIcon;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipThree;

  @NonNull
  public final TextView tipTwoFive;

  @NonNull
  public final TextView tipTwoFour;

  @NonNull
  public final TextView tipTwoOne;

  @NonNull
  public final TextView tipTwoSix;

  @NonNull
  public final TextView tipTwoThree;

  @NonNull
  public final TextView tipTwoTwo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Parameters follow the same alphabetical-by-ID order that bind uses. Ten are TextViews, three
   * ImageViews and four Views, so swapping two of the same type still compiles but binds the wrong
   * view to a field.
   */
  private FragmentCrashDetectedResponseYesBinding(@NonNull ScrollView rootView,
      @NonNull ImageView cameraIcon, @NonNull View dividerFour, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull Button gotItButton,
      @NonNull TextView heading, @NonNull ImageView licenseIcon, @NonNull TextView tipOne,
      @NonNull TextView tipThree, @NonNull TextView tipTwoFive, @NonNull TextView tipTwoFour,
      @NonNull TextView tipTwoOne, @NonNull TextView tipTwoSix, @NonNull TextView tipTwoThree,
      @NonNull TextView tipTwoTwo, @NonNull TextView title, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.gotItButton = gotItButton;
    this.heading = heading;
    this.licenseIcon = licenseIcon;
    this.tipOne = tipOne;
    this.tipThree = tipThree;
    this.tipTwoFive = tipTwoFive;
    this.tipTwoFour = tipTwoFour;
    this.tipTwoOne = tipTwoOne;
    this.tipTwoSix = tipTwoSix;
    this.tipTwoThree = tipTwoThree;
    this.tipTwoTwo = tipTwoTwo;
    this.title = title;
    this.warningIcon = warningIcon;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while the view stays
    // unattached. The explicit addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_crash_detected_response_yes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    // Each lookup writes its ID to id before searching; a miss breaks out of this labeled block to
    // the throw below. Reaching the return means all eighteen lookups succeeded. The order of the
    // checks decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.license_icon;
      ImageView licenseIcon = ViewBindings.findChildViewById(rootView, id);
      if (licenseIcon == null) {
        break missingId;
      }

      id = R.id.tip_one;
      TextView tipOne = ViewBindings.findChildViewById(rootView, id);
      if (tipOne == null) {
        break missingId;
      }

      id = R.id.tip_three;
      TextView tipThree = ViewBindings.findChildViewById(rootView, id);
      if (tipThree == null) {
        break missingId;
      }

      id = R.id.tip_two_five;
      TextView tipTwoFive = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoFive == null) {
        break missingId;
      }

      id = R.id.tip_two_four;
      TextView tipTwoFour = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoFour == null) {
        break missingId;
      }

      id = R.id.tip_two_one;
      TextView tipTwoOne = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoOne == null) {
        break missingId;
      }

      id = R.id.tip_two_six;
      TextView tipTwoSix = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoSix == null) {
        break missingId;
      }

      id = R.id.tip_two_three;
      TextView tipTwoThree = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoThree == null) {
        break missingId;
      }

      id = R.id.tip_two_two;
      TextView tipTwoTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipTwoTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root class fails here
      // with a ClassCastException.
      return new FragmentCrashDetectedResponseYesBinding((ScrollView) rootView, cameraIcon,
          dividerFour, dividerOne, dividerThree, dividerTwo, gotItButton, heading, licenseIcon,
          tipOne, tipThree, tipTwoFive, tipTwoFour, tipTwoOne, tipTwoSix, tipTwoThree, tipTwoTwo,
          title, warningIcon);
    }
    // The label and this local share the name missingId legally, since labels and variables live
    // in separate namespaces. For example, if both tip_one and title are absent, tip_one is
    // checked first, so the message names tip_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
