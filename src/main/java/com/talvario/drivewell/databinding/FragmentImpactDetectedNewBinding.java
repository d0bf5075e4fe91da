/*
 * Holds typed references to the views of the fragment_impact_detected_new layout. Its
 * RelativeLayout root holds confirm and decline buttons, a heading, a prompt, an impact id text,
 * countdown and seconds texts, a ProgressBar, an icon, a ScrollView and two LinearLayouts. inflate
 * builds the tree and hands its root to bind. bind requires most children and throws naming the
 * first one absent. It also accepts two optional views, mapGuide and timerLayout, which may be
 * null. The scrollview field is the root itself, while scrollView is a separate child.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentImpactDetectedNewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView impactId;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Null when the inflated layout has no map_guide view. Code that reads it must check for null
   * first.
   */
  @Nullable
  public final Guideline mapGuide;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Differs from scrollView only in letter case. This field is the root RelativeLayout itself,
   * while scrollView is the child found under scroll_view.
   */
  @NonNull
  public final RelativeLayout scrollview;

  @NonNull
  public final TextView seconds;

  /**
   * Null when the inflated layout has no timer_layout view, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout timerLayout;

  private FragmentImpactDetectedNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView countdownTimer,
      @NonNull Button declineButton, @NonNull LinearLayout detailsLayout, @NonNull TextView heading,
      @NonNull ImageView icon, @NonNull TextView impactId, @NonNull LinearLayout linearLayout2,
      @Nullable Guideline mapGuide, @NonNull ProgressBar progressBar, @NonNull TextView prompt,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout scrollview, @NonNull TextView seconds,
      @Nullable RelativeLayout timerLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.countdownTimer = countdownTimer;
    this.declineButton = declineButton;
    this.detailsLayout = detailsLayout;
    this.heading = heading;
    this.icon = icon;
    this.impactId = impactId;
    this.linearLayout2 = linearLayout2;
    this.mapGuide = mapGuide;
    this.progressBar = progressBar;
    this.prompt = prompt;
    this.scrollView = scrollView;
    this.scrollview = scrollview;
    this.seconds = seconds;
    this.timerLayout = timerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpactDetectedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpactDetectedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_impact_detected_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImpactDetectedNewBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its ID in id first, so a break leaves id naming the missing
    // view. The two optional lookups pass their IDs directly and never break, so they leave id
    // untouched and cannot cause the exception.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.countdown_timer;
      TextView countdownTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.impact_id;
      TextView impactId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (impactId == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Guideline mapGuide = (Guideline) ViewBindings.findChildViewById(rootView, R.id.map_guide);

      // If map_guide was missing above, bind carries on to this lookup with mapGuide null.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step never breaks. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout scrollview = (RelativeLayout) rootView;

      id = R.id.seconds;
      TextView seconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      RelativeLayout timerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.timer_layout);

      // mapGuide and timerLayout may be null here. Every other argument was checked non-null
      // above.
      return new FragmentImpactDetectedNewBinding((RelativeLayout) rootView, confirmButton,
          countdownTimer, declineButton, detailsLayout, heading, icon, impactId, linearLayout2,
          mapGuide, progressBar, prompt, scrollView, scrollview, seconds, timerLayout);
    }
    // Reached only through a break from a required lookup. The message ends in the
    // package:type/name form of id, for example id/countdown_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
