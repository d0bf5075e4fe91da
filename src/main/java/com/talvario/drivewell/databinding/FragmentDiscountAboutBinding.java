/*
 * Gives typed access to the views of the fragment_discount_about layout, whose root is a
 * NestedScrollView. The layout includes a discount card, and bind wraps that card in its own
 * FragmentDiscountCardBinding, so the card's views are reached through the nested object. inflate
 * produces the root and passes it to bind. bind looks up each required id in order and either
 * returns the finished instance or throws, naming the first missing id. A failure inside the
 * nested card binding also propagates out of bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class FragmentDiscountAboutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView aboutDiscountRecyclerview;

  @NonNull
  public final TextView aboutDiscountText;

  /**
   * A nested binding rather than a View. Callers reach the card's children, such as its seekbar,
   * through this object.
   */
  @NonNull
  public final FragmentDiscountCardBinding discountCardContainer;

  /**
   * The same object as getRoot(), because bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final NestedScrollView discountNscroll;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private; reachable only from bind, after all lookups have succeeded.
   */
  private FragmentDiscountAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView aboutDiscountRecyclerview, @NonNull TextView aboutDiscountText,
      @NonNull FragmentDiscountCardBinding discountCardContainer,
      @NonNull NestedScrollView discountNscroll, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.aboutDiscountRecyclerview = aboutDiscountRecyclerview;
    this.aboutDiscountText = aboutDiscountText;
    this.discountCardContainer = discountCardContainer;
    this.discountNscroll = discountNscroll;
    this.loadingProgressBar = loadingProgressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attachment happens below only if requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_discount_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountAboutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.about_discount_recyclerview;
      RecyclerView aboutDiscountRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDiscountRecyclerview == null) {
        break missingId;
      }

      id = R.id.about_discount_text;
      TextView aboutDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDiscountText == null) {
        break missingId;
      }

      id = R.id.discount_card_container;
      View discountCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountCardContainer == null) {
        break missingId;
      }
      // FragmentDiscountCardBinding.bind casts this view to LinearLayout and checks its own ids. A
      // broken card therefore throws here, naming an id inside the card, before
      // loading_progress_bar and root_layout are checked.
      FragmentDiscountCardBinding binding_discountCardContainer = FragmentDiscountCardBinding.bind(discountCardContainer);

      // The scroll view is the root itself, so it is taken by a cast instead of a child lookup,
      // and 'id' is not updated for it.
      NestedScrollView discountNscroll = (NestedScrollView) rootView;

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type fails here or on the earlier cast
      // with ClassCastException.
      return new FragmentDiscountAboutBinding((NestedScrollView) rootView, aboutDiscountRecyclerview,
          aboutDiscountText, binding_discountCardContainer, discountNscroll, loadingProgressBar,
          rootLayout);
    }
    // getResourceName gives the full resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
