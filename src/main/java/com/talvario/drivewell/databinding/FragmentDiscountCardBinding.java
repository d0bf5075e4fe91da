/*
 * Gives typed access to the views of the fragment_discount_card layout, whose root is a
 * LinearLayout. The card holds a nested SeekerBarBinding for its seekbar. The card is itself bound
 * as a nested binding by FragmentDiscountAboutBinding, so any layout that includes it must keep a
 * LinearLayout at the top. inflate creates the root and passes it to bind. bind looks up each
 * required id in a fixed order and either returns the finished instance or throws, naming the
 * first id missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDiscountCardBinding {
  /**
   * Must be a LinearLayout because bind casts to it. The root of any view passed in as an included
   * card must therefore be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final TextView currentSaving;

  @NonNull
  public final LinearLayout currentSavingContainer;

  @NonNull
  public final TextView dailyUpdateText;

  @NonNull
  public final TextView discount;

  @NonNull
  public final RelativeLayout discountCardHeader;

  @NonNull
  public final TextView discountCardTitle;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView discountState;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView projectedDiscountText;

  /**
   * Held as a nested binding rather than a View, so callers reach the seekbar's own children
   * through it.
   */
  @NonNull
  public final SeekerBarBinding seekbar;

  /**
   * Private; only bind creates instances, once every argument has been found and checked.
   */
  private FragmentDiscountCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button aboutButton, @NonNull TextView currentSaving,
      @NonNull LinearLayout currentSavingContainer, @NonNull TextView dailyUpdateText,
      @NonNull TextView discount, @NonNull RelativeLayout discountCardHeader,
      @NonNull TextView discountCardTitle, @NonNull LinearLayout discountContainer,
      @NonNull TextView discountState, @NonNull ImageView infoIcon,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView projectedDiscountText,
      @NonNull SeekerBarBinding seekbar) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.currentSaving = currentSaving;
    this.currentSavingContainer = currentSavingContainer;
    this.dailyUpdateText = dailyUpdateText;
    this.discount = discount;
    this.discountCardHeader = discountCardHeader;
    this.discountCardTitle = discountCardTitle;
    this.discountContainer = discountContainer;
    this.discountState = discountState;
    this.infoIcon = infoIcon;
    this.loadingProgressBar = loadingProgressBar;
    this.projectedDiscountText = projectedDiscountText;
    this.seekbar = seekbar;
  }

  /**
   * Returns the view bind received, which, when the card is included elsewhere, is the included
   * view itself rather than a fresh inflation.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root; parent only influences
    // layout params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_discount_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    // Checks run in this order, so the earliest missing id wins. For example, if both discount and
    // seekbar are absent, the exception names discount.
    missingId: {
      id = R.id.about_button;
      Button aboutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.current_saving;
      TextView currentSaving = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentSaving == null) {
        break missingId;
      }

      id = R.id.current_saving_container;
      LinearLayout currentSavingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentSavingContainer == null) {
        break missingId;
      }

      id = R.id.daily_update_text;
      TextView dailyUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyUpdateText == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_card_header;
      RelativeLayout discountCardHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountCardHeader == null) {
        break missingId;
      }

      id = R.id.discount_card_title;
      TextView discountCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountCardTitle == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_state;
      TextView discountState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountState == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.projected_discount_text;
      TextView projectedDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectedDiscountText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      View seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      // SeekerBarBinding.bind performs its own checks. It can throw with an id from inside the
      // seekbar, after all of this card's other views have been found.
      SeekerBarBinding binding_seekbar = SeekerBarBinding.bind(seekbar);

      // The root is cast here, so a non-LinearLayout root fails with ClassCastException rather
      // than the missing-view message.
      return new FragmentDiscountCardBinding((LinearLayout) rootView, aboutButton, currentSaving,
          currentSavingContainer, dailyUpdateText, discount, discountCardHeader, discountCardTitle,
          discountContainer, discountState, infoIcon, loadingProgressBar, projectedDiscountText,
          binding_seekbar);
    }
    // Resolves the last assigned id to its full name for the exception; ids looked up without
    // assignment never reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
