/*
 * Wraps the inflated family management layout and exposes its six required child views as final
 * fields: two frame containers, an add button, a list layout, a loading spinner and a vertical
 * grid. Both inflate overloads hand the new view tree to bind. bind looks up each view and builds
 * the object only when all six are present, so callers can use every field without null checks.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.leanback.widget.VerticalGridView;

import com.talvario.drivewell.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentFamilyManagementBinding {
    /**
     * Kept private and returned by getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final FrameLayout familyListContainer;

    public final FrameLayout frmFamilyMapContainer;

    public final FloatingActionButton imgAddMember;

    public final LinearLayout listLayout;

    public final ProgressBar prgLoading;

    public final VerticalGridView vgvFamilyMembers;

    private FragmentFamilyManagementBinding(RelativeLayout rootView, FrameLayout familyListContainer, FrameLayout frmFamilyMapContainer, FloatingActionButton imgAddMember, LinearLayout listLayout, ProgressBar prgLoading, VerticalGridView vgvFamilyMembers) {
        this.rootView = rootView;
        this.familyListContainer = familyListContainer;
        this.frmFamilyMapContainer = frmFamilyMapContainer;
        this.imgAddMember = imgAddMember;
        this.listLayout = listLayout;
        this.prgLoading = prgLoading;
        this.vgvFamilyMembers = vgvFamilyMembers;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so nothing is attached and the root's layout_ attributes have no
     * parent to be resolved against.
     */
    public static FragmentFamilyManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and adds the view afterwards only when asked; with attachToParent
     * true, parent must be non-null or addView throws.
     */
    public static FragmentFamilyManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_family_management, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Checks the IDs in a fixed order, moving i to each ID just before its lookup, so on failure i
     * holds the first missing one. For example, with listLayout absent, i is R.id.listLayout when
     * control falls through. A view of the wrong class throws ClassCastException at its cast
     * instead.
     */
    public static FragmentFamilyManagementBinding bind(View view) {
        int i = R.id.family_list_container;
        FrameLayout familyListContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.family_list_container);
        if (familyListContainer != null) {
            i = R.id.frm_family_map_container;
            FrameLayout frmFamilyMapContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frm_family_map_container);
            if (frmFamilyMapContainer != null) {
                i = R.id.img_add_member;
                FloatingActionButton imgAddMember = (FloatingActionButton)ViewBindings.findChildViewById(view, R.id.img_add_member);
                if (imgAddMember != null) {
                    i = R.id.listLayout;
                    LinearLayout listLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.listLayout);
                    if (listLayout != null) {
                        i = R.id.prg_loading;
                        ProgressBar prgLoading = (ProgressBar)ViewBindings.findChildViewById(view, R.id.prg_loading);
                        if (prgLoading != null) {
                            i = R.id.vgv_family_members;
                            VerticalGridView vgvFamilyMembers = (VerticalGridView)ViewBindings.findChildViewById(view, R.id.vgv_family_members);
                            if (vgvFamilyMembers != null)
                                return new FragmentFamilyManagementBinding((RelativeLayout)view, familyListContainer, frmFamilyMapContainer, imgAddMember, listLayout, prgLoading, vgvFamilyMembers);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the int ID into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
