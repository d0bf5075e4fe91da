/*
 * Binds the fragment_rewards layout to final fields: a terms text, a RecyclerView, a LinearLayout
 * under rewards_list_layout, a Material TabLayout and a DwWebView. bind looks up the five children
 * in order and constructs the binding only when all are present. Otherwise it throws with the
 * missing id's resource name. The root LinearLayout is cast at construction and returned by
 * getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRewardsBinding {
    private final LinearLayout rootView;
    public final TextView rewardsGeneralTerms;
    public final RecyclerView rewardsList;
    public final LinearLayout rewardsListLayout;
    public final TabLayout rewardsTabs;
    public final DwWebView webView;

    private FragmentRewardsBinding(LinearLayout rootView, TextView rewardsGeneralTerms, RecyclerView rewardsList, LinearLayout rewardsListLayout, TabLayout rewardsTabs, DwWebView webView) {
        this.rootView = rootView;
        this.rewardsGeneralTerms = rewardsGeneralTerms;
        this.rewardsList = rewardsList;
        this.rewardsListLayout = rewardsListLayout;
        this.rewardsTabs = rewardsTabs;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRewardsBinding inflate(LayoutInflater inflater) {
        // With a null parent the hierarchy comes back detached, and parent-dependent layout
        // attributes are not resolved.
        return inflate(inflater, null, false);
    }

    public static FragmentRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view stays the inflated LinearLayout because attaching to parent is done by
        // hand afterwards, only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRewardsBinding bind(View rootView) {
        // Each lookup records its id first, so a failure names that view; e.g. with the terms text
        // and rewards_list found but rewards_list_layout absent, the message names
        // rewards_list_layout.
        int id = R.id.rewards_general_terms;
        TextView rewardsGeneralTerms = (TextView) ViewBindings.findChildViewById(rootView, R.id.rewards_general_terms);
        if (rewardsGeneralTerms != null) {
            id = R.id.rewards_list;
            RecyclerView rewardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rewards_list);
            if (rewardsList != null) {
                id = R.id.rewards_list_layout;
                LinearLayout rewardsListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rewards_list_layout);
                if (rewardsListLayout != null) {
                    id = R.id.rewards_tabs;
                    TabLayout rewardsTabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.rewards_tabs);
                    if (rewardsTabs != null) {
                        id = R.id.webView;
                        // The view under R.id.webView must be a DwWebView or a subclass; a plain
                        // view of another class there throws ClassCastException.
                        DwWebView webView = (DwWebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                        if (webView != null) {
                            // The root is cast to LinearLayout only after all five children were
                            // found, so a wrong root type surfaces here, not as a missing-view
                            // error.
                            return new FragmentRewardsBinding((LinearLayout) rootView, rewardsGeneralTerms, rewardsList, rewardsListLayout, rewardsTabs, webView);
                        }
                    }
                }
            }
        }
        // Only a null lookup falls through to this throw, with getResourceName turning the stored
        // id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
