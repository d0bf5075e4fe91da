/*
 * Holds typed references to the views of the fragment_family_trips layout. Its RelativeLayout root
 * contains a ListView of trips, a loading ProgressBar, a hint label, a placeholder image and a
 * no-data notice inside a FrameLayout. Callers either inflate the layout, which hands its root to
 * bind, or pass an already inflated root to bind directly. bind looks up all six children and the
 * private constructor only stores what bind found, so a built instance never holds a null view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentFamilyTripsBinding {
  /**
   * Set to the view passed to bind and exposed through getRoot. bind casts it to RelativeLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frmNoDataNoticeContainer;

  @NonNull
  public final ListView tripList;

  @NonNull
  public final TextView tripListLabelHint;

  @NonNull
  public final ProgressBar tripListLoading;

  @NonNull
  public final ImageView tripPlaceholder;

  @NonNull
  public final TextView txtNoDataNotice;

  private FragmentFamilyTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frmNoDataNoticeContainer, @NonNull ListView tripList,
      @NonNull TextView tripListLabelHint, @NonNull ProgressBar tripListLoading,
      @NonNull ImageView tripPlaceholder, @NonNull TextView txtNoDataNotice) {
    this.rootView = rootView;
    this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
    this.tripList = tripList;
    this.tripListLabelHint = tripListLabelHint;
    this.tripListLoading = tripListLoading;
    this.tripPlaceholder = tripPlaceholder;
    this.txtNoDataNotice = txtNoDataNotice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and inflation is always unattached, so
    // inflate returns the layout's own root rather than the parent. Attaching is then done by
    // hand. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_family_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyTripsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching and leaves the labeled block on a null
    // result, so after a break id names the missing view. Lookups run in a fixed order, so when
    // several views are missing the first one in this sequence is reported.
    missingId: {
      id = R.id.frm_no_data_notice_container;
      // findChildViewById searches below the root, not the root itself. A view with this ID but
      // another type throws ClassCastException here instead of the missing-view error.
      FrameLayout frmNoDataNoticeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmNoDataNoticeContainer == null) {
        break missingId;
      }

      id = R.id.tripList;
      ListView tripList = (ListView) ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentFamilyTripsBinding((RelativeLayout) rootView, frmNoDataNoticeContainer,
          tripList, tripListLabelHint, tripListLoading, tripPlaceholder, txtNoDataNotice);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing list gives a message ending in id/tripList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
