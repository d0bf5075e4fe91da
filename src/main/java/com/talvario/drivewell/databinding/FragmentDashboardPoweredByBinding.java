/*
 * Binds the fragment_dashboard_powered_by layout, whose LinearLayout root holds one required
 * ImageView, poweredByImage. inflate builds the layout and passes its root to bind, which returns
 * a binding only if that image is found, and otherwise throws a NullPointerException naming its
 * id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDashboardPoweredByBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poweredByImage;

  private FragmentDashboardPoweredByBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView poweredByImage) {
    this.rootView = rootView;
    this.poweredByImage = poweredByImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPoweredByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPoweredByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the LinearLayout root for bind; attaching then
    // happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_powered_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPoweredByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poweredByImage;
      ImageView poweredByImage = ViewBindings.findChildViewById(rootView, id);
      if (poweredByImage == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the given root is not a LinearLayout.
      return new FragmentDashboardPoweredByBinding((LinearLayout) rootView, poweredByImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
