/*
 * Binds the tag_diagnostic_item_layout layout, a LinearLayout root, to eleven TextViews for one
 * tag's diagnostics. Four values (battery, blacklist state, connections, trips) each have a
 * separate Key view, while mac, time and version have only one view each. bind checks each id in
 * field order and stops at the first missing one, recording it in missingId for the error message.
 * inflate builds the tree and delegates to bind, and the getRoot and getRootView methods both
 * return the root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TagDiagnosticItemLayoutBinding {
    /**
     * Root passed to bind; getRootView exposes it typed as LinearLayout, while getRoot exposes it
     * as a plain View.
     */
    private final LinearLayout rootView;
    public final TextView tagBattery;
    /**
     * Key views come in pairs with a value view of the same stem, such as tagBattery and
     * tagBatteryKey; changing one of a pair in the layout means checking its partner here.
     */
    public final TextView tagBatteryKey;
    public final TextView tagBlacklistState;
    public final TextView tagBlacklistStateKey;
    public final TextView tagConnections;
    public final TextView tagConnectionsKey;
    /**
     * tagMac, tagTime and tagVersion have no Key counterpart among these fields.
     */
    public final TextView tagMac;
    public final TextView tagTime;
    public final TextView tagTrips;
    public final TextView tagTripsKey;
    public final TextView tagVersion;

    /**
     * Private; only bind constructs instances, and only after all eleven lookups succeed.
     */
    private TagDiagnosticItemLayoutBinding(LinearLayout rootView, TextView tagBattery, TextView tagBatteryKey, TextView tagBlacklistState, TextView tagBlacklistStateKey, TextView tagConnections, TextView tagConnectionsKey, TextView tagMac, TextView tagTime, TextView tagTrips, TextView tagTripsKey, TextView tagVersion) {
        this.rootView = rootView;
        this.tagBattery = tagBattery;
        this.tagBatteryKey = tagBatteryKey;
        this.tagBlacklistState = tagBlacklistState;
        this.tagBlacklistStateKey = tagBlacklistStateKey;
        this.tagConnections = tagConnections;
        this.tagConnectionsKey = tagConnectionsKey;
        this.tagMac = tagMac;
        this.tagTime = tagTime;
        this.tagTrips = tagTrips;
        this.tagTripsKey = tagTripsKey;
        this.tagVersion = tagVersion;
    }

    /**
     * Every lookup must succeed, because none of these views is optional. With eleven ids in a
     * chain, missingId always names the earliest absent one. For example, if tagConnections and
     * tagVersion were both missing, the message would name tagConnections, since lookups stop
     * before tagVersion is reached.
     */
    public static TagDiagnosticItemLayoutBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.tagBattery;
        // Each cast assumes the layout declares a TextView under this id; a different widget type
        // throws ClassCastException here rather than the missing-view error.
        TextView tagBattery = (TextView) ViewBindings.findChildViewById(view, R.id.tagBattery);
        if (tagBattery != null) {
            missingId = R.id.tagBatteryKey;
            TextView tagBatteryKey = (TextView) ViewBindings.findChildViewById(view, R.id.tagBatteryKey);
            if (tagBatteryKey != null) {
                missingId = R.id.tagBlacklistState;
                TextView tagBlacklistState = (TextView) ViewBindings.findChildViewById(view, R.id.tagBlacklistState);
                if (tagBlacklistState != null) {
                    missingId = R.id.tagBlacklistStateKey;
                    TextView tagBlacklistStateKey = (TextView) ViewBindings.findChildViewById(view, R.id.tagBlacklistStateKey);
                    if (tagBlacklistStateKey != null) {
                        missingId = R.id.tagConnections;
                        TextView tagConnections = (TextView) ViewBindings.findChildViewById(view, R.id.tagConnections);
                        if (tagConnections != null) {
                            missingId = R.id.tagConnectionsKey;
                            TextView tagConnectionsKey = (TextView) ViewBindings.findChildViewById(view, R.id.tagConnectionsKey);
                            if (tagConnectionsKey != null) {
                                missingId = R.id.tagMac;
                                TextView tagMac = (TextView) ViewBindings.findChildViewById(view, R.id.tagMac);
                                if (tagMac != null) {
                                    missingId = R.id.tagTime;
                                    TextView tagTime = (TextView) ViewBindings.findChildViewById(view, R.id.tagTime);
                                    if (tagTime != null) {
                                        missingId = R.id.tagTrips;
                                        TextView tagTrips = (TextView) ViewBindings.findChildViewById(view, R.id.tagTrips);
                                        if (tagTrips != null) {
                                            missingId = R.id.tagTripsKey;
                                            TextView tagTripsKey = (TextView) ViewBindings.findChildViewById(view, R.id.tagTripsKey);
                                            if (tagTripsKey != null) {
                                                missingId = R.id.tagVersion;
                                                TextView tagVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tagVersion);
                                                if (tagVersion != null) {
                                                    // All eleven children were found. The root itself
                                                    // must be a LinearLayout for this cast to succeed.
                                                    return new TagDiagnosticItemLayoutBinding((LinearLayout) view, tagBattery, tagBatteryKey, tagBlacklistState, tagBlacklistStateKey, tagConnections, tagConnectionsKey, tagMac, tagTime, tagTrips, tagTripsKey, tagVersion);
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
        // Only reached on a null lookup. getResourceName converts the stored int id into its
        // resource name, so the message identifies the id by name instead of by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TagDiagnosticItemLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TagDiagnosticItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater returns the layout's own root; viewGroup
        // only supplies layout params.
        View view = layoutInflater.inflate(R.layout.tag_diagnostic_item_layout, viewGroup, false);
        if (attachToParent) {
            // Adds the view manually when requested; a null viewGroup with attachToParent true
            // fails here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same field as getRoot, without a cast at the call site.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
