/*
 * Binds the invite_by_code_full_screen layout, a ConstraintLayout root holding a share Button, an
 * ImageView and three TextViews. inflate builds the tree from the layout resource and optionally
 * adds it to a parent before calling bind. bind finds the five children by ID in a fixed order,
 * stopping and throwing NullPointerException with the resource name of the first missing one. Only
 * when all are found does it call the private constructor, which stores them in final fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class InviteByCodeFullScreenBinding {
    public final Button butShareSendCode;
    public final ImageView imgInviteMember;
    private final ConstraintLayout rootView;
    public final TextView txtInvitationCode;
    public final TextView txtInvitationInfo;
    public final TextView txtInviteMembersHeader;

    private InviteByCodeFullScreenBinding(ConstraintLayout rootView, Button butShareSendCode, ImageView imgInviteMember, TextView txtInvitationCode, TextView txtInvitationInfo, TextView txtInviteMembersHeader) {
        this.rootView = rootView;
        this.butShareSendCode = butShareSendCode;
        this.imgInviteMember = imgInviteMember;
        this.txtInvitationCode = txtInvitationCode;
        this.txtInvitationInfo = txtInvitationInfo;
        this.txtInviteMembersHeader = txtInviteMembersHeader;
    }

    public static InviteByCodeFullScreenBinding bind(View view) {
        // missingId is updated before each lookup; if the button and image are found but
        // txt_invitation_code is null, the message names R.id.txt_invitation_code.
        int missingId = R.id.but_share_send_code;
        Button butShareSendCode = (Button) ViewBindings.findChildViewById(view, R.id.but_share_send_code);
        if (butShareSendCode != null) {
            missingId = R.id.img_invite_member;
            ImageView imgInviteMember = (ImageView) ViewBindings.findChildViewById(view, R.id.img_invite_member);
            if (imgInviteMember != null) {
                missingId = R.id.txt_invitation_code;
                TextView txtInvitationCode = (TextView) ViewBindings.findChildViewById(view, R.id.txt_invitation_code);
                if (txtInvitationCode != null) {
                    missingId = R.id.txt_invitation_info;
                    TextView txtInvitationInfo = (TextView) ViewBindings.findChildViewById(view, R.id.txt_invitation_info);
                    if (txtInvitationInfo != null) {
                        missingId = R.id.txt_invite_members_header;
                        TextView txtInviteMembersHeader = (TextView) ViewBindings.findChildViewById(view, R.id.txt_invite_members_header);
                        if (txtInviteMembersHeader != null) {
                            // Reached only after all five lookups succeed; the root cast requires
                            // a ConstraintLayout.
                            return new InviteByCodeFullScreenBinding((ConstraintLayout) view, butShareSendCode, imgInviteMember, txtInvitationCode, txtInvitationInfo, txtInviteMembersHeader);
                        }
                    }
                }
            }
        }
        // The ID is converted to its full resource name through the view's Resources for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static InviteByCodeFullScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static InviteByCodeFullScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the new root is returned; layout params still come
        // from viewGroup when one is given.
        View inflate = layoutInflater.inflate(R.layout.invite_by_code_full_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
