/*
 * Binds the fragment_crash_detected_response_no_new layout to typed fields. The layout's root is a
 * LinearLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds the five required children by ID and throws if one is absent; otherwise it hands the root
 * and children to the private constructor. getRoot then returns that root for the caller to
 * display.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Only bind creates instances, so every field is set once and refers to a view found under the
 * same root.
 */
public final class FragmentCrashDetectedResponseNoNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crashNoIcon;

  @NonNull
  public final TextView crashNoOne;

  @NonNull
  public final TextView crashNoTwo;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final ScrollView scrollView;

  private FragmentCrashDetectedResponseNoNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crashNoIcon, @NonNull TextView crashNoOne, @NonNull TextView crashNoTwo,
      @NonNull Button gotItButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.crashNoIcon = crashNoIcon;
    this.crashNoOne = crashNoOne;
    this.crashNoTwo = crashNoTwo;
    this.gotItButton = gotItButton;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashDetectedResponseNoNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashDetectedResponseNoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout parameters without adding the view.
    // The view is added just below only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crash_detected_response_no_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashDetectedResponseNoNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    missingId: {
      id = R.id.crash_no_icon;
      ImageView crashNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (crashNoIcon == null) {
        break missingId;
      }

      id = R.id.crash_no_one;
      TextView crashNoOne = ViewBindings.findChildViewById(rootView, id);
      if (crashNoOne == null) {
        break missingId;
      }

      id = R.id.crash_no_two;
      TextView crashNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (crashNoTwo == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other class ends here
      // with a ClassCastException.
      return new FragmentCrashDetectedResponseNoNewBinding((LinearLayout) rootView, crashNoIcon,
          crashNoOne, crashNoTwo, gotItButton, scrollView);
    }
    // id still holds the ID whose lookup failed, so the message names that view. For example, if
    // crash_no_icon is found but crash_no_one is not, the thrown text ends with the resource name
    // of crash_no_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
