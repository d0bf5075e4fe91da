/*
 * Binds the join-by-code screen, exposing six views as public final fields after inflate or bind.
 * inflate builds the layout and passes its root to bind. bind looks up five ids in order and
 * reuses the root ScrollView as the top field. Lookups stop at the first missing id, and the
 * NullPointerException thrown then names it, so a returned instance has no null fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentJoinByCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button butJoinGroup;

  @NonNull
  public final EditText editInvitationCode;

  @NonNull
  public final View filler;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView top;

  @NonNull
  public final TextView txtJoinDesc;

  private FragmentJoinByCodeBinding(@NonNull ScrollView rootView, @NonNull Button butJoinGroup,
      @NonNull EditText editInvitationCode, @NonNull View filler, @NonNull ImageView image,
      @NonNull ScrollView top, @NonNull TextView txtJoinDesc) {
    this.rootView = rootView;
    this.butJoinGroup = butJoinGroup;
    this.editInvitationCode = editInvitationCode;
    this.filler = filler;
    this.image = image;
    this.top = top;
    this.txtJoinDesc = txtJoinDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_join_by_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinByCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.but_join_group;
      Button butJoinGroup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (butJoinGroup == null) {
        break missingId;
      }

      id = R.id.edit_invitation_code;
      EditText editInvitationCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editInvitationCode == null) {
        break missingId;
      }

      id = R.id.filler;
      // Kept as a plain View with no cast, so a view of any class under this id passes the check.
      View filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Not looked up: the root itself becomes top, so no id is checked here and top is always the
      // same object as rootView.
      ScrollView top = (ScrollView) rootView;

      id = R.id.txt_join_desc;
      TextView txtJoinDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtJoinDesc == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; otherwise this cast throws ClassCastException.
      return new FragmentJoinByCodeBinding((ScrollView) rootView, butJoinGroup, editInvitationCode,
          filler, image, top, txtJoinDesc);
    }
    // Example: if image is missing after the button, edit text and filler were found, id holds
    // R.id.image and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
