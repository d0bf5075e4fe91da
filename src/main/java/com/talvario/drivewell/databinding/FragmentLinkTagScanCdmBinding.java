/*
 * Binds the alternative tag-linking scan layout, exposing six required child views as public final
 * fields. inflate builds the layout and passes its root to bind. bind looks each id up in a fixed
 * order and throws a NullPointerException naming the first one that is missing. It shares the
 * link_tag_progress_bar and standardButton ids with FragmentLinkTagScanBinding, so code written
 * against either binding finds those views under the same names.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentLinkTagScanCdmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cdmTagLinkInstructions;

  /**
   * Found by id and cast to LinearLayout; a view of another class under this id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout linCdmAssociation;

  @NonNull
  public final ProgressBar linkTagProgressBar;

  @NonNull
  public final RelativeLayout standardButtonLayout;

  @NonNull
  public final ProgressBar standardButtonLoading;

  @NonNull
  public final TextView standardButtonText;

  private FragmentLinkTagScanCdmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cdmTagLinkInstructions, @NonNull LinearLayout linCdmAssociation,
      @NonNull ProgressBar linkTagProgressBar, @NonNull RelativeLayout standardButtonLayout,
      @NonNull ProgressBar standardButtonLoading, @NonNull TextView standardButtonText) {
    this.rootView = rootView;
    this.cdmTagLinkInstructions = cdmTagLinkInstructions;
    this.linCdmAssociation = linCdmAssociation;
    this.linkTagProgressBar = linkTagProgressBar;
    this.standardButtonLayout = standardButtonLayout;
    this.standardButtonLoading = standardButtonLoading;
    this.standardButtonText = standardButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkTagScanCdmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkTagScanCdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below requires it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_link_tag_scan_cdm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkTagScanCdmBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips construction, so a returned binding has all six views present.
    missingId: {
      id = R.id.cdm_tag_link_instructions;
      TextView cdmTagLinkInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cdmTagLinkInstructions == null) {
        break missingId;
      }

      id = R.id.lin_cdm_association;
      LinearLayout linCdmAssociation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linCdmAssociation == null) {
        break missingId;
      }

      id = R.id.link_tag_progress_bar;
      ProgressBar linkTagProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (linkTagProgressBar == null) {
        break missingId;
      }

      id = R.id.standardButtonLayout;
      RelativeLayout standardButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (standardButtonLayout == null) {
        break missingId;
      }

      id = R.id.standardButtonLoading;
      ProgressBar standardButtonLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (standardButtonLoading == null) {
        break missingId;
      }

      id = R.id.standardButtonText;
      TextView standardButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (standardButtonText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new FragmentLinkTagScanCdmBinding((RelativeLayout) rootView, cdmTagLinkInstructions,
          linCdmAssociation, linkTagProgressBar, standardButtonLayout, standardButtonLoading,
          standardButtonText);
    }
    // id still holds the value set just before the failed search. For example, a missing
    // standardButtonText after the other five were found yields that id's resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
