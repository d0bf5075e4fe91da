/*
 * Wraps the family profile layout built on ViewPager2 and gives direct access to its fourteen
 * required views. These are a frame container, header and score header layouts, a spinner, a
 * rounded photo, a tab layout, a ViewPager2, and text views for overall score, scored miles and
 * scored trips with their labels. Calls flow through inflate into bind, which checks each ID in a
 * fixed order. bind creates the object only when every view exists; otherwise it throws a
 * NullPointerException naming the missing ID. All public fields are final and, once constructed,
 * non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFamilyProfileNewBinding {
    /**
     * Private; returned by getRoot and always the same object that bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final FrameLayout frmProfileIndicatorContainer;

    public final LinearLayout linHeader;

    public final ProgressBar prgLoading;

    /**
     * Declared as LinearLayout, so the view at rel_score_header must be a LinearLayout or a
     * subclass; any other class makes the cast in bind throw ClassCastException.
     */
    public final LinearLayout relScoreHeader;

    /**
     * bind casts directly to this app widget, so the layout must use it, or a subclass, at
     * rimg_profile_photo.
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
     * Typed as ViewPager2, so the layout must declare that class at vp_family_profile_pages for
     * the cast in bind to work.
     */
    public final ViewPager2 vpFamilyProfilePages;

    /**
     * Reached only from bind after all fourteen lookups succeed, which guarantees that every field
     * assigned here is non-null.
     */
    private FragmentFamilyProfileNewBinding(RelativeLayout rootView, FrameLayout frmProfileIndicatorContainer, LinearLayout linHeader, ProgressBar prgLoading, LinearLayout relScoreHeader, RoundedImageView rimgProfilePhoto, TabLayout tblFamilyProfileTabs, TextView txtOverallScore, TextView txtOverallScoreLabel, TextView txtProfileAbv, TextView txtScoredMileLabel, TextView txtScoredMiles, TextView txtScoredTrips, TextView txtScoredTripsLabel, ViewPager2 vpFamilyProfilePages) {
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
     * Hands back the RelativeLayout that bind received, for use as the fragment's content view.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root's layout_ attributes cannot be
     * turned into layout parameters here.
     */
    public static FragmentFamilyProfileNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView performs the attach only when
     * requested. attachToParent true with a null parent fails at addView with an exception.
     */
    public static FragmentFamilyProfileNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_family_profile_new, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Lookups run in a fixed order, and i is updated to each ID before that ID is searched. When a
     * lookup returns null, the nesting unwinds and i names the first missing view. For example,
     * with only txt_profile_abv absent, eight lookups pass and i is R.id.txt_profile_abv at the
     * throw.
     */
    public static FragmentFamilyProfileNewBinding bind(View view) {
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
                            // The same step repeats below for each remaining ID: set i, look it up
                            // under the root, stop at the first null. Any null falls straight
                            // through to the exception.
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
                                                            ViewPager2 vpFamilyProfilePages = (ViewPager2)ViewBindings.findChildViewById(view, R.id.vp_family_profile_pages);
                                                            // The root is cast to RelativeLayout only once this
                                                            // final check passes. A root of another type throws
                                                            // ClassCastException here instead of the
                                                            // missing-view error.
                                                            if (vpFamilyProfilePages != null)
                                                                return new FragmentFamilyProfileNewBinding((RelativeLayout)view, frmProfileIndicatorContainer, linHeader, prgLoading, relScoreHeader, rimgProfilePhoto, tblFamilyProfileTabs, txtOverallScore, txtOverallScoreLabel, txtProfileAbv, txtScoredMileLabel, txtScoredMiles, txtScoredTrips, txtScoredTripsLabel, vpFamilyProfilePages);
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
        // Runs only after a failed lookup; getResourceName turns the numeric ID in i into its full
        // resource name for the exception text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
