/*
 * Binds the fragment_family_invitation layout to typed fields under a RelativeLayout root. The
 * fields cover a join button, an ignore text, a picture frame holding a RoundedImageView, and
 * three text views. inflate builds the layout and passes its root to bind. bind looks up all seven
 * children in order and only then calls the private constructor, so every field of a returned
 * object is non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class FragmentFamilyInvitationBinding {
    private final RelativeLayout rootView;
    public final Button butJoinGroup;
    public final TextView butTxtIgnoreInvitation;
    public final FrameLayout frmInviterPictureFrm;
    /**
     * Typed as the app's RoundedImageView widget, so bind throws ClassCastException if the view
     * with this ID is a plain ImageView.
     */
    public final RoundedImageView rimgProfilePhoto;
    public final TextView txtInvitationDescription;
    public final TextView txtInvitationGreeting;
    public final TextView txtMemberNameAbv;

    private FragmentFamilyInvitationBinding(RelativeLayout rootView, Button butJoinGroup, TextView butTxtIgnoreInvitation,
                                            FrameLayout frmInviterPictureFrm, RoundedImageView rimgProfilePhoto, TextView txtInvitationDescription, TextView txtInvitationGreeting,
                                            TextView txtMemberNameAbv) {
        this.rootView = rootView;
        this.butJoinGroup = butJoinGroup;
        this.butTxtIgnoreInvitation = butTxtIgnoreInvitation;
        this.frmInviterPictureFrm = frmInviterPictureFrm;
        this.rimgProfilePhoto = rimgProfilePhoto;
        this.txtInvitationDescription = txtInvitationDescription;
        this.txtInvitationGreeting = txtInvitationGreeting;
        this.txtMemberNameAbv = txtMemberNameAbv;
    }

    /**
     * Searches but_join_group first and txt_member_name_abv last, and each lookup sets i before it
     * runs. If but_txt_ignore_invitation is missing, only but_join_group has been found, i holds
     * the ignore-text ID, and the five later IDs are never searched. but_join_group also appears
     * in the family decision layout, but this method only searches the view it is given.
     */
    public static FragmentFamilyInvitationBinding bind(View view) {
        int i = R.id.but_join_group;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.but_join_group);
        if (button != null) {
            i = R.id.but_txt_ignore_invitation;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.but_txt_ignore_invitation);
            if (textView != null) {
                i = R.id.frm_inviter_picture_frm;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frm_inviter_picture_frm);
                if (frameLayout != null) {
                    i = R.id.rimg_profile_photo;
                    RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.rimg_profile_photo);
                    if (roundedImageView != null) {
                        i = R.id.txt_invitation_description;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_invitation_description);
                        if (textView2 != null) {
                            i = R.id.txt_invitation_greeting;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_invitation_greeting);
                            if (textView3 != null) {
                                i = R.id.txt_member_name_abv;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_member_name_abv);
                                if (textView4 != null) {
                                    return new FragmentFamilyInvitationBinding((RelativeLayout) view, button,
                                            textView, frameLayout, roundedImageView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a lookup returns null, with the package:id/name form of the ID held in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentFamilyInvitationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params to the inflated root. addView is called only when z is
     * true, which then needs viewGroup to be non-null.
     */
    public static FragmentFamilyInvitationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                          boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_family_invitation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view that was passed to bind, cast to RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
