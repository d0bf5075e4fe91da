/*
 * Holds typed references to the views of the fragment_familymember_trips layout. Its
 * ConstraintLayout root holds a RecyclerView of trips, a loading ProgressBar, a hint label, a
 * placeholder image and a no-data notice in a FrameLayout. inflate builds the view tree and hands
 * its root to bind. bind resolves each child, throws if a required one is absent, and passes the
 * results to the private constructor. The relativeLayout field is the root itself, so it and
 * getRoot return the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class FragmentFamilymemberTripsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frmNoDataNoticeContainer;

  /**
   * bind does not look this up as a child. It fills this field with the root view cast to
   * ConstraintLayout, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RecyclerView tripList;

  @NonNull
  public final TextView tripListLabelHint;

  @NonNull
  public final ProgressBar tripListLoading;

  @NonNull
  public final ImageView tripPlaceholder;

  @NonNull
  public final TextView txtNoDataNotice;

  private FragmentFamilymemberTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frmNoDataNoticeContainer, @NonNull ConstraintLayout relativeLayout,
      @NonNull RecyclerView tripList, @NonNull TextView tripListLabelHint,
      @NonNull ProgressBar tripListLoading, @NonNull ImageView tripPlaceholder,
      @NonNull TextView txtNoDataNotice) {
    this.rootView = rootView;
    this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
    this.relativeLayout = relativeLayout;
    this.tripList = tripList;
    this.tripListLabelHint = tripListLabelHint;
    this.tripListLoading = tripListLoading;
    this.tripPlaceholder = tripPlaceholder;
    this.txtNoDataNotice = txtNoDataNotice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilymemberTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilymemberTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, so the returned view is the layout root that bind expects,
    // never the parent. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_familymember_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilymemberTripsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a null result breaks out, id holds that view's
    // ID for the error message below. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.frm_no_data_notice_container;
      FrameLayout frmNoDataNoticeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmNoDataNoticeContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step can never break out of the block. A root
      // that is not a ConstraintLayout throws ClassCastException here, before tripList is
      // searched.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tripList;
      // A view found under this ID that is not a RecyclerView fails the cast with
      // ClassCastException instead of producing the missing-view error.
      RecyclerView tripList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tripList == null) {
        break missingId;
      }

      id = R.id.tripListLabelHint;
      TextView tripListLabelHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripListLabelHint == null) {
        break missingId;
      }

      id = R.id.tripListLoading;
      ProgressBar tripListLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tripListLoading == null) {
        break missingId;
      }

      id = R.id.trip_placeholder;
      ImageView tripPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripPlaceholder == null) {
        break missingId;
      }

      id = R.id.txt_no_data_notice;
      TextView txtNoDataNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataNotice == null) {
        break missingId;
      }

      return new FragmentFamilymemberTripsBinding((ConstraintLayout) rootView,
          frmNoDataNoticeContainer, relativeLayout, tripList, tripListLabelHint, tripListLoading,
          tripPlaceholder, txtNoDataNotice);
    }
    // Only a break reaches this line. getResourceName gives the package:type/name form of id, so a
    // missing placeholder yields a message ending in id/trip_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
