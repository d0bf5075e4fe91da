/*
 * Binds the contacts-based invite screen, holding nine views as public final fields that callers
 * reach after inflate or bind. inflate builds the layout and passes its root to bind. bind looks
 * up eight children by id in declaration order and reuses the root itself as the ninth. The first
 * failed lookup skips construction and throws a NullPointerException naming that id, so a returned
 * instance has every field set. driveListLayout and the root are the same object, so changes made
 * through either reference act on one view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentInviteFriendsFromContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contactsHeader;

  @NonNull
  public final ListView contactsList;

  @NonNull
  public final ProgressBar contactsLoading;

  @NonNull
  public final LinearLayout contactsNoContactsFoundLayout;

  @NonNull
  public final RelativeLayout contactsPseudoResult;

  @NonNull
  public final EditText contactsSearchEditText;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout driveListLayout;

  @NonNull
  public final TextView noContactFoundText;

  @NonNull
  public final TextView suggestedEmailAddress;

  private FragmentInviteFriendsFromContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contactsHeader, @NonNull ListView contactsList,
      @NonNull ProgressBar contactsLoading, @NonNull LinearLayout contactsNoContactsFoundLayout,
      @NonNull RelativeLayout contactsPseudoResult, @NonNull EditText contactsSearchEditText,
      @NonNull RelativeLayout driveListLayout, @NonNull TextView noContactFoundText,
      @NonNull TextView suggestedEmailAddress) {
    this.rootView = rootView;
    this.contactsHeader = contactsHeader;
    this.contactsList = contactsList;
    this.contactsLoading = contactsLoading;
    this.contactsNoContactsFoundLayout = contactsNoContactsFoundLayout;
    this.contactsPseudoResult = contactsPseudoResult;
    this.contactsSearchEditText = contactsSearchEditText;
    this.driveListLayout = driveListLayout;
    this.noContactFoundText = noContactFoundText;
    this.suggestedEmailAddress = suggestedEmailAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsFromContactsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsFromContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_friends_from_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsFromContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves the failing id in place. Breaking
    // out skips the constructor call and falls through to the throw below the block.
    missingId: {
      id = R.id.contactsHeader;
      LinearLayout contactsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactsHeader == null) {
        break missingId;
      }

      id = R.id.contactsList;
      ListView contactsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.contactsLoading;
      ProgressBar contactsLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (contactsLoading == null) {
        break missingId;
      }

      id = R.id.contactsNoContactsFoundLayout;
      LinearLayout contactsNoContactsFoundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactsNoContactsFoundLayout == null) {
        break missingId;
      }

      id = R.id.contactsPseudoResult;
      RelativeLayout contactsPseudoResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactsPseudoResult == null) {
        break missingId;
      }

      id = R.id.contactsSearchEditText;
      EditText contactsSearchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchEditText == null) {
        break missingId;
      }

      // No search happens here: the root itself serves as this field, so no id is checked. id
      // keeps the value from the previous step, and the cast requires the root to be a
      // RelativeLayout.
      RelativeLayout driveListLayout = (RelativeLayout) rootView;

      id = R.id.noContactFoundText;
      TextView noContactFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noContactFoundText == null) {
        break missingId;
      }

      id = R.id.suggestedEmailAddress;
      TextView suggestedEmailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedEmailAddress == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as driveListLayout, so both
      // fields hold one reference.
      return new FragmentInviteFriendsFromContactsBinding((RelativeLayout) rootView, contactsHeader,
          contactsList, contactsLoading, contactsNoContactsFoundLayout, contactsPseudoResult,
          contactsSearchEditText, driveListLayout, noContactFoundText, suggestedEmailAddress);
    }
    // If, say, noContactFoundText is absent after the first six lookups succeed, id holds its
    // value and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
