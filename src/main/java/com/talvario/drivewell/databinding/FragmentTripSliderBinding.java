/*
 * Binds the trip slider layout, a LinearLayout root with one required ViewPager. inflate builds
 * the tree and attaches it only when asked. bind looks up the pager and throws a
 * NullPointerException naming map_trip_slider if it is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;

public final class FragmentTripSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mapTripSlider;

  private FragmentTripSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mapTripSlider) {
    this.rootView = rootView;
    this.mapTripSlider = mapTripSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_slider, parent, false);
    // When attachToParent is true, parent must be non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripSliderBinding bind(@NonNull View rootView) {
    // The labelled block is kept even for a single child. A missing map_trip_slider breaks out
    // with id set to it, and the code after the block turns that id into the exception message.
    int id;
    missingId: {
      id = R.id.map_trip_slider;
      ViewPager mapTripSlider = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mapTripSlider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException here.
      return new FragmentTripSliderBinding((LinearLayout) rootView, mapTripSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
