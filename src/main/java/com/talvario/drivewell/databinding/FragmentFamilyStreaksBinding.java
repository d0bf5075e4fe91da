/*
 * Binds the family streaks layout: a frame container and text view for a no-data notice, a loading
 * progress bar, and a RecyclerView for the streak list. Both inflate overloads feed bind, which
 * finds all four views beneath the RelativeLayout root. bind builds the object only if every view
 * exists, so all public fields are non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class FragmentFamilyStreaksBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frmNoDataNoticeContainer;

    public final ProgressBar loadingProgressBar;

    /**
     * Typed as RecyclerView; the view at streaks_list must be that class or a subclass for bind's
     * cast to succeed.
     */
    public final RecyclerView streaksList;

    public final TextView txtNoDataNotice;

    private FragmentFamilyStreaksBinding(RelativeLayout rootView, FrameLayout frmNoDataNoticeContainer, ProgressBar loadingProgressBar, RecyclerView streaksList, TextView txtNoDataNotice) {
        this.rootView = rootView;
        this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
        this.loadingProgressBar = loadingProgressBar;
        this.streaksList = streaksList;
        this.txtNoDataNotice = txtNoDataNotice;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFamilyStreaksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then calls addView only when attachToParent is true; a null parent
     * in that case throws.
     */
    public static FragmentFamilyStreaksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_family_streaks, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * i is set to each ID just before its lookup, so the first null leaves i naming that view. For
     * example, with streaks_list absent, i is R.id.streaks_list when the checks fall through.
     */
    public static FragmentFamilyStreaksBinding bind(View view) {
        int i = R.id.frm_no_data_notice_container;
        FrameLayout frmNoDataNoticeContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frm_no_data_notice_container);
        if (frmNoDataNoticeContainer != null) {
            i = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_progress_bar);
            if (loadingProgressBar != null) {
                i = R.id.streaks_list;
                RecyclerView streaksList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.streaks_list);
                if (streaksList != null) {
                    i = R.id.txt_no_data_notice;
                    TextView txtNoDataNotice = (TextView)ViewBindings.findChildViewById(view, R.id.txt_no_data_notice);
                    // Only now is the root cast to RelativeLayout; a root of another class throws
                    // ClassCastException.
                    if (txtNoDataNotice != null)
                        return new FragmentFamilyStreaksBinding((RelativeLayout)view, frmNoDataNoticeContainer, loadingProgressBar, streaksList, txtNoDataNotice);
                }
            }
        }
        // Reached only after a null lookup; converts the ID in i to its resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
