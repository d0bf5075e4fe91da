/*
 * Holds typed references to the dashboard screen's views, so callers can reach them without doing
 * their own id lookups. A binding comes either from inflate, which builds the fragment_dashboard
 * layout and passes the new root to bind, or from bind on a view tree that already exists. bind
 * finds seventeen children by id and wraps three of them (the two group switches and the score
 * panel) in their own bindings. It then either returns an instance with every field set or throws,
 * so no field is ever null. All fields are final and are set once, in the private constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.BatteryWarningTextView;
import com.talvario.drivewell.widgets.BluetoothWarningTextView;
import com.talvario.drivewell.widgets.GpsWarningTextView;
import com.talvario.drivewell.widgets.PhysicalActivityWarningTextView;
import com.talvario.drivewell.widgets.TagConnectionStateTextView;

public final class FragmentDashboardBinding {
  /**
   * Exposed only through getRoot; it is the same view that bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Binding for the child with id cumulative_score_toggle, built by GroupSwitchBinding.bind; the
   * views inside that switch are reached through this object, not through this class.
   */
  @NonNull
  public final GroupSwitchBinding cumulativeScoreToggle;

  @NonNull
  public final BatteryWarningTextView dashBatteryWarningTextView;

  @NonNull
  public final BluetoothWarningTextView dashBluetoothWarningTextView;

  @NonNull
  public final GpsWarningTextView dashGpsWarningTextView;

  @NonNull
  public final TextView dashGyroWarningTextView;

  @NonNull
  public final TextView dashLinkingRequiredTextView;

  @NonNull
  public final TextView dashLowBatteryTextView;

  @NonNull
  public final TextView dashOffDutyTextView;

  /**
   * Nested score panel binding; FragmentDashboardScoreBinding.bind needs this child to be a
   * ConstraintLayout holding all fourteen of that binding's views, or binding the whole dashboard
   * fails.
   */
  @NonNull
  public final FragmentDashboardScoreBinding dashScoreLayout;

  @NonNull
  public final TextView dashSuspendTextView;

  @NonNull
  public final TagConnectionStateTextView dashTagConnectionStateTextView;

  @NonNull
  public final TextView dashTrialEndingTextView;

  @NonNull
  public final LinearLayout dashTripCard;

  @NonNull
  public final LinearLayout dashboardContainer;

  /**
   * The warning views are bound as separate fields found anywhere under the root, so this binding
   * never checks that they actually sit inside this container.
   */
  @NonNull
  public final LinearLayout dashboardWarnings;

  @NonNull
  public final PhysicalActivityWarningTextView physActivityWarningTextView;

  /**
   * Second group switch, bound the same way as cumulativeScoreToggle but from the you_fleet_toggle
   * child, so the two toggles are separate GroupSwitchBinding instances.
   */
  @NonNull
  public final GroupSwitchBinding youFleetToggle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * it only stores the references.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull GroupSwitchBinding cumulativeScoreToggle,
      @NonNull BatteryWarningTextView dashBatteryWarningTextView,
      @NonNull BluetoothWarningTextView dashBluetoothWarningTextView,
      @NonNull GpsWarningTextView dashGpsWarningTextView,
      @NonNull TextView dashGyroWarningTextView, @NonNull TextView dashLinkingRequiredTextView,
      @NonNull TextView dashLowBatteryTextView, @NonNull TextView dashOffDutyTextView,
      @NonNull FragmentDashboardScoreBinding dashScoreLayout,
      @NonNull TextView dashSuspendTextView,
      @NonNull TagConnectionStateTextView dashTagConnectionStateTextView,
      @NonNull TextView dashTrialEndingTextView, @NonNull LinearLayout dashTripCard,
      @NonNull LinearLayout dashboardContainer, @NonNull LinearLayout dashboardWarnings,
      @NonNull PhysicalActivityWarningTextView physActivityWarningTextView,
      @NonNull GroupSwitchBinding youFleetToggle) {
    this.rootView = rootView;
    this.cumulativeScoreToggle = cumulativeScoreToggle;
    this.dashBatteryWarningTextView = dashBatteryWarningTextView;
    this.dashBluetoothWarningTextView = dashBluetoothWarningTextView;
    this.dashGpsWarningTextView = dashGpsWarningTextView;
    this.dashGyroWarningTextView = dashGyroWarningTextView;
    this.dashLinkingRequiredTextView = dashLinkingRequiredTextView;
    this.dashLowBatteryTextView = dashLowBatteryTextView;
    this.dashOffDutyTextView = dashOffDutyTextView;
    this.dashScoreLayout = dashScoreLayout;
    this.dashSuspendTextView = dashSuspendTextView;
    this.dashTagConnectionStateTextView = dashTagConnectionStateTextView;
    this.dashTrialEndingTextView = dashTrialEndingTextView;
    this.dashTripCard = dashTripCard;
    this.dashboardContainer = dashboardContainer;
    this.dashboardWarnings = dashboardWarnings;
    this.physActivityWarningTextView = physActivityWarningTextView;
    this.youFleetToggle = youFleetToggle;
  }

  /**
   * Returns the same root on every call; the NestedScrollView type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build root layout params from, and the view
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs; parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the missingId block; the first lookup
   * that returns null breaks out, and the throw below reports it. For example, if a layout lacks
   * dashOffDutyTextView, the seven lookups before it succeed, id equals R.id.dashOffDutyTextView
   * at the break, and the message ends with that resource's full name.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can still read the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.cumulative_score_toggle;
      // An included layout is fetched as a plain View first, so the null check runs before its own
      // binding is built.
      View cumulativeScoreToggle = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeScoreToggle == null) {
        break missingId;
      }
      // Any exception from GroupSwitchBinding.bind is not caught here, so it ends this call before
      // the later lookups run.
      GroupSwitchBinding binding_cumulativeScoreToggle = GroupSwitchBinding.bind(cumulativeScoreToggle);

      id = R.id.dashBatteryWarningTextView;
      // findChildViewById searches only the root's descendants, and its result is cast to this
      // local's type, so a view with the right id but a different class raises ClassCastException
      // rather than the missing-view error.
      BatteryWarningTextView dashBatteryWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashBatteryWarningTextView == null) {
        break missingId;
      }

      id = R.id.dashBluetoothWarningTextView;
      BluetoothWarningTextView dashBluetoothWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashBluetoothWarningTextView == null) {
        break missingId;
      }

      id = R.id.dashGpsWarningTextView;
      GpsWarningTextView dashGpsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashGpsWarningTextView == null) {
        break missingId;
      }

      id = R.id.dashGyroWarningTextView;
      TextView dashGyroWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashGyroWarningTextView == null) {
        break missingId;
      }

      id = R.id.dashLinkingRequiredTextView;
      TextView dashLinkingRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashLinkingRequiredTextView == null) {
        break missingId;
      }

      id = R.id.dashLowBatteryTextView;
      TextView dashLowBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashLowBatteryTextView == null) {
        break missingId;
      }

      id = R.id.dashOffDutyTextView;
      TextView dashOffDutyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashOffDutyTextView == null) {
        break missingId;
      }

      id = R.id.dashScoreLayout;
      View dashScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashScoreLayout == null) {
        break missingId;
      }
      // A missing view inside the score panel, such as end_guide_line, makes this call throw a
      // NullPointerException naming that inner id before dashSuspendTextView is looked up.
      FragmentDashboardScoreBinding binding_dashScoreLayout = FragmentDashboardScoreBinding.bind(dashScoreLayout);

      id = R.id.dashSuspendTextView;
      TextView dashSuspendTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashSuspendTextView == null) {
        break missingId;
      }

      id = R.id.dashTagConnectionStateTextView;
      TagConnectionStateTextView dashTagConnectionStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashTagConnectionStateTextView == null) {
        break missingId;
      }

      id = R.id.dashTrialEndingTextView;
      TextView dashTrialEndingTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashTrialEndingTextView == null) {
        break missingId;
      }

      id = R.id.dashTripCard;
      LinearLayout dashTripCard = ViewBindings.findChildViewById(rootView, id);
      if (dashTripCard == null) {
        break missingId;
      }

      id = R.id.dashboard_container;
      LinearLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboard_warnings;
      LinearLayout dashboardWarnings = ViewBindings.findChildViewById(rootView, id);
      if (dashboardWarnings == null) {
        break missingId;
      }

      id = R.id.physActivityWarningTextView;
      PhysicalActivityWarningTextView physActivityWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (physActivityWarningTextView == null) {
        break missingId;
      }

      id = R.id.you_fleet_toggle;
      View youFleetToggle = ViewBindings.findChildViewById(rootView, id);
      if (youFleetToggle == null) {
        break missingId;
      }
      GroupSwitchBinding binding_youFleetToggle = GroupSwitchBinding.bind(youFleetToggle);

      // Reached only when all seventeen lookups succeeded; the nested bindings are passed instead
      // of their raw views, and the root cast fails if it is not a NestedScrollView.
      return new FragmentDashboardBinding((NestedScrollView) rootView, binding_cumulativeScoreToggle,
          dashBatteryWarningTextView, dashBluetoothWarningTextView, dashGpsWarningTextView,
          dashGyroWarningTextView, dashLinkingRequiredTextView, dashLowBatteryTextView,
          dashOffDutyTextView, binding_dashScoreLayout, dashSuspendTextView,
          dashTagConnectionStateTextView, dashTrialEndingTextView, dashTripCard, dashboardContainer,
          dashboardWarnings, physActivityWarningTextView, binding_youFleetToggle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
