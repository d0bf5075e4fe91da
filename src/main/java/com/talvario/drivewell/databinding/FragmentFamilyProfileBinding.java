/*
 * Holds direct references to the fourteen required views of the family profile layout. These are a
 * frame container, a header, a loading spinner, a score header, a rounded profile photo, a tab
 * layout, a ViewPager, and text views for the overall score, scored miles and scored trips with
 * their labels. Both inflate overloads route the inflated tree into bind, which resolves every ID
 * in a fixed order. bind constructs the object only when all fourteen are found and otherwise
 * throws. Once built, every public field is final and non-null, so callers need no checks before
 * using them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFamilyProfileBinding {
    /**
     * Private and exposed only through getRoot; always the very view object that was passed to
     * bind.
     */
    private final RelativeLayout rootView;

    public final FrameLayout frmProfileIndicatorContainer;

    public final LinearLayout linHeader;

    public final ProgressBar prgLoading;

    /**
     * Typed as LinearLayout, so the view under rel_score_header must be a LinearLayout or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final LinearLayout relScoreHeader;

    /**
     * The layout must declare this app widget class at rimg_profile_photo, because bind casts the
     * found view straight to it.
     */
    public final RoundedImageView rimgProfilePhoto;

    public final TabLayout tblFamilyProfileTabs;

    public final TextView txtOverallScore;

    public final TextView txtOverallScoreLabel;

    public final TextView txtProfileAbv;

    public final TextView txtScoredMileLabel;

    public final TextView txtScoredMiles;

    public final TextView txtScoredTrips;

    public final TextView txtScoredTripsLabel;

    /**
     * Typed as the androidx ViewPager, so the view at vp_family_profile_pages must be that class
     * or a subclass for the cast in bind to succeed.
     */
    public final ViewPager vpFamilyProfilePages;

    /**
     * Only bind calls this, and only after each argument has passed its null test, which is why no
     * field can hold null.
     */
    private FragmentFamilyProfileBinding(RelativeLayout rootView, FrameLayout frmProfileIndicatorContainer, LinearLayout linHeader, ProgressBar prgLoading, LinearLayout relScoreHeader, RoundedImageView rimgProfilePhoto, TabLayout tblFamilyProfileTabs, TextView txtOverallScore, TextView txtOverallScoreLabel, TextView txtProfileAbv, TextView txtScoredMileLabel, TextView txtScoredMiles, TextView txtScoredTrips, TextView txtScoredTripsLabel, ViewPager vpFamilyProfilePages) {
        this.rootView = rootView;
        this.frmProfileIndicatorContainer = frmProfileIndicatorContainer;
        this.linHeader = linHeader;
        this.prgLoading = prgLoading;
        this.relScoreHeader = relScoreHeader;
        this.rimgProfilePhoto = rimgProfilePhoto;
        this.tblFamilyProfileTabs = tblFamilyProfileTabs;
        this.txtOverallScore = txtOverallScore;
        this.txtOverallScoreLabel = txtOverallScoreLabel;
        this.txtProfileAbv = txtProfileAbv;
        this.txtScoredMileLabel = txtScoredMileLabel;
        this.txtScoredMiles = txtScoredMiles;
        this.txtScoredTrips = txtScoredTrips;
        this.txtScoredTripsLabel = txtScoredTripsLabel;
        this.vpFamilyProfilePages = vpFamilyProfilePages;
    }

    /**
     * Returns the RelativeLayout root that bind cast from its argument; a fragment typically hands
     * this back as its content view.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent, so nothing is attached and the root's layout_ attributes have
     * no parent to build layout parameters from.
     */
    public static FragmentFamilyProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, and the explicit addView then performs the attach
     * only when requested. A null parent with attachToParent true fails at addView.
     */
    public static FragmentFamilyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_family_profile, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Each required ID is tried in the order below, and i is set to that ID just before its
     * lookup. The first null stops the chain with i naming the missing view. For example, if only
     * txt_scored_miles is absent, the first ten lookups succeed and i is R.id.txt_scored_miles at
     * the throw.
     */
    public static FragmentFamilyProfileBinding bind(View view) {
        int i = R.id.frm_profile_indicator_container;
        FrameLayout frmProfileIndicatorContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frm_profile_indicator_container);
        if (frmProfileIndicatorContainer != null) {
            i = R.id.lin_header;
            LinearLayout linHeader = (LinearLayout)ViewBindings.findChildViewById(view, R.id.lin_header);
            if (linHeader != null) {
                i = R.id.prg_loading;
                ProgressBar prgLoading = (ProgressBar)ViewBindings.findChildViewById(view, R.id.prg_loading);
                if (prgLoading != null) {
                    i = R.id.rel_score_header;
                    LinearLayout relScoreHeader = (LinearLayout)ViewBindings.findChildViewById(view, R.id.rel_score_header);
                    if (relScoreHeader != null) {
                        i = R.id.rimg_profile_photo;
                        RoundedImageView rimgProfilePhoto = (RoundedImageView)ViewBindings.findChildViewById(view, R.id.rimg_profile_photo);
                        if (rimgProfilePhoto != null) {
                            // Every remaining step repeats the pattern: set i, look the view up
                            // beneath the root, test for null. A null skips all deeper levels and
                            // drops to the throw at the end.
                            i = R.id.tbl_family_profile_tabs;
                            TabLayout tblFamilyProfileTabs = (TabLayout)ViewBindings.findChildViewById(view, R.id.tbl_family_profile_tabs);
                            if (tblFamilyProfileTabs != null) {
                                i = R.id.txt_overall_score;
                                TextView txtOverallScore = (TextView)ViewBindings.findChildViewById(view, R.id.txt_overall_score);
                                if (txtOverallScore != null) {
                                    i = R.id.txt_overall_score_label;
                                    TextView txtOverallScoreLabel = (TextView)ViewBindings.findChildViewById(view, R.id.txt_overall_score_label);
                                    if (txtOverallScoreLabel != null) {
                                        i = R.id.txt_profile_abv;
                                        TextView txtProfileAbv = (TextView)ViewBindings.findChildViewById(view, R.id.txt_profile_abv);
                                        if (txtProfileAbv != null) {
                                            i = R.id.txt_scored_mile_label;
                                            TextView txtScoredMileLabel = (TextView)ViewBindings.findChildViewById(view, R.id.txt_scored_mile_label);
                                            if (txtScoredMileLabel != null) {
                                                i = R.id.txt_scored_miles;
                                                TextView txtScoredMiles = (TextView)ViewBindings.findChildViewById(view, R.id.txt_scored_miles);
                                                if (txtScoredMiles != null) {
                                                    i = R.id.txt_scored_trips;
                                                    TextView txtScoredTrips = (TextView)ViewBindings.findChildViewById(view, R.id.txt_scored_trips);
                                                    if (txtScoredTrips != null) {
                                                        i = R.id.txt_scored_trips_label;
                                                        TextView txtScoredTripsLabel = (TextView)ViewBindings.findChildViewById(view, R.id.txt_scored_trips_label);
                                                        if (txtScoredTripsLabel != null) {
                                                            i = R.id.vp_family_profile_pages;
                                                            ViewPager vpFamilyProfilePages = (ViewPager)ViewBindings.findChildViewById(view, R.id.vp_family_profile_pages);
                                                            // The root is cast to RelativeLayout only after this
                                                            // last check passes. A root of another class throws
                                                            // ClassCastException here rather than the
                                                            // missing-view error.
                                                            if (vpFamilyProfilePages != null)
                                                                return new FragmentFamilyProfileBinding((RelativeLayout)view, frmProfileIndicatorContainer, linHeader, prgLoading, relScoreHeader, rimgProfilePhoto, tblFamilyProfileTabs, txtOverallScore, txtOverallScoreLabel, txtProfileAbv, txtScoredMileLabel, txtScoredMiles, txtScoredTrips, txtScoredTripsLabel, vpFamilyProfilePages);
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
        // Reached only through a failed lookup; getResourceName converts the numeric ID held in i
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
