/*
 * Binds one vehicle detail row, a LinearLayout with a title, a body, a navigation image and a
 * bottom border view. The vehicle detail screen calls bind on each of its nine row views, so a row
 * whose children are missing makes that screen's binding fail as well. bind finds the four
 * children by id in field order and throws a NullPointerException naming the first one missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentVehicleDetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Kept as a plain View, so bind accepts any view type under this id without a cast.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final ImageView navigationImage;

  @NonNull
  public final TextView title;

  private FragmentVehicleDetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull View borderBottom, @NonNull ImageView navigationImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.borderBottom = borderBottom;
    this.navigationImage = navigationImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the view joins it through addView, and only
    // when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDetailRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both body and title are missing, the break at body means body is the id reported.
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.borderBottom;
      // No cast is applied, unlike the other three children.
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.navigationImage;
      ImageView navigationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // When called from the vehicle detail screen, rootView is that screen's row child, such as
      // mac, which must itself be a LinearLayout or this cast throws ClassCastException.
      return new FragmentVehicleDetailRowBinding((LinearLayout) rootView, body, borderBottom,
          navigationImage, title);
    }
    // The name is resolved through rootView's resources into its full package:type/entry form,
    // naming a child of the row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
