/*
 * Binds the personal-insights layout, whose LinearLayout root holds one ListView. Callers inflate
 * through either inflate overload or pass an existing tree to bind. bind requires that list and
 * throws naming its ID if it is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentPersonalInsightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView personalInsightsList;

  private FragmentPersonalInsightsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView personalInsightsList) {
    this.rootView = rootView;
    this.personalInsightsList = personalInsightsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_personal_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInsightsBinding bind(@NonNull View rootView) {
    int id;
    // Holds the single lookup; a break out of it skips construction and goes to the exception
    // below.
    missingId: {
      id = R.id.personal_insights_list;
      ListView personalInsightsList = ViewBindings.findChildViewById(rootView, id);
      if (personalInsightsList == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a LinearLayout.
      return new FragmentPersonalInsightsBinding((LinearLayout) rootView, personalInsightsList);
    }
    // id still holds R.id.personal_insights_list, the only lookup made, so the message can only
    // ever name that list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
