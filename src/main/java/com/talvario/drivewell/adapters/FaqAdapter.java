/*
 * Builds the rows of a list of FaqItem entries, reusing recycled row views through a ViewHolder
 * stored as each row's tag. Each row gets either a local drawable or a remote image loaded with
 * Picasso, plus the item's title. When the isNewDesignEnabled resource flag is set, dividers,
 * background borders and the navigation arrow are also set from the row's position in the list.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FaqAdapter extends ArrayAdapter<FaqItem> {
    Context context;
    int layoutResourceId;
    ArrayList<FaqItem> data;
    /**
     * Caches the row's child views and the icon's padding as inflated, so a recycled row can
     * restore that padding after a remote icon has overwritten it.
     */
    public static class ViewHolder {
        ImageView iconImage;
        TextView title;
        View dividerTop;
        View dividerBottom;
        ImageView navigateIcon;
        int iconPadLeft, iconPadTop, iconPadRight, iconPadBottom;
    }
    Picasso mPicasso;

    public FaqAdapter(Context context, int layoutResourceId, ArrayList<FaqItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        // Picasso.get() returns one shared loader, so every adapter instance uses the same image
        // cache and request queue.
        mPicasso = Picasso.get();
    }

    private void applyStartMargin(View view) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.more_divider_start_margin);
            view.setLayoutParams(lp);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Read from resources on every getView call, so the styling branch below follows whatever
        // value the current configuration resolves.
        final boolean newDesignEnabled = context.getResources().getBoolean(R.bool.isNewDesignEnabled);

        // Inflation and view lookups happen only for a fresh row; recycled rows take the holder
        // from their tag instead.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.iconImage = row.findViewById(R.id.row_icon);
            holder.title = row.findViewById(R.id.row_name);
            holder.dividerTop = row.findViewById(R.id.divider_top);
            holder.dividerBottom = row.findViewById(R.id.divider_bottom);
            holder.navigateIcon = row.findViewById(R.id.more_navigate_arrow);
            // Captured right after inflation, before any setPadding call, so these are the
            // layout's own padding values.
            holder.iconPadLeft = holder.iconImage.getPaddingLeft();
            holder.iconPadTop = holder.iconImage.getPaddingTop();
            holder.iconPadRight = holder.iconImage.getPaddingRight();
            holder.iconPadBottom = holder.iconImage.getPaddingBottom();

            // Set once here rather than per bind, because the colour is the same for every row.
            holder.title.setTextColor(context.getResources().getColor(R.color.body_text, context.getTheme()));

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        String url = data.get(position).iconUrl;
        int iconResId = data.get(position).iconResId;
        // A null or empty URL falls back to the local drawable, and a negative iconResId means no
        // local icon is applied. Otherwise the image is fetched remotely.
        if (url == null || url.isEmpty()) {
            if (iconResId >= 0) {
                holder.iconImage.setImageResource(iconResId);
                holder.iconImage.setPadding(holder.iconPadLeft, holder.iconPadTop,
                        holder.iconPadRight, holder.iconPadBottom);
            }
        } else {
            RequestCreator requestCreator =  mPicasso.load(url);
            // fit() scales the download to the ImageView's measured bounds. The fixed padding that
            // follows is in pixels.
            requestCreator.fit();
            requestCreator.into(holder.iconImage);
            holder.iconImage.setPadding(14, 14, 14, 14);
        }
        holder.title.setText(data.get(position).title);

        // Hidden first on every bind so that a recycled first row does not carry its top divider
        // into another position.
        holder.dividerTop.setVisibility(View.GONE);
        if (newDesignEnabled) {
            View moreLayoutLayout = row.findViewById(R.id.more_layout);
            holder.dividerBottom.setVisibility(View.GONE);
            // With 3 rows, position 0 shows the top divider and the border, position 1 gets only
            // the border, and position 2 shows only the bottom divider. A single-row list matches
            // position == 0 first, so it is treated as the first row.
            if (holder.dividerTop != null && holder.dividerBottom != null) {
                if (position == 0) {
                    holder.dividerTop.setVisibility(View.VISIBLE);
                    moreLayoutLayout.setBackgroundResource(R.drawable.border_set);
                } else if (position == getCount() - 1) {
                    holder.dividerBottom.setVisibility(View.VISIBLE);
                } else {
                    moreLayoutLayout.setBackgroundResource(R.drawable.border_set);
                }
            }
            if (holder.navigateIcon != null) {
                holder.navigateIcon.setVisibility(View.VISIBLE);
            }
        }
        return row;
    }
}
