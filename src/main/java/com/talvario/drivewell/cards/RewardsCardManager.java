/*
 * Shows the user's reward balance on a dashboard card, or a no-rewards layout with a button, and
 * either one opens the rewards screen. onActivityCreated initializes RewardsHelper with the model
 * before building the view. Each resume asks DataCache for the balance and keeps the subscription
 * in savedDisposable so that pausing can cancel it. onRewardsBalance formats the value and
 * switches which layout is visible.
 */
package com.talvario.drivewell.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.RewardUtils;
import com.talvario.sdk.CLog;

import io.reactivex.disposables.Disposable;

public class RewardsCardManager extends DashboardCardManager {

    private static final String TAG = "RewardsCardManager";

    private RewardCardConfig config;
    protected Button mGoButton;
    protected View mRewardsView = null;
    protected View mNoRewardsView = null;
    /**
     * At most one live subscription is kept: onSubscribe disposes the previous one before saving
     * the new one, and pausing clears it.
     */
    protected Disposable savedDisposable = null;

    public RewardsCardManager() {
        super(R.layout.rewards_card);
    }

    private void dispose() {
        if (savedDisposable != null)
            savedDisposable.dispose();
        savedDisposable = null;
    }

    /**
     * The format is chosen in this order: points when the reward card config asks for them, else
     * currency formatting when that is enabled, else the reward-settings currency format.
     */
    private String getRewardBalance(float balance) {
        final String formattedAmount;
        if (RewardUtils.getRewardCardConfig(mActivity).showRewardsAsPoints)
            formattedAmount = FrontendUtilities.getRewardBalanceAsPoints(balance, mActivity);
        else if (ConfigUtils.isCurrencyFormattingEnabled(mActivity))
            formattedAmount = RewardUtils.formatCurrency(mActivity, balance);
        else
            formattedAmount = FrontendUtilities.formatCurrencyWithRewardSettings(mActivity, balance);
        return formattedAmount;
    }

    private void gotoRewardsFragment() {
        mActivity.showFragment("RewardsFragment");
    }

    @Override
    public View createView() {
        super.createView();
        View v = getCardView();

        // hook up the go to rewards button
        mGoButton = v.findViewById(R.id.but_rewards_go);
        mRewardsView = v.findViewById(R.id.layout_rewards);
        mNoRewardsView = v.findViewById(R.id.layout_no_rewards);

        // set up an onclick listener
        mRewardsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoRewardsFragment();
            }
        });
        mGoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoRewardsFragment();
            }
        });
        return v;
    }

    @Override
    public View onActivityCreated(DashboardFragment fragment, ViewGroup rootView) {
        // RewardsHelper.init runs before createView, so the helper has the model before any card
        // view exists.
        super.onActivityCreated(fragment, rootView);
        RewardsHelper.init(mModel);
        return createView();
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();
        dispose();
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        config = RewardUtils.getRewardCardConfig(mActivity);
        // Passes 2000L to getRewardsData together with this observer, which updates the card on
        // each balance it receives.
        DataCache.get().getRewardsData(mActivity, 2000L, new Observer<RewardBalance>() {
            public void onComplete() {

            }

            public void onError(Throwable e) {
                //noinspection ConstantConditions
                CLog.e(TAG, e.getMessage(), e);
                // A failure is logged and shown as a dialog, and the card's views are left as they
                // were.
                mActivity.showDialog(mActivity.getString(R.string.rewards_card_error_dialog_title),
                        mActivity.getString(R.string.rewards_card_error_dialog_message), false, false);
            }

            public void onSubscribe(Disposable d) {
                dispose();
                savedDisposable = d;
            }

            // on receiving rewards callback
            public void onNext(RewardBalance value) {
                onRewardsBalance(value);
            }
        });
    }

    public void onRewardsBalance(RewardBalance rewards) {
        // The balance text is set even when the no-rewards layout ends up being shown.
        String s = getRewardBalance(rewards.getBalance());
        TextView tv = mRewardsView.findViewById(R.id.txt_reward_value);
        tv.setText(s);

        // show the balance, or the no-rewards layout when there is no balance to show
        if (mActivity.getResources().getBoolean(R.bool.shouldShowZeroBalanceForNoRewards)
                || rewards.getBalance() > 0) {
            // This branch runs when shouldShowZeroBalanceForNoRewards is true or the balance is
            // positive. A balance of 0 with that flag false takes the else branch, which shows the
            // no-rewards layout, the button and the info text.
            mRewardsView.setVisibility(View.VISIBLE);
            mNoRewardsView.setVisibility(View.GONE);
            mGoButton.setVisibility(View.GONE);
            View tv2 = getCardView().findViewById(R.id.txt_rewards_info);
            tv2.setVisibility(View.GONE);
        } else {
            mRewardsView.setVisibility(View.GONE);
            mNoRewardsView.setVisibility(View.VISIBLE);
            mGoButton.setVisibility(View.VISIBLE);
            View tv2 = getCardView().findViewById(R.id.txt_rewards_info);
            tv2.setVisibility(View.VISIBLE);
        }
    }
}
