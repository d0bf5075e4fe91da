/*
 * Binds the fragment_monthly_miles layout, whose only required child is a RecyclerView, to a typed
 * field. inflate loads the layout and hands its root to bind. bind looks up that list and casts
 * the root to LinearLayout before building the instance through the private constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentMonthlyMilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView monthlyMilesList;

  private FragmentMonthlyMilesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView monthlyMilesList) {
    this.rootView = rootView;
    this.monthlyMilesList = monthlyMilesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyMilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyMilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monthly_miles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyMilesBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its ID.
    int id;
    // With a single lookup, any failure reports monthly_miles_list.
    missingId: {
      id = R.id.monthly_miles_list;
      RecyclerView monthlyMilesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyMilesList == null) {
        break missingId;
      }

      return new FragmentMonthlyMilesBinding((LinearLayout) rootView, monthlyMilesList);
    }
    // Reached only through the break above, so id still holds monthly_miles_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
