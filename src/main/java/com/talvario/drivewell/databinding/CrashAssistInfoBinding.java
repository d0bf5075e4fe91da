/*
 * Binds the crash_assist_info layout, a ScrollView with fourteen required children: d4, techLink,
 * title, four icons, four titles and three descriptions. inflate creates the tree and forwards its
 * root to bind. bind looks up every child by ID in alphabetical order of the IDs, so "three" is
 * checked before "two". It then either builds the holder through the private constructor or
 * throws, naming the first child it could not find. No field can be reassigned after construction.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Each field is set once in the constructor; callers change the views' content, never which views
 * the fields point to.
 */
public final class CrashAssistInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView d4;

  @NonNull
  public final TextView descriptionOne;

  @NonNull
  public final TextView descriptionThree;

  @NonNull
  public final TextView descriptionTwo;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView techLink;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleTwo;

  /**
   * The arguments follow the same alphabetical order that bind used for its lookups. To add a
   * view, the field list, this signature and the call in bind must all change together.
   */
  private CrashAssistInfoBinding(@NonNull ScrollView rootView, @NonNull TextView d4,
      @NonNull TextView descriptionOne, @NonNull TextView descriptionThree,
      @NonNull TextView descriptionTwo, @NonNull ImageView iconFour, @NonNull ImageView iconOne,
      @NonNull ImageView iconThree, @NonNull ImageView iconTwo, @NonNull TextView techLink,
      @NonNull TextView title, @NonNull TextView titleFour, @NonNull TextView titleOne,
      @NonNull TextView titleThree, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.d4 = d4;
    this.descriptionOne = descriptionOne;
    this.descriptionThree = descriptionThree;
    this.descriptionTwo = descriptionTwo;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.techLink = techLink;
    this.title = title;
    this.titleFour = titleFour;
    this.titleOne = titleOne;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashAssistInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashAssistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated ScrollView as the return value; with true the parent would come
    // back and bind would look for children in the wrong tree.
    View root = inflater.inflate(R.layout.crash_assist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashAssistInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field d4 is bound from the ID d_4. Each id assignment comes before its lookup, so a
      // failure leaves the right value for the message.
      id = R.id.d_4;
      TextView d4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.d_4);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.description_one;
      TextView descriptionOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_one);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.description_three;
      TextView descriptionThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_three);
      if (descriptionThree == null) {
        break missingId;
      }

      id = R.id.description_two;
      TextView descriptionTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_two);
      if (descriptionTwo == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_four);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_one);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_three);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_two);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.tech_link;
      TextView techLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tech_link);
      if (techLink == null) {
        break missingId;
      }

      // The lookup only searches below rootView, so views outside this tree that share the ID do
      // not affect it.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_four;
      TextView titleFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_four);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextView titleOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_one);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_three;
      TextView titleThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_three);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_two);
      if (titleTwo == null) {
        break missingId;
      }

      // Reaching this line means all fourteen lookups returned non-null. The root must also be a
      // ScrollView, or the cast throws ClassCastException.
      return new CrashAssistInfoBinding((ScrollView) rootView, d4, descriptionOne,
          descriptionThree, descriptionTwo, iconFour, iconOne, iconThree, iconTwo, techLink, title,
          titleFour, titleOne, titleThree, titleTwo);
    }
    // For example, a layout lacking both icon_two and title_two fails at icon_two, the eighth
    // check, and the message names icon_two only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
