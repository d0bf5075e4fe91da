/*
 * Binds the fragment_crash_detected_response_yes_new layout to a LinearLayout root and eight typed
 * children. Inflating goes through the three-argument inflate, which always defers attaching and
 * then calls bind. bind looks up the children by ID and either builds the binding or throws naming
 * the first ID not found. getRoot returns the root for display.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * The root LinearLayout is separate from the scrollView field, which is a child found by its own
 * ID, and from the three list item layouts.
 */
public final class FragmentCrashDetectedResponseYesNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotItButton;

  /**
   * Each list item is bound only as a LinearLayout, so its inner views are reached through that
   * layout rather than through fields here.
   */
  @NonNull
  public final LinearLayout listItemOne;

  @NonNull
  public final LinearLayout listItemThree;

  @NonNull
  public final LinearLayout listItemTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tipOneDescription;

  @NonNull
  public final TextView title;

  private FragmentCrashDetectedResponseYesNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button gotItButton, @NonNull LinearLayout listItemOne,
      @NonNull LinearLayout listItemThree, @NonNull LinearLayout listItemTwo,
      @NonNull ScrollView scrollView, @NonNull TextView subTitle,
      @NonNull TextView tipOneDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.tipOneDescription = tipOneDescription;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching happens below, and only
    // when requested, so a true flag with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_crash_detected_response_yes_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashDetectedResponseYesNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    // Every lookup records its ID in id before searching, and any miss breaks straight to the
    // throw with that ID. The checks run in alphabetical order of ID name, from got_it_button to
    // title.
    missingId: {
      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.list_item_one;
      LinearLayout listItemOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = R.id.list_item_three;
      LinearLayout listItemThree = ViewBindings.findChildViewById(rootView, id);
      if (listItemThree == null) {
        break missingId;
      }

      id = R.id.list_item_two;
      LinearLayout listItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tip_one_description;
      TextView tipOneDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipOneDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast fails with a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentCrashDetectedResponseYesNewBinding((LinearLayout) rootView, gotItButton,
          listItemOne, listItemThree, listItemTwo, scrollView, subTitle, tipOneDescription, title);
    }
    // If, say, list_item_two is missing while got_it_button, list_item_one and list_item_three are
    // present, id holds list_item_two here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
