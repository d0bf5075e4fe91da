/*
 * Binds a list of leaderboard categories to dashboard cards. onCreateViewHolder inflates the card,
 * and onBindViewHolder passes the category at that position to bindLeaderboard. bindLeaderboard
 * formats the title, shows the user's rank, and shows either an "N out of M" line or a top or
 * bottom percentage bucket, chosen by resource flags.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.Leaderboard;

import java.util.List;

public class LeaderboardRecyclerAdapter extends RecyclerView.Adapter<LeaderboardRecyclerAdapter.LeaderboardHolder> {
    private List<Leaderboard.Category> mLeaderboards;
    private Context mContext;

    public static class LeaderboardHolder extends RecyclerView.ViewHolder {
        private TextView mLeaderboardTitle;
        private TextView mLeaderboardRank;
        private TextView mLeaderboardPercentile;
        private Context mContext;

        public LeaderboardHolder(View itemView, Context context) {
            super(itemView);
            mLeaderboardTitle = itemView.findViewById(R.id.leaderboard_title);
            mLeaderboardRank = itemView.findViewById(R.id.leaderboard_rank);
            mLeaderboardPercentile = itemView.findViewById(R.id.leaderboard_percentile);
            mContext = context;
        }

        /**
         * Formats the title, the rank and the percentile text, with choices driven by resource
         * flags and by the category's count, userRank and displayCount fields.
         */
        public void bindLeaderboard(Leaderboard.Category category) {
            boolean shouldUppercaseDashLeaderboardTitle = mContext.getResources().getBoolean(R.bool.shouldUppercaseDashLeaderboardTitle);
            mLeaderboardTitle.setAllCaps(shouldUppercaseDashLeaderboardTitle);

            // format leaderboard title when it's a multi line title
            if (mContext.getResources().getBoolean(R.bool.isLeaderboardTitleMultiLine) && category.title.endsWith("Ranking")) {
                // For a title such as "Safety Ranking", the split leaves "Safety " first, which
                // becomes "Safety" and "Ranking" on two centered lines.
                String[] leaderbardTtile = category.title.split("Ranking");
                String title = leaderbardTtile[0].trim() + "\n" + "Ranking";
                mLeaderboardTitle.setText(title);
                mLeaderboardTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                mLeaderboardTitle.setText(Html.fromHtml(category.title, Html.FROM_HTML_MODE_LEGACY));
            }

            // A missing count is treated as a total of 1.
            int v = category.count != null ? category.count : 1;

            // A missing user rank, or a rank that is not positive, shows the empty-ranking text
            // instead of a number.
            int rank = 0;
            if (category.userRank != null && category.userRank.rank != null) {
                rank = category.userRank.rank;
            }

            String msg = rank > 0 ? String.valueOf(rank) : mContext.getString(R.string.leaderboardRankingEmpty);
            mLeaderboardRank.setText(msg);

            // Shows the "N out of M" form when displayCount is true, or when fewer than 10 users
            // exist and the skip flag is off. For example, rank 3 of 8 gives the values 3 and 8;
            // with no rank, both values become the no-rank string.
            if (category.displayCount != null && category.displayCount || (v < 10 && !mContext.getResources().getBoolean(R.bool.shouldSkipOverrideLeaderboardRankPercentileText))) {
                msg = rank > 0 ? String.valueOf(rank) : mContext.getString(R.string.leaderboard_no_rank);
                String v2 = String.valueOf(v);
                v2 = rank > 0 ? v2 : mContext.getString(R.string.leaderboard_no_rank);
                msg = String.format(mContext.getString(R.string.leaderboardRankingCategoryNoutOfM), msg, v2);
                mLeaderboardPercentile.setText(msg);
                return;
            }
            String noRankMsg = mContext.getString(R.string.leaderboard_no_rank_percentage);
            if (rank <= 0) {
                msg = mContext.getString(R.string.leaderboardRankingEmpty);
                msg = String.format(mContext.getString(R.string.leaderboardRankingCategoryPercentageTop), msg);
                mLeaderboardPercentile.setText(msg);
            }
            // For example, rank 7 of 50 gives 14, which falls in the top-20 bucket. Rank 40 of 50
            // gives 80, so 100 − 80 = 20 and the text shows bottom 20.
            int percentage = Math.round((float) rank / (float)v * 100.0f);
            // the first rank always counts as 1%
            percentage = rank == 1 ? 1 : percentage;
            if (percentage <= 50) {
                // round up to the next multiple of ten, a zero percentage is reported as 10%
                percentage = percentage == 0 ? 10 : 10 * ((percentage + 9) / 10);
                // With no rank or a zero count, the no-rank percentage text replaces the number.
                String percentageText = v != 0 && rank != 0 ? String.valueOf(percentage) : noRankMsg;
                msg = String.format(mContext.getString(R.string.leaderboardRankingCategoryPercentageTop), percentageText);
                mLeaderboardPercentile.setText(msg);
            } else {
                percentage = 100 - percentage;
                // the last place is reported as the bottom 10%
                percentage = percentage == 0 ? 10 : 10 * ((percentage + 9) / 10);
                String percentageText = v != 0 && rank != 0 ? String.valueOf(percentage) : noRankMsg;
                msg = String.format(mContext.getString(R.string.leaderboardRankingCategoryPercentageBottom), percentageText);
                mLeaderboardPercentile.setText(msg);
            }
        }
    }

    /**
     * The context is handed to every holder and used there to read resources and strings.
     */
    public LeaderboardRecyclerAdapter(List<Leaderboard.Category> leaderboards, Context context) {
        mLeaderboards = leaderboards;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mLeaderboards.size();
    }

    @Override
    public void onBindViewHolder(LeaderboardHolder leaderboardHolder, int i) {
        Leaderboard.Category category = mLeaderboards.get(i);
        leaderboardHolder.bindLeaderboard(category);
    }

    @Override
    public LeaderboardHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context and without attaching, as RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dash_leaderboard_item, viewGroup,  false);
        return new LeaderboardHolder(view, mContext);
    }
}
