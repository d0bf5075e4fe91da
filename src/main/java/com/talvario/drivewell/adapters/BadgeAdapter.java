/*
 * Supplies one row view per Badge to an Android list-style widget. getView reuses recycled rows
 * through a ViewHolder and swaps in the marketing-filled badge when MarketingMaterialsManager
 * provides one. It then sets the title, the progress display and the badge image. Whether progress
 * is shown as a ProgressBar or through RatingBarAdapter is fixed at construction by a boolean
 * resource. Tapping a row builds a BadgeDialog, shows it and posts it on the event bus.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.widgets.BadgeDialog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BadgeAdapter extends BaseAdapter {

	public static String TAG = "BadgeAdapter";

	final List<Badge> badges;
	final Context context;
	final TabActivity mActivity;
    final Model mModel;
	/**
	 * Read once in the constructor. When it is true, mRatingAdapter stays null, which holds only
	 * because getView touches it only in the false branch.
	 */
	final boolean mDisplayBadgeProgressAsBar;
	RatingBarAdapter mRatingAdapter;
	
    public BadgeAdapter(Context context, List<Badge> badges, TabActivity activity, Model model) {
        this.badges = badges;
        this.context = context;
        this.mActivity = activity;
        this.mModel = model;
		Resources r = context.getResources();
		mDisplayBadgeProgressAsBar = r.getBoolean(R.bool.displayBadgeProgressAsBar);
		if (!mDisplayBadgeProgressAsBar) {
			mRatingAdapter = new RatingBarAdapter(context, R.drawable.pin_above_rating_no_data);
		}
    }

    @Override
    public int getCount() {
        return badges.size();
    }

    /**
     * Returns null for every position, and getItemId always returns 0; rows are bound directly
     * from the badges list by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder {
		TextView badgeTitle;
		ImageView badgeProgressImage;
        ImageView badgeImage;
		ProgressBar badgeProgressBar;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated without a parent and
        // its child views are cached in a new ViewHolder stored as the tag. Recycled rows get the
        // holder back from the tag instead of searching their views again.
        if(view==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.badge_item, null);

            holder = new ViewHolder();
            holder.badgeImage  = (ImageView) view.findViewById(R.id.badge_image);
			holder.badgeTitle = (TextView) view.findViewById(R.id.badge_title);

			holder.badgeProgressImage = (ImageView) view.findViewById(R.id.badge_progressbar_image);
			holder.badgeProgressBar    = (ProgressBar) view.findViewById(R.id.badge_progressbar_bar);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Badge badge = badges.get(position);

        // If fill returns null, the original badge from the list is kept.
        MarketingMaterialsManager b2MM = MarketingMaterialsManager.get(mActivity);
        Badge b2Badge = b2MM.fill(badge);
        if (b2Badge != null) {
        	badge = b2Badge; // use the badge with marketing materials filled out instead.
        }

		String title = badge.title;
		if (title == null) {
			holder.badgeTitle.setText(R.string.badge_title_not_available);
		} else {
			holder.badgeTitle.setText(title);
		}

	  	// Exactly one of the bar and the image is made visible, so a recycled row never shows
	  	// both; a fractional progress is truncated by the cast, so 72.9 becomes 72.
	  	if (mDisplayBadgeProgressAsBar) {
			holder.badgeProgressBar.setProgress((int)badge.progress);
			holder.badgeProgressBar.setSecondaryProgress(100);
			holder.badgeProgressBar.setVisibility(View.VISIBLE);
			holder.badgeProgressImage.setVisibility(View.GONE);
      } else {
        mRatingAdapter.setProgress((int)badge.progress,holder.badgeProgressImage);
		holder.badgeProgressImage.setVisibility(View.VISIBLE);
        holder.badgeProgressBar.setVisibility(View.GONE);
      }
       
     // Load image in to imageView

        if (badge.isAchieved()) {
			// The achieved image loads asynchronously and is resized to fit the view. When
			// achievedUrl is null, the no-data drawable is set right after, and unachieved badges
			// always get that drawable.
			Picasso picasso = Picasso.get();

			RequestCreator request = picasso.load(badge.achievedUrl);
			request.fit();
			request.into(holder.badgeImage);

            picasso.setIndicatorsEnabled(false);
            if (badge.achievedUrl == null) {
                holder.badgeImage.setImageResource(R.drawable.achievement_no_data);
            }
            
        } else {
            holder.badgeImage.setImageResource(R.drawable.achievement_no_data);

        }

        // Click listener to open dialog fragment badge information
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each bind sets a new listener for the current position. It reads from
                // badges.get(position), so the dialog gets the unfilled list badge rather than the
                // marketing-filled one. The activity must also be a DwApp, or the cast throws
                // ClassCastException.
                FragmentManager dfm = mActivity.getSupportFragmentManager();

                String mBadgeTitle = badges.get(position).title;
                String mBadgeText = badges.get(position).text;
                String  mBadgeImageUrl = badges.get(position).achievedUrl;
                String mBadgeSummary = badges.get(position).summary;
                boolean mBadgeAchieved = badges.get(position).isAchieved();

                 DialogFragment dialog = BadgeDialog.newInstance(mBadgeTitle,
                        mBadgeText,
                        mBadgeImageUrl,
                        mBadgeSummary,
                        mBadgeAchieved,
                        mActivity.getApplicationContext(),
                        mModel,
                        ((DwApp)mActivity).isShareEnabled()
                        );
                dialog.show(dfm, TAG);
                BusProvider.getInstance().post(dialog);
            }
        });

        return view;
    }

}
