/*
 * Binds the trip list screen, rooted in a RelativeLayout. It holds the not-recording status text
 * and its card, a trip ListView with a loading ProgressBar and hint text, two icons, and an
 * ExpandableListView of weekly summary metrics. The summary_view child is wrapped in a nested
 * SummaryViewBinding instead of being stored as a view. inflate creates the tree, attaches it to
 * the parent only on request, and passes it to bind. bind resolves the children in declaration
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentTripListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notRecordingStatus;

  @NonNull
  public final CardView notRecordingStatusContainer;

  /**
   * Holds the nested binding built from the summary_view child, not the view itself.
   */
  @NonNull
  public final SummaryViewBinding summaryView;

  @NonNull
  public final ListView tripList;

  @NonNull
  public final TextView tripListLabelHint;

  @NonNull
  public final ProgressBar tripListLoading;

  @NonNull
  public final ImageView tripRecordingInfoIcon;

  @NonNull
  public final ImageView waitingToRecordIcon;

  @NonNull
  public final ExpandableListView weeklySummaryMetricsList;

  private FragmentTripListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notRecordingStatus, @NonNull CardView notRecordingStatusContainer,
      @NonNull SummaryViewBinding summaryView, @NonNull ListView tripList,
      @NonNull TextView tripListLabelHint, @NonNull ProgressBar tripListLoading,
      @NonNull ImageView tripRecordingInfoIcon, @NonNull ImageView waitingToRecordIcon,
      @NonNull ExpandableListView weeklySummaryMetricsList) {
    this.rootView = rootView;
    this.notRecordingStatus = notRecordingStatus;
    this.notRecordingStatusContainer = notRecordingStatusContainer;
    this.summaryView = summaryView;
    this.tripList = tripList;
    this.tripListLabelHint = tripListLabelHint;
    this.tripListLoading = tripListLoading;
    this.tripRecordingInfoIcon = tripRecordingInfoIcon;
    this.waitingToRecordIcon = waitingToRecordIcon;
    this.weeklySummaryMetricsList = weeklySummaryMetricsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root gets no container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here; the optional addView below does it, so parent still supplies
    // layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notRecordingStatus;
      TextView notRecordingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notRecordingStatus == null) {
        break missingId;
      }

      id = R.id.notRecordingStatusContainer;
      CardView notRecordingStatusContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (notRecordingStatusContainer == null) {
        break missingId;
      }

      id = R.id.summary_view;
      // Kept as a plain View with no cast, because it is only passed on to
      // SummaryViewBinding.bind.
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      // The summary is bound before the remaining lookups, so an exception raised inside
      // SummaryViewBinding.bind surfaces before a later missing id such as tripList could be
      // reported.
      SummaryViewBinding binding_summaryView = SummaryViewBinding.bind(summaryView);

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

      id = R.id.trip_recording_info_icon;
      ImageView tripRecordingInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripRecordingInfoIcon == null) {
        break missingId;
      }

      id = R.id.waitingToRecordIcon;
      ImageView waitingToRecordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waitingToRecordIcon == null) {
        break missingId;
      }

      id = R.id.weekly_summary_metrics_list;
      ExpandableListView weeklySummaryMetricsList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (weeklySummaryMetricsList == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all nine lookups succeed; a root of
      // another type then throws ClassCastException instead of the missing-view error.
      return new FragmentTripListBinding((RelativeLayout) rootView, notRecordingStatus,
          notRecordingStatusContainer, binding_summaryView, tripList, tripListLabelHint,
          tripListLoading, tripRecordingInfoIcon, waitingToRecordIcon, weeklySummaryMetricsList);
    }
    // Reached only by a break, so id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
