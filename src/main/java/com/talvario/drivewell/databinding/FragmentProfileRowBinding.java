/*
 * Binds the views of the fragment_profile_row layout to final fields so callers reach them without
 * repeated id lookups. Both inflate overloads end in bind, which finds each required child by id
 * and builds the object only when all three are present. A missing child aborts with a
 * NullPointerException naming its resource. The RelativeLayout root is exposed both by getRoot and
 * as profileRow.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentProfileRowBinding {
    private final RelativeLayout rootView;
    public final TextView profileAddInfo;
    public final RelativeLayout profileRow;
    public final EditText profileRowEditText;
    public final TextView profileRowHeader;

    private FragmentProfileRowBinding(RelativeLayout rootView, TextView profileAddInfo, RelativeLayout profileRow, EditText profileRowEditText, TextView profileRowHeader) {
        this.rootView = rootView;
        this.profileAddInfo = profileAddInfo;
        this.profileRow = profileRow;
        this.profileRowEditText = profileRowEditText;
        this.profileRowHeader = profileRowHeader;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentProfileRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout parameters; attaching then happens
        // by hand.
        View root = inflater.inflate(R.layout.fragment_profile_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileRowBinding bind(View rootView) {
        // id tracks the lookup in progress, so if profileAddInfo is found but profileRowEditText
        // is not, the exception names profileRowEditText.
        int id = R.id.profileAddInfo;
        TextView profileAddInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.profileAddInfo);
        if (profileAddInfo != null) {
            // findChildViewById searches below the root, so the root itself is taken by cast; a
            // root that is not a RelativeLayout fails here with ClassCastException instead of the
            // missing-view message.
            RelativeLayout profileRow = (RelativeLayout) rootView;
            id = R.id.profileRowEditText;
            EditText profileRowEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.profileRowEditText);
            if (profileRowEditText != null) {
                id = R.id.profileRowHeader;
                TextView profileRowHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.profileRowHeader);
                if (profileRowHeader != null) {
                    // The same root object fills both the rootView and profileRow slots.
                    return new FragmentProfileRowBinding(profileRow, profileAddInfo, profileRow, profileRowEditText, profileRowHeader);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
