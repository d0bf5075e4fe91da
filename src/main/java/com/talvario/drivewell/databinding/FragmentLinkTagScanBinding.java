/*
 * Binds the tag-linking scan screen, exposing eight views as public final fields, including the
 * custom types BluetoothWarningTextView and DwWebView. inflate builds the layout and passes its
 * root to bind. bind looks up each id in turn and builds the binding only after all eight are
 * found. On the first missing view it throws a NullPointerException naming that id. The
 * standardButton ids and link_tag_progress_bar are also looked up by
 * FragmentLinkTagScanCdmBinding, so both layouts must define them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.BluetoothWarningTextView;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentLinkTagScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BluetoothWarningTextView enableTagBluetoothWarning;

  @NonNull
  public final ProgressBar linkTagProgressBar;

  @NonNull
  public final TextView pleaseWaitTagConnect;

  /**
   * Found by id as a child, unlike some layouts in this package where a RelativeLayout field is
   * the root itself.
   */
  @NonNull
  public final RelativeLayout standardButtonLayout;

  @NonNull
  public final ProgressBar standardButtonLoading;

  @NonNull
  public final TextView standardButtonText;

  @NonNull
  public final DwWebView tagButtonPress;

  @NonNull
  public final TextView tagLinkInstructions;

  private FragmentLinkTagScanBinding(@NonNull RelativeLayout rootView,
      @NonNull BluetoothWarningTextView enableTagBluetoothWarning,
      @NonNull ProgressBar linkTagProgressBar, @NonNull TextView pleaseWaitTagConnect,
      @NonNull RelativeLayout standardButtonLayout, @NonNull ProgressBar standardButtonLoading,
      @NonNull TextView standardButtonText, @NonNull DwWebView tagButtonPress,
      @NonNull TextView tagLinkInstructions) {
    this.rootView = rootView;
    this.enableTagBluetoothWarning = enableTagBluetoothWarning;
    this.linkTagProgressBar = linkTagProgressBar;
    this.pleaseWaitTagConnect = pleaseWaitTagConnect;
    this.standardButtonLayout = standardButtonLayout;
    this.standardButtonLoading = standardButtonLoading;
    this.standardButtonText = standardButtonText;
    this.tagButtonPress = tagButtonPress;
    this.tagLinkInstructions = tagLinkInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkTagScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkTagScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets bind run on the root
    // itself. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_link_tag_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkTagScanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the failed lookup; the break
    // skips the constructor and goes to the throw.
    missingId: {
      id = R.id.enableTagBluetoothWarning;
      // The cast to the custom widget type means a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      BluetoothWarningTextView enableTagBluetoothWarning = (BluetoothWarningTextView) ViewBindings.findChildViewById(rootView, id);
      if (enableTagBluetoothWarning == null) {
        break missingId;
      }

      id = R.id.link_tag_progress_bar;
      ProgressBar linkTagProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (linkTagProgressBar == null) {
        break missingId;
      }

      id = R.id.please_wait_tag_connect;
      TextView pleaseWaitTagConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitTagConnect == null) {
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

      id = R.id.tag_button_press;
      // Same cast rule as above: the view under tag_button_press must be a DwWebView.
      DwWebView tagButtonPress = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (tagButtonPress == null) {
        break missingId;
      }

      id = R.id.tag_link_instructions;
      TextView tagLinkInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLinkInstructions == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type makes this cast throw.
      return new FragmentLinkTagScanBinding((RelativeLayout) rootView, enableTagBluetoothWarning,
          linkTagProgressBar, pleaseWaitTagConnect, standardButtonLayout, standardButtonLoading,
          standardButtonText, tagButtonPress, tagLinkInstructions);
    }
    // Example: if tag_button_press is absent after the first six lookups succeed, the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
