/*
 * Binds the one-row invite_friends_from_contacts_item layout, whose RelativeLayout root holds one
 * username TextView. inflate builds the row and passes the root to bind, which looks up the
 * TextView and throws, naming its ID, if the layout lacks it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class InviteFriendsFromContactsItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView inviteFriendsUsername;

    private InviteFriendsFromContactsItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView inviteFriendsUsername) {
        this.rootView = rootView;
        this.inviteFriendsUsername = inviteFriendsUsername;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static InviteFriendsFromContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendsFromContactsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root. The addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.invite_friends_from_contacts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendsFromContactsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.invite_friends_username;
            TextView inviteFriendsUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendsUsername == null) {
                break missingId;
            }
            // The RelativeLayout cast runs only after the lookup succeeds, so a root of the wrong
            // type fails with ClassCastException instead.
            return new InviteFriendsFromContactsItemBinding((RelativeLayout) rootView, inviteFriendsUsername);
        }
        // Reached only through the break, when id still holds invite_friends_username.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
