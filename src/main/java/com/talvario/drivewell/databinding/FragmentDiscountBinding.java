/*
 * Gives typed access to the fragment_discount layout, a ScrollView holding two included discount
 * info cards. bind finds each included view by id and binds it at once with
 * DiscountInfoCardBinding. It returns both nested bindings, or throws naming the first missing id.
 * inflate creates the root and delegates to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDiscountBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both fields share the type DiscountInfoCardBinding. Each wraps a different included view,
   * found by the about_discount and projected_discount ids.
   */
  @NonNull
  public final DiscountInfoCardBinding aboutDiscount;

  @NonNull
  public final DiscountInfoCardBinding projectedDiscount;

  private FragmentDiscountBinding(@NonNull ScrollView rootView,
      @NonNull DiscountInfoCardBinding aboutDiscount,
      @NonNull DiscountInfoCardBinding projectedDiscount) {
    this.rootView = rootView;
    this.aboutDiscount = aboutDiscount;
    this.projectedDiscount = projectedDiscount;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.about_discount;
      View aboutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (aboutDiscount == null) {
        break missingId;
      }
      // Each card is bound right after it is found, so a broken first card throws before
      // projected_discount is even looked up.
      DiscountInfoCardBinding binding_aboutDiscount = DiscountInfoCardBinding.bind(aboutDiscount);

      id = R.id.projected_discount;
      View projectedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (projectedDiscount == null) {
        break missingId;
      }
      DiscountInfoCardBinding binding_projectedDiscount = DiscountInfoCardBinding.bind(projectedDiscount);

      // Casting requires the root to be a ScrollView, or ClassCastException is thrown instead of
      // the missing-view error.
      return new FragmentDiscountBinding((ScrollView) rootView, binding_aboutDiscount,
          binding_projectedDiscount);
    }
    // Names the id that was current when the lookup broke out, so the message always refers to one
    // of the two included views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
