/*
 * Fills a list of Bluetooth tag summaries, one row per TagSummary added to the ArrayAdapter, and
 * reuses rows through a cached ViewHolder. The MAC address is colored by connection state.
 * Version, battery, connection count, trip count and blacklist state appear only for tags with a
 * positive connection count. Otherwise the version field shows an activation message and the other
 * detail fields are cleared. Battery levels below zero show "-", and the last connection timestamp
 * is passed to Date as epoch milliseconds.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.sdk.types.TagSummary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TagDiagnosticAdapter extends ArrayAdapter<TagSummary> {
    final LayoutInflater mInflater;
    final Context mContext;
    /**
     * Built once with short date and time styles in the default locale at construction, then
     * reused for every row.
     */
    final DateFormat mDateTimeFormatter;

    public TagDiagnosticAdapter(Context ctx) {
        super(ctx, R.layout.tag_diagnostic_item_layout);
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        mDateTimeFormatter = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT,
                SimpleDateFormat.SHORT, Locale.getDefault());
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        TextView mac;
        TextView version;
        TextView battery;
        TextView tripCount;
        TextView time;
        TextView connectionCount;
        TextView blacklistState;

        TextView connectionCountKey;
        TextView batteryKey;
        TextView tripCountKey;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated with no parent.
            view = mInflater.inflate(R.layout.tag_diagnostic_item_layout, null);
            holder = new ViewHolder();
            holder.mac = view.findViewById(R.id.tagMac);
            holder.version = view.findViewById(R.id.tagVersion);
            holder.battery = view.findViewById(R.id.tagBattery);
            holder.tripCount = view.findViewById(R.id.tagTrips);
            holder.time = view.findViewById(R.id.tagTime);
            holder.connectionCount = view.findViewById(R.id.tagConnections);
            holder.blacklistState = view.findViewById(R.id.tagBlacklistState);
            holder.connectionCountKey = view.findViewById(R.id.tagConnectionsKey);
            holder.batteryKey = view.findViewById(R.id.tagBatteryKey);
            holder.tripCountKey = view.findViewById(R.id.tagTripsKey);
            view.setTag(holder);
        } else {
            // A recycled row carries the holder stored in its tag when it was inflated.
            holder = (ViewHolder) view.getTag();
        }

        TagSummary ts = getItem(position);

        // tag MAC address
        if (ts.isConnected) {
            // Connected state takes precedence. A connected tag with zero connections still gets
            // the connected color, and only tags that are neither connected nor ever connected get
            // the pre-activation color.
            holder.mac.setTextColor(ContextCompat.getColor(mContext,R.color.tag_connected));
        } else if (ts.tagConnectionCount == 0){
            holder.mac.setTextColor(ContextCompat.getColor(mContext,R.color.tag_pre_activation));
        } else {
            holder.mac.setTextColor(Color.BLACK);
        }
        holder.mac.setText(ts.mac);
        
        // Each branch sets every detail field, so a recycled row never keeps text from the tag it
        // showed before.
        if (ts.tagConnectionCount > 0) {
            // tag hardware and firmware version
            String tmp = "v " + (int) ts.hardwareVersion.major + "." + (int) ts.hardwareVersion.minor + " : "
                    + ts.firmwareVersion.major + "." + ts.firmwareVersion.minor;
            // A non-zero beta adds a suffix. For example, hardware 1.2 with firmware 3.4 beta 5
            // gives "v 1.2 : 3.4b5".
            if (ts.firmwareVersion.beta != 0) {
                tmp += "b"+ts.firmwareVersion.beta;
            }
            holder.version.setText(tmp);

            // battery
            holder.battery.setText(ts.batteryLevel >= 0 ? String.valueOf(ts.batteryLevel) : "-");

            // connection count
            holder.connectionCount.setText(String.valueOf(ts.tagConnectionCount));

            // trip count
            if (ts.tripCount > 0) {
                // A trip count of zero clears the field.
                holder.tripCount.setText(String.valueOf(ts.tripCount));
            } else {
                holder.tripCount.setText("");
            }

            // blacklisting state
            String blacklistState =
                    (ts.isBlacklisted)
                    ? mContext.getResources().getString(R.string.tag_blacklist_state_true)
                    : mContext.getResources().getString(R.string.tag_blacklist_state_false);
            holder.blacklistState.setText(blacklistState);

        } else {
            // This branch covers counts of zero or below. Zero shows the activating message, and a
            // negative count shows the activated message.
            if (ts.tagConnectionCount == 0) {
                holder.version.setText(R.string.tag_activation_activating);
            } else {
                holder.version.setText(R.string.tag_activation_activated);
            }
            holder.battery.setText("");
            holder.connectionCount.setText("");
            holder.tripCount.setText("");
            holder.blacklistState.setText("");
        }

        // last connection time
        holder.time.setText(mDateTimeFormatter.format(new Date(ts.lastConnectionTs)));

        return view;
    }
}
