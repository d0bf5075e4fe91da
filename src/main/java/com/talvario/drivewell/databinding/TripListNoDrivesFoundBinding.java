/*
 * Binds the trip_list_no_drives_found layout to typed fields: an image, three text views and the
 * ScrollView root. The root is exposed both by getRoot() and as tripListNoDrivesFoundLayout. Both
 * inflate overloads end in bind, and callers can also call bind on a view they inflated
 * themselves. bind throws on the first missing child, so a returned binding has no null field.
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

public final class TripListNoDrivesFoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView noTripsText1;

  @NonNull
  public final TextView noTripsText2;

  @NonNull
  public final TextView noTripsText3;

  @NonNull
  public final ScrollView tripListNoDrivesFoundLayout;

  private TripListNoDrivesFoundBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView1,
      @NonNull TextView noTripsText1, @NonNull TextView noTripsText2,
      @NonNull TextView noTripsText3, @NonNull ScrollView tripListNoDrivesFoundLayout) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.noTripsText1 = noTripsText1;
    this.noTripsText2 = noTripsText2;
    this.noTripsText3 = noTripsText3;
    this.tripListNoDrivesFoundLayout = tripListNoDrivesFoundLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripListNoDrivesFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripListNoDrivesFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but a non-null parent still supplies the
    // root's layout parameters. The addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.trip_list_no_drives_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripListNoDrivesFoundBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Each break jumps past the return to the throw after this block, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.noTripsText1;
      TextView noTripsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTripsText1 == null) {
        break missingId;
      }

      id = R.id.noTripsText2;
      TextView noTripsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTripsText2 == null) {
        break missingId;
      }

      id = R.id.noTripsText3;
      TextView noTripsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTripsText3 == null) {
        break missingId;
      }

      // This field is the root itself, so it is taken by cast rather than looked up; a root that
      // is not a ScrollView throws ClassCastException here.
      ScrollView tripListNoDrivesFoundLayout = (ScrollView) rootView;

      return new TripListNoDrivesFoundBinding((ScrollView) rootView, imageView1, noTripsText1,
          noTripsText2, noTripsText3, tripListNoDrivesFoundLayout);
    }
    // Turns the int id into its resource name, such as com.talvario.drivewell:id/noTripsText2 if
    // that lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
