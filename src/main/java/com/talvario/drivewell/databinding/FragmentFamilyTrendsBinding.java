/*
 * Binds the family trends layout: a frame container and text view for a no-data notice, a loading
 * progress bar, and a GraphListView for the trends. Both inflate overloads end in bind, which
 * looks up all four views beneath the RelativeLayout root. bind returns an instance only when each
 * is present, so the public fields are always non-null.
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

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.GraphListView;

public final class FragmentFamilyTrendsBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frmNoDataNoticeContainer;

    public final ProgressBar loadingProgressBar;

    /**
     * The app's own GraphListView; bind casts to it directly, so the layout must declare that
     * class at trends_list.
     */
    public final GraphListView trendsList;

    public final TextView txtNoDataNotice;

    private FragmentFamilyTrendsBinding(RelativeLayout rootView, FrameLayout frmNoDataNoticeContainer, ProgressBar loadingProgressBar, GraphListView trendsList, TextView txtNoDataNotice) {
        this.rootView = rootView;
        this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
        this.loadingProgressBar = loadingProgressBar;
        this.trendsList = trendsList;
        this.txtNoDataNotice = txtNoDataNotice;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFamilyTrendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; addView attaches only when attachToParent is true and
     * requires a non-null parent.
     */
    public static FragmentFamilyTrendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_family_trends, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Before each lookup, i is moved to that ID, so a failure reports the first missing view. For
     * example, with txt_no_data_notice absent, three lookups pass and i is R.id.txt_no_data_notice
     * at the throw.
     */
    public static FragmentFamilyTrendsBinding bind(View view) {
        int i = R.id.frm_no_data_notice_container;
        FrameLayout frmNoDataNoticeContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frm_no_data_notice_container);
        if (frmNoDataNoticeContainer != null) {
            i = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_progress_bar);
            if (loadingProgressBar != null) {
                i = R.id.trends_list;
                GraphListView trendsList = (GraphListView)ViewBindings.findChildViewById(view, R.id.trends_list);
                if (trendsList != null) {
                    i = R.id.txt_no_data_notice;
                    TextView txtNoDataNotice = (TextView)ViewBindings.findChildViewById(view, R.id.txt_no_data_notice);
                    // The RelativeLayout cast of the root happens only here, after all four
                    // lookups succeed.
                    if (txtNoDataNotice != null)
                        return new FragmentFamilyTrendsBinding((RelativeLayout)view, frmNoDataNoticeContainer, loadingProgressBar, trendsList, txtNoDataNotice);
                }
            }
        }
        // Reached only through a null lookup; getResourceName supplies the full resource name of
        // the ID held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
