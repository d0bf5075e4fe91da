/*
 * Describes how a reward card is displayed: currency symbol, rounding, progress bar and goal
 * visibility, points conversion and which reward types can be redeemed. Every option is a nullable
 * wrapper, so a partial configuration can be merged with a fuller one through setDefaults, which
 * fills only the options still null. A value set to false or 0 is kept and is not replaced by the
 * default.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

public class RewardCardConfig {
    @SerializedName("show_currency_symbol")
    public Boolean showCurrencySymbol;
    @SerializedName("round_reward_to_whole")
    public Boolean roundToWhole;
    @SerializedName("show_progress_bar")
    public Boolean showProgressBar;
    @SerializedName("show_improvement_goal")
    public Boolean showImprovementGoal;
    @SerializedName("show_rewards_as_points")
    public Boolean showRewardsAsPoints;
    /**
     * Integer rather than int so that null can mean unset; setDefaults relies on that null check.
     */
    @SerializedName("currency_to_points_multiplier")
    public Integer currencyToPointsMultiplier;
    @SerializedName("show_rewards_points_grouping_separator")
    public Boolean showPointsGroupingSeparator;

    @SerializedName("hide_progress_bar_before_effective_date")
    public Boolean hideProgressBarBeforeEffectiveDate;
    @SerializedName("hide_improvement_goal_before_effective_date")
    public Boolean hideImprovementGoalBeforeEffectiveDate;
    @SerializedName("redeem_rewards_after_effective_date")
    public Boolean redeemRewardsAfterEffectiveDate;
    @SerializedName("redeemable_reward_types")
    public String[] allowedRewardTypes;
    @SerializedName("should_hide_empty_redeemable_reward_type")
    public Boolean shouldHideEmptyRedeemableRewardCategory;

    /**
     * Parameter order differs from field order, with showRewardsAsPoints and the multiplier after
     * shouldHideEmptyRedeemableRewardCategory; since most parameters are Boolean, swapped
     * arguments still compile. The int multiplier is boxed, so an instance built here never has a
     * null multiplier.
     */
    public RewardCardConfig(Boolean showCurrencySymbol, Boolean roundToWhole, Boolean showProgressBar,
                            Boolean showImprovementGoal, Boolean hideProgressBarBeforeEffectiveDate, Boolean hideImprovementGoalBeforeEffectiveDate,
                            Boolean redeemRewardsAfterEffectiveDate, String[] allowedRewardTypes, Boolean shouldHideEmptyRedeemableRewardCategory, Boolean showRewardsAsPoints,
                            int currencyToPointsMultiplier, Boolean showPointsGroupingSeparator) {
        this.showCurrencySymbol = showCurrencySymbol;
        this.roundToWhole = roundToWhole;
        this.showProgressBar = showProgressBar;
        this.showImprovementGoal = showImprovementGoal;
        this.showRewardsAsPoints = showRewardsAsPoints;
        this.currencyToPointsMultiplier = currencyToPointsMultiplier;

        this.hideProgressBarBeforeEffectiveDate = hideProgressBarBeforeEffectiveDate;
        this.hideImprovementGoalBeforeEffectiveDate = hideImprovementGoalBeforeEffectiveDate;
        this.redeemRewardsAfterEffectiveDate = redeemRewardsAfterEffectiveDate;

        this.allowedRewardTypes = allowedRewardTypes;
        this.shouldHideEmptyRedeemableRewardCategory = shouldHideEmptyRedeemableRewardCategory;
        this.showPointsGroupingSeparator = showPointsGroupingSeparator;
    }

    /* if there is no value specified in this configuration, get default values from 'rewardCardConfig' */
    public void setDefaults(RewardCardConfig rewardCardConfig) {
        // rewardCardConfig must be non-null whenever any field here is null. Example:
        // showProgressBar false with a default of true stays false; showProgressBar null with a
        // default of true becomes true.
        if (showCurrencySymbol == null) {
            showCurrencySymbol = rewardCardConfig.showCurrencySymbol;
        }

        if (roundToWhole == null) {
            roundToWhole = rewardCardConfig.roundToWhole;
        }

        if (showProgressBar == null) {
            showProgressBar = rewardCardConfig.showProgressBar;
        }

        if (showImprovementGoal == null) {
            showImprovementGoal = rewardCardConfig.showImprovementGoal;
        }

        if (showRewardsAsPoints == null) {
            showRewardsAsPoints = rewardCardConfig.showRewardsAsPoints;
        }

        if (currencyToPointsMultiplier == null) {
            // Because the constructor boxes an int, this branch only fills a multiplier left null
            // on an instance not built through that constructor.
            currencyToPointsMultiplier = rewardCardConfig.currencyToPointsMultiplier;
        }

        if (redeemRewardsAfterEffectiveDate == null) {
            redeemRewardsAfterEffectiveDate = rewardCardConfig.redeemRewardsAfterEffectiveDate;
        }

        if (hideProgressBarBeforeEffectiveDate == null) {
            hideProgressBarBeforeEffectiveDate = rewardCardConfig.hideProgressBarBeforeEffectiveDate;
        }

        if (hideImprovementGoalBeforeEffectiveDate == null) {
            hideImprovementGoalBeforeEffectiveDate = rewardCardConfig.hideImprovementGoalBeforeEffectiveDate;
        }

        if (allowedRewardTypes == null) {
            // The array is shared by reference with the defaults object, so later changes to its
            // elements show in both.
            allowedRewardTypes = rewardCardConfig.allowedRewardTypes;
        }

        if (shouldHideEmptyRedeemableRewardCategory == null) {
            shouldHideEmptyRedeemableRewardCategory = rewardCardConfig.shouldHideEmptyRedeemableRewardCategory;
        }

        // The checks are independent, so their order does not matter, and a field the defaults
        // also leave null stays null.
        if (showPointsGroupingSeparator == null) {
            showPointsGroupingSeparator = rewardCardConfig.showPointsGroupingSeparator;
        }
    }
}
