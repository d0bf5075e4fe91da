/*
 * Shows one leaderboard category's top users in an expandable list. Each user is a group row with
 * rank, name, score, distance and description. When expansion is allowed, each group also has a
 * single child row with a photo, the name and four badge slots. The group count and both view
 * builders index category.topUsers by group position. onGroupExpanded and onGroupCollapsed keep
 * expandedUsers in step with the list, so getGroupView can tint expanded rows. Rows reuse
 * convertView and cache their view lookups in a holder stored as the view tag, and Picasso
 * requests are tagged with TAG.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.AchievementsBadgesUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.widgets.BadgeDialog;
import com.talvario.drivewell.widgets.RoundedImageView;
import com.talvario.sdk.bus.BusProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LeaderboardAdapter extends BaseExpandableListAdapter {
    public static String TAG = "LeaderboardAdapter";

    private DwApp mApp;
    private ExpandableListView mListView;
    // variable for resource bool isProfilePictureEnabled
    private boolean mIsPhotoEnabled;
    private boolean mIsAddFriendsEnabled;
    private Leaderboard.Category category;
    /**
     * When false, every group reports zero children and the expand and collapse callbacks return
     * at once, so expandedUsers stays empty.
     */
    private boolean areElementsExpandable;
    /**
     * Holds the TopUser objects whose rows are expanded, rather than positions, so the tint
     * follows the user object; lookups rely on TopUser's equals and hashCode.
     */
    private HashSet<Leaderboard.TopUser> expandedUsers;

    /**
     * The friend-feature and profile-picture flags are read once here, so a later change to either
     * takes effect only in a new adapter.
     */
    public LeaderboardAdapter(DwApp app, ExpandableListView listView, Leaderboard.Category content, boolean expand) {
        mApp = app;
        mListView = listView;
        category = content;
        areElementsExpandable = expand;
        expandedUsers = new HashSet<Leaderboard.TopUser>();
        mIsAddFriendsEnabled = ConfigUtils.isFriendFeatureEnabled(app);
        mIsPhotoEnabled = app.getResources().getBoolean(R.bool.isProfilePictureEnabled);
    }

    /**
     * Caches the child row's views; getChildView creates it once per inflated view and stores it
     * as that view's tag.
     */
    public static class FriendChildHolder {
        RoundedImageView photo;
        TextView username;
        ImageView badge0;
        ImageView badge1;
        ImageView badge2;
        ImageView badge3;
        LinearLayout achievementsContainer;
    }

    /**
     * Caches the group row's views for getGroupView, stored as the view tag the same way as the
     * child holder.
     */
    public static class FriendHolder {
        TextView rank;
        TextView name;
        TextView score;
        TextView info;
        TextView miles;
        TextView state;
    }


    public Object getChild(int groupPosition, int childPosition) {
        // Not used
        return null;
    }

    /**
     * Each group has at most one child, so this id is 0 in practice.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Fills badge slot i from the list. A null list, a list no longer than i, or a null entry
     * gives the placeholder; for example, with two badges, slots 0 and 1 get images and slots 2
     * and 3 get placeholders.
     */
    public void fillBadge(int i, List<Badge> badges, ImageView imageView) {
        if (badges == null || badges.size() <= i || badges.get(i) == null) {
            RequestCreator creator = Picasso.get().load(R.drawable.achievement_no_data);
            creator.tag(TAG);
            creator.into(imageView);
            // A recycled slot may still carry the click listener of an earlier badge, so it is
            // cleared for the placeholder.
            imageView.setOnClickListener(null);
        } else {
            final Badge badge = badges.get(i);
            // Runs before achievedUrl and the dialog texts are read, so any fields it sets are
            // already in place for both the image and the dialog.
            MarketingMaterialsManager.get(mApp).fill(badge);
            RequestCreator creator = Picasso.get().load(badge.achievedUrl);
            creator.tag(TAG);
            creator.fit();
            creator.into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = mApp.getSupportFragmentManager();
                    DialogFragment dialog = BadgeDialog.newInstance(badge.title, badge.text, badge.achievedUrl, badge.summary, true, mApp.getApplicationContext(), mApp.getModel(), false);
                    dialog.show(fm, TAG);
                    // The dialog is shown first and then posted on the bus, so subscribers receive
                    // an instance that is already showing.
                    BusProvider.getInstance().post(dialog);
                }
            });
        }
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FriendChildHolder holder;
        // The child shows the same user as its group; childPosition is not needed because a group
        // never has more than one child.
        final Leaderboard.TopUser item = category.topUsers.get(groupPosition);

        LayoutInflater infater = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = infater.inflate(R.layout.leaderboard_child_item, parent, false);
        }

        // A view that already has a tag was built by this method, so its cached holder is reused
        // instead of repeating the findViewById calls.
        if (convertView.getTag() != null) {
            holder = (FriendChildHolder) convertView.getTag();
        } else {
            holder = new FriendChildHolder();
            holder.photo = convertView.findViewById(R.id.leaderboardItemPhoto);
            holder.username = convertView.findViewById(R.id.leaderboardItemUsername);
            holder.badge0 = convertView.findViewById(R.id.leaderboardItemBadge0);
            holder.badge1 = convertView.findViewById(R.id.leaderboardItemBadge1);
            holder.badge2 = convertView.findViewById(R.id.leaderboardItemBadge2);
            holder.badge3 = convertView.findViewById(R.id.leaderboardItemBadge3);
            holder.achievementsContainer = convertView.findViewById(R.id.lin_achievements_container);
            convertView.setTag(holder);
        }

        // With photos enabled, the user's photo URL is loaded, or the default drawable when the
        // URL is null; with photos disabled, the view is removed from layout.
        if (mIsPhotoEnabled) {
            if (item.photoUrl != null) {
                RequestCreator creator = Picasso.get().load(item.photoUrl);
                creator.tag(TAG);
                creator.noFade();
                creator.into(holder.photo);
            } else {
                RequestCreator creator = Picasso.get().load(R.drawable.photo_default);
                creator.tag(TAG);
                creator.into(holder.photo);
            }
            holder.photo.setVisibility(View.VISIBLE);
        } else {
            holder.photo.setVisibility(View.GONE);
        }

        // get the badges to show in the four badge slots
        final List<Badge> badges = AchievementsBadgesUtils.getBadges(mApp, item.badges, AchievementsBadgesUtils.BadgesDisplay.FILTER);

        // When badges are disabled, no badge images are loaded and the whole achievements row is
        // hidden.
        if (ConfigUtils.shouldEnableBadges(mApp.getApplicationContext())) {
            fillBadge(0, badges, holder.badge0);
            fillBadge(1, badges, holder.badge1);
            fillBadge(2, badges, holder.badge2);
            fillBadge(3, badges, holder.badge3);
        } else {
            holder.achievementsContainer.setVisibility(View.GONE);
        }

        // Display user name as last name first name only when specified by resource and isYou is set by the server
        if (item.isYou != null && mApp.getResources().getBoolean(R.bool.shouldDisplayNameAsLastnameFirstNameInLeaderboard)) {
            holder.username.setText(mApp.getCurrentUserNameAsLastnameFirstname());
        } else {
            holder.username.setText(item.name);
        }

        return convertView;
    }

    /**
     * Returns 1 only when expansion is allowed and hideUserExpansion is null or false. For
     * example, with expand true and hideUserExpansion TRUE, the result is 0 and the row cannot
     * open.
     */
    public int getChildrenCount(int groupPosition) {
        if (!areElementsExpandable) {
            return 0;
        }

        Boolean hideUserExpansion = category.hideUserExpansion;
        return hideUserExpansion == null || !hideUserExpansion ? 1 : 0;
    }

    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    public Object getGroup(int groupPosition) {
        // Not used
        return null;
    }

    /**
     * One group per top user, so topUsers must be non-null before the list asks for the count.
     */
    public int getGroupCount() {
        return category.topUsers.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a user's group row, first restyling it for expansion and for the current user, then
     * filling the texts, the distance and the hide-score layout.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FriendHolder holder;
        final Leaderboard.TopUser item = category.topUsers.get(groupPosition);

        LayoutInflater infater = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = infater.inflate(R.layout.leaderboard_item, parent, false);
        }

        if (convertView.getTag() != null) {
            holder = (FriendHolder) convertView.getTag();
        } else {
            holder = new FriendHolder();
            holder.rank = convertView.findViewById(R.id.leaderboardItemRank);
            holder.name = convertView.findViewById(R.id.leaderboardItemName);
            holder.score = convertView.findViewById(R.id.leaderboardItemScore);
            holder.info = convertView.findViewById(R.id.leaderboardItemDescription);
            holder.miles = convertView.findViewById(R.id.leaderboardItemMiles);
            convertView.setTag(holder);
        }

        // Change background color for possibly expanded rows
        if (expandedUsers.contains(item)) {
            // Depends on onGroupExpanded having already added this user, so an open row keeps its
            // gray background when it is rebound.
            convertView.setBackgroundColor(ContextCompat.getColor(mApp, R.color.light_gray_4));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(mApp, R.color.leaderboard_row_bg));
        }

        // Change text colors for this user
        int defaultColor = ContextCompat.getColor(mApp,R.color.body_text);
        int highlightColor = ContextCompat.getColor(mApp,R.color.highlighted_text);
        int notYourColor = ContextCompat.getColor(mApp,R.color.not_you_color);
        // Any non-null isYou marks the current user's row, whatever its value.
        defaultColor = item.isYou != null ? highlightColor : defaultColor;
        holder.rank.setTextColor(defaultColor);
        holder.name.setTextColor(defaultColor);
        holder.score.setTextColor(defaultColor);
        holder.info.setTextColor(defaultColor);
        // The distance text normally uses its own not-you color, but on the current user's row it
        // gets the same highlight as the other texts.
        notYourColor = item.isYou != null ? highlightColor : notYourColor;
        holder.miles.setTextColor(notYourColor);

        // Change text "weight" for this user
        boolean isYou = item.isYou != null;
        // Passing null keeps the view's font family and only sets the style; NORMAL is set
        // explicitly so a recycled row does not keep a previous bold style.
        holder.rank.setTypeface(null, isYou ? Typeface.BOLD : Typeface.NORMAL);
        holder.name.setTypeface(null, isYou ? Typeface.BOLD : Typeface.NORMAL);
        holder.score.setTypeface(null, isYou ? Typeface.BOLD : Typeface.NORMAL);

        if (item.rank != null) {
            holder.rank.setText(item.rank + "");
        } else {
            holder.rank.setText(R.string.leaderboard_no_rank);
        }

        // Display user name as last name first name only when specified by resource and isYou is set by the server
        if (item.isYou != null && mApp.getResources().getBoolean(R.bool.shouldDisplayNameAsLastnameFirstNameInLeaderboard)) {
            holder.name.setText(mApp.getCurrentUserNameAsLastnameFirstname());
        } else {
            holder.name.setText(item.name);
        }

        if (item.score != null) {
            if (item.score == 100) {
                holder.score.setText("100");
            } else {
                holder.score.setText(item.score + "");
            }
        } else {
            holder.score.setText(R.string.leaderboard_no_rank);
        }
        boolean usesMiles = mApp.isMilesPreferred();
        if (item.distance != null) {
            // Positive distances are treated as kilometres: 57 gives round(57 × 0.621371) = 35
            // miles, or 50 km after rounding down to a multiple of ten.
            if (item.distance > 0) {
                if (usesMiles) {
                    int miles = Math.round(item.distance * 0.621371F);
                    holder.miles.setText(String.format(mApp.getString(R.string.leaderboard_item_miles), miles));
                } else {
                    int distance = (int) Math.floor(item.distance / 10) * 10;
                    holder.miles.setText(String.format(mApp.getString(R.string.leaderboard_item_kilometers), distance));
                }
            } else {
                // Zero or negative distances show a fixed low-distance message in the preferred
                // unit instead of a number.
                if (usesMiles) {
                    holder.miles.setText(mApp.getString(R.string.leaderboard_item_low_miles));
                } else {
                    holder.miles.setText(mApp.getString(R.string.leaderboard_item_low_kilometers));
                }
            }
            holder.miles.setVisibility(View.VISIBLE);
        } else {
            // A null distance hides the view, and the branch above sets it visible again on a
            // recycled row.
            holder.miles.setVisibility(View.GONE);
        }

        if (item.description != null) {
            holder.info.setText(item.description);
        } else {
            // The text is set to empty so a recycled row does not show the previous user's
            // description.
            holder.info.setText("");
        }

        // Hiding the numeric score also hides the distance and gives the name and description a
        // new start margin to fill the freed space.
        if(ConfigUtils.shouldHideNumericScore(mApp)) {
            holder.score.setVisibility(View.GONE);
            holder.miles.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams leaderboardNameLayout = (ConstraintLayout.LayoutParams) holder.name.getLayoutParams();
            ConstraintLayout.LayoutParams leaderboardInfoLayout = (ConstraintLayout.LayoutParams) holder.info.getLayoutParams();
            leaderboardNameLayout.setMarginStart(mApp.getResources().getDimensionPixelSize(R.dimen.leaderboard_margin_start));
            leaderboardInfoLayout.setMarginStart(mApp.getResources().getDimensionPixelSize(R.dimen.leaderboard_margin_start));
            holder.name.setLayoutParams(leaderboardNameLayout);
            holder.info.setLayoutParams(leaderboardInfoLayout);
        }

        return convertView;
    }

    /**
     * Ids are positions, not stable across data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Uses the same condition as getChildrenCount, so the set changes only for groups that can
     * have a child.
     */
    public void onGroupCollapsed (int groupPosition) {
        if (!areElementsExpandable) {
            return;
        }

        Boolean hideUserExpansion = category.hideUserExpansion;
        if (hideUserExpansion == null || !hideUserExpansion) {
            expandedUsers.remove(category.topUsers.get(groupPosition));
        }
    }

    /**
     * Adds the user so the next getGroupView of this row picks the expanded background.
     */
    public void onGroupExpanded (int groupPosition) {
        if (!areElementsExpandable) {
            return;
        }

        Boolean hideUserExpansion = category.hideUserExpansion;
        if (hideUserExpansion == null || !hideUserExpansion) {
            expandedUsers.add(category.topUsers.get(groupPosition));
        }
    }
}
