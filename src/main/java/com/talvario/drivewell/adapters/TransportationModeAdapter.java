/*
 * Lists transportation modes from three parallel sources indexed by the same position: display
 * titles, a TypedArray of drawables and UserTransportationMode values. getCount follows the title
 * list, and getMode maps a chosen position back to its mode. A row with an empty title is drawn as
 * GONE. The dummyItem flag turns off the bold small-text styling and changes which rows isEnabled
 * accepts.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.List;

public class TransportationModeAdapter extends BaseAdapter {

    List<String> titleList;
    TypedArray drawableResIs;
    List<UserTransportationMode> modeList;
    Context context;
    boolean dummyItem;

    public TransportationModeAdapter(Context context, List<String> titleList, TypedArray drawableResIs, List<UserTransportationMode> modeList, boolean dummyItem) {
        this.titleList = titleList;
        this.drawableResIs = drawableResIs;
        this.modeList = modeList;
        this.context = context;
        this.dummyItem = dummyItem;
    }

    private boolean shouldHideVisibility(int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the row.
        if (TextUtils.isEmpty(titleList.get(position))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        // The drawable array and mode list must have an entry at every visible title position,
        // because getView and getMode index them by that position.
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers resolve a position through getMode.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public UserTransportationMode getMode(int position) {
        return modeList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.transportation_mode_item, null);

            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.trans_mode_image);
            holder.title  = (TextView) convertView.findViewById(R.id.trans_mode_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (shouldHideVisibility(position)) {
            // The hidden row still counts toward getCount.
            convertView.setVisibility(View.GONE);
        } else {
            // a recycled view may have been hidden before
            convertView.setVisibility(View.VISIBLE);

            if (!dummyItem) {
                // This styling is set only when dummyItem is false and is never reset, so dummy
                // rows keep the styling from the layout.
                holder.title.setTextSize(10);
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.title.setTextColor(context.getResources().getColor(R.color.app_black));
            }
            holder.title.setText(titleList.get(position));
            // The drawable is read from the TypedArray at the same index as the title.
            holder.image.setImageDrawable(drawableResIs.getDrawable(position));
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {

        if (dummyItem) {
            // In dummy mode only the second-to-last position is disabled, so with 5 titles
            // position 3 is disabled, and rows with empty titles stay enabled. Otherwise a row is
            // enabled exactly when its title is not empty.
            if (position == (titleList.size()-2)) {
                return false;
            } else {
                return true;
            }
        }
        return !shouldHideVisibility(position);
    }

    /**
     * Caches the image and title views so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
