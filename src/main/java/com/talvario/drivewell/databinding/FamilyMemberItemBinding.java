/*
 * Binds one family member row, a FrameLayout root holding fifteen required descendants:
 * containers, images, texts, a toggle button and a divider. bind resolves every child by ID in a
 * fixed order and builds the instance only if all are present, so each public field is non-null.
 * Otherwise it throws naming the first missing ID. The inflate overloads inflate the row layout
 * and delegate to bind. Callers then use the fields directly and getRoot() to hand the row to its
 * parent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.ClickableLinearLayout;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class FamilyMemberItemBinding {
    @NonNull
    public final Button butToggleSharing;
    @NonNull
    public final ConstraintLayout cnstMemberItemSlidingContainer;
    @NonNull
    public final FrameLayout frmMemberIconContainer;
    @NonNull
    public final ImageView imgDeleteIcon;
    /**
     * Despite its prefix, this field is typed TextView. The layout element with
     * img_member_name_abv must be a TextView or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView imgMemberNameAbv;
    /**
     * The lookup is cast to the app's own ClickableLinearLayout widget, so the layout must declare
     * that class under lin_delete_container.
     */
    @NonNull
    public final ClickableLinearLayout linDeleteContainer;
    @NonNull
    public final LinearLayout linSharingItemContainer;
    @NonNull
    public final RelativeLayout relUserItemContainer;
    /**
     * The lookup is cast to the app's RoundedImageView widget. The layout element under
     * rimg_profile_photo must be that class.
     */
    @NonNull
    public final RoundedImageView rimgProfilePhoto;
    @NonNull
    public final TextView txtAdminLabel;
    @NonNull
    public final TextView txtLastLocation;
    @NonNull
    public final TextView txtMemberScore;
    @NonNull
    public final TextView txtMemberUsername;
    @NonNull
    public final TextView txtRemoveMember;
    /**
     * Typed as plain View, so bind needs no cast for it and any view class under view_divider is
     * accepted.
     */
    @NonNull
    public final View viewDivider;
    /**
     * Kept private and exposed only through the two getters: getRoot_2 with its FrameLayout type
     * and getRoot as View.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so bind is the only way to build an instance. The argument order must match the
     * call in bind because several neighbouring parameters share the TextView type, and a swap
     * would still compile.
     */
    private FamilyMemberItemBinding(@NonNull FrameLayout rootView, @NonNull Button butToggleSharing,
            @NonNull ConstraintLayout cnstMemberItemSlidingContainer, @NonNull FrameLayout frmMemberIconContainer,
            @NonNull ImageView imgDeleteIcon, @NonNull TextView imgMemberNameAbv,
            @NonNull ClickableLinearLayout linDeleteContainer, @NonNull LinearLayout linSharingItemContainer,
            @NonNull RelativeLayout relUserItemContainer, @NonNull RoundedImageView rimgProfilePhoto,
            @NonNull TextView txtAdminLabel, @NonNull TextView txtLastLocation, @NonNull TextView txtMemberScore,
            @NonNull TextView txtMemberUsername, @NonNull TextView txtRemoveMember, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.butToggleSharing = butToggleSharing;
        this.cnstMemberItemSlidingContainer = cnstMemberItemSlidingContainer;
        this.frmMemberIconContainer = frmMemberIconContainer;
        this.imgDeleteIcon = imgDeleteIcon;
        this.imgMemberNameAbv = imgMemberNameAbv;
        this.linDeleteContainer = linDeleteContainer;
        this.linSharingItemContainer = linSharingItemContainer;
        this.relUserItemContainer = relUserItemContainer;
        this.rimgProfilePhoto = rimgProfilePhoto;
        this.txtAdminLabel = txtAdminLabel;
        this.txtLastLocation = txtLastLocation;
        this.txtMemberScore = txtMemberScore;
        this.txtMemberUsername = txtMemberUsername;
        this.txtRemoveMember = txtRemoveMember;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static FamilyMemberItemBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in missingId, so a null result leaves the right ID for
        // the throw. If the first eleven views resolve but txt_member_score does not, missingId
        // holds R.id.txt_member_score when the chain stops.
        int missingId = R.id.but_toggle_sharing;
        // findChildViewById searches the descendants of view but never view itself. This is why
        // frmMemberIconContainer, also a FrameLayout, is always a different object from the root.
        Button butToggleSharing = (Button) ViewBindings.findChildViewById(view, R.id.but_toggle_sharing);
        if (butToggleSharing != null) {
            missingId = R.id.cnst_member_item_sliding_container;
            // A failed cast throws ClassCastException at once, before the null check; only absent
            // IDs reach the missing-view message.
            ConstraintLayout cnstMemberItemSlidingContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cnst_member_item_sliding_container);
            if (cnstMemberItemSlidingContainer != null) {
                missingId = R.id.frm_member_icon_container;
                FrameLayout frmMemberIconContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frm_member_icon_container);
                if (frmMemberIconContainer != null) {
                    missingId = R.id.img_delete_icon;
                    ImageView imgDeleteIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.img_delete_icon);
                    if (imgDeleteIcon != null) {
                        missingId = R.id.img_member_name_abv;
                        TextView imgMemberNameAbv = (TextView) ViewBindings.findChildViewById(view, R.id.img_member_name_abv);
                        if (imgMemberNameAbv != null) {
                            missingId = R.id.lin_delete_container;
                            ClickableLinearLayout linDeleteContainer = (ClickableLinearLayout) ViewBindings.findChildViewById(view, R.id.lin_delete_container);
                            if (linDeleteContainer != null) {
                                missingId = R.id.lin_sharing_item_container;
                                LinearLayout linSharingItemContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_sharing_item_container);
                                if (linSharingItemContainer != null) {
                                    missingId = R.id.rel_user_item_container;
                                    RelativeLayout relUserItemContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel_user_item_container);
                                    if (relUserItemContainer != null) {
                                        missingId = R.id.rimg_profile_photo;
                                        RoundedImageView rimgProfilePhoto = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.rimg_profile_photo);
                                        if (rimgProfilePhoto != null) {
                                            missingId = R.id.txt_admin_label;
                                            TextView txtAdminLabel = (TextView) ViewBindings.findChildViewById(view, R.id.txt_admin_label);
                                            if (txtAdminLabel != null) {
                                                missingId = R.id.txt_last_location;
                                                TextView txtLastLocation = (TextView) ViewBindings.findChildViewById(view, R.id.txt_last_location);
                                                if (txtLastLocation != null) {
                                                    missingId = R.id.txt_member_score;
                                                    TextView txtMemberScore = (TextView) ViewBindings.findChildViewById(view, R.id.txt_member_score);
                                                    if (txtMemberScore != null) {
                                                        missingId = R.id.txt_member_username;
                                                        TextView txtMemberUsername = (TextView) ViewBindings.findChildViewById(view, R.id.txt_member_username);
                                                        if (txtMemberUsername != null) {
                                                            missingId = R.id.txt_remove_member;
                                                            TextView txtRemoveMember = (TextView) ViewBindings.findChildViewById(view, R.id.txt_remove_member);
                                                            if (txtRemoveMember != null) {
                                                                missingId = R.id.view_divider;
                                                                // The last lookup takes no cast because the field is
                                                                // a plain View.
                                                                View viewDivider = ViewBindings.findChildViewById(view, R.id.view_divider);
                                                                if (viewDivider != null) {
                                                                    // The root cast to FrameLayout runs only after all
                                                                    // fifteen lookups succeed. A root of another type
                                                                    // fails here with ClassCastException.
                                                                    return new FamilyMemberItemBinding((FrameLayout) view,
                                                                            butToggleSharing, cnstMemberItemSlidingContainer,
                                                                            frmMemberIconContainer, imgDeleteIcon,
                                                                            imgMemberNameAbv, linDeleteContainer,
                                                                            linSharingItemContainer, relUserItemContainer,
                                                                            rimgProfilePhoto, txtAdminLabel,
                                                                            txtLastLocation, txtMemberScore,
                                                                            txtMemberUsername, txtRemoveMember,
                                                                            viewDivider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check in the chain. getResourceName renders missingId in
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflater has no parent to derive the root's layout params from,
        // so callers that will attach the row later should prefer the three-argument overload.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRoot_2, widened to View.
        return getRoot_2();
    }

    @NonNull
    public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Passing viewGroup lets the inflater build layout params for the root. attachToRoot is
        // always false, so attaching is left to the branch below.
        View root = layoutInflater.inflate(R.layout.family_member_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup is nullable in the signature, so calling with attachToParent true and a
            // null parent throws NullPointerException here.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }
}
