/*
 * Dashboard card that shows the user's reward balance and an improvement-goal message built from
 * the rewards settings. onActivityCreated initialises RewardsHelper and calls createView, which
 * looks up the views and wires one click handler. Each resume reloads the card config and starts a
 * balance fetch through DataCache. The fetch observer keeps a single Disposable, which pause
 * releases. Each balance is posted to the UI thread, where handleRewardsBalanceUi sets the balance
 * and toggles the rewards and no-rewards layouts. When rewards settings are configured, it also
 * observes the user summary, whose changes run showTextReward. That method picks a reward level
 * from the settings JSON, and showReward renders the goal text with bold, enlarged spans.
 */
package com.talvario.drivewell.cards.new_reward;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.cards.DashboardCardManager;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.RewardUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRewardsCardManager extends DashboardCardManager {
  /**
   * Key looked up in MarketingMaterialsManager for the placeholder message.
   */
  private static final String REWARDS_PLACEHOLDER_MESSAGE_KEY = "REWARDS_PLACEHOLDER_MESSAGE";
  protected static final String TAG = "RewardsCardManager";

  /**
   * Reloaded on every onDashboardResumed. showReward reads it, so it must have been set by a
   * resume before a user summary arrives.
   */
  protected RewardCardConfig config;
  protected Button mGoButton;
  protected View mRewardsView = null;
  protected View mNoRewardsView = null;
  /**
   * Subscription of the current balance fetch. onSubscribe replaces it and dispose clears it.
   */
  protected Disposable savedDisposable = null;
  protected TextView mTextReward = null;
  protected TextView mRewardsPlaceholder;
  private MarketingMaterialsManager mMarketing;
  ViewGroup mRewardsDetails;
  private TextView viewDetailsText;
  /**
   * A single instance, so the removeObserver and observe pair in handleRewardsBalanceUi never
   * stacks duplicate registrations.
   */
  private final Observer<UserSummary> mUserSummaryObserver = new Observer<UserSummary>() {
    @Override
    public void onChanged(UserSummary userSummary) {
      showTextReward();
    }
  };

  public NewRewardsCardManager() {
    super(R.layout.rewards_card);
  }

  private String getFormattedCurrency(float value) {
    if (ConfigUtils.isCurrencyFormattingEnabled(mActivity)) {
      return RewardUtils.formatCurrency(mActivity, value);
    } else {
      return FrontendUtilities.formatCurrencyWithRewardSettings(mActivity, value);
    }
  }

  /**
   * Applies getRewardText's spans, then also bolds and enlarges the first occurrence of transText,
   * which here is the formatted minimum reward. The span runs from the start of that text to one
   * character past its end.
   */
  private SpannableStringBuilder getMiddleRewardString(String rewardMsg,
      int rewardNum, String rewardValue, String transText) {
    SpannableStringBuilder spannableText = new SpannableStringBuilder(getRewardText(rewardMsg, rewardNum, rewardValue));
    String rewardString = spannableText.toString();
    // Start and End points may be specific to the english language only.
    int start = rewardString.indexOf(transText);
    int end = (start + transText.length()) + 1;
    spannableText.setSpan(
        new StyleSpan(Typeface.BOLD), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableText.setSpan(
        new RelativeSizeSpan(1.10f), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableText;
  }

  /**
   * The card config decides whether amounts appear as points or as currency.
   */
  private String getRewardBalance(float rewardBalance) {
    boolean showRewardPointAsMetric = RewardUtils.getRewardCardConfig(mActivity).showRewardsAsPoints;
    String amount;
    if (showRewardPointAsMetric) {
      amount = FrontendUtilities.getRewardBalanceAsPoints(rewardBalance, mActivity);
    } else {
      amount = getFormattedCurrency(rewardBalance);
    }
    return amount;
  }

  /**
   * Chooses a connecting word: "above" wins first, then "to" when " at " is absent, else "at". For
   * example, "Score above 80 to earn $5" with rewardNum 80 and rewardValue "$5" picks "above". It
   * bolds "above 80" (start plus 5 plus 1 plus 2 characters) and everything from the last "$5" to
   * the end of the message. If no word matches, the text is returned without spans.
   */
  private SpannableStringBuilder getRewardText(String rewardMsg, int rewardNum,
      String rewardValue) {
      SpannableStringBuilder spannableText = new SpannableStringBuilder(rewardMsg);
      String transText = null;
      if (rewardMsg.contains("above")) {
        transText = "above";
      } else if (rewardMsg.contains("to") && !rewardMsg.contains(" at ")) {
        transText = "to";
      } else if (rewardMsg.contains(" at ")) {
        transText = "at";
      }

      if (transText != null) {
        int start = rewardMsg.lastIndexOf(transText + " " + rewardNum);
        int end = (start + transText.length()) + 1 + String.valueOf(rewardNum).length();

        spannableText.setSpan(
            new StyleSpan(Typeface.BOLD), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(
            new RelativeSizeSpan(1.10f), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = rewardMsg.lastIndexOf(rewardValue);
        end = rewardMsg.length();
        spannableText.setSpan(
            new StyleSpan(Typeface.BOLD), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(
            new RelativeSizeSpan(1.10f), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return spannableText;
  }

  private void gotoRewardsFragment() {
    mActivity.showFragment("RewardsFragment");
  }

  /**
   * Static entry point that routes to the same handler as the button's click listener.
   */
  public static void onGoButtonClick(NewRewardsCardManager manager, View view) {
    manager.handleGoButtonClick(view);
  }

  private void handleGoButtonClick(View v) {
    gotoRewardsFragment();
  }

  /**
   * Must run on the UI thread, which onRewardsBalance ensures.
   */
  private void handleRewardsBalanceUi(RewardBalance rewardBalance) {
    TextView txtBalance = (TextView) mRewardsView.findViewById(R.id.txt_reward_value);
    txtBalance.setText(getRewardBalance(rewardBalance.getBalance()));
    txtBalance.setTypeface(txtBalance.getTypeface(), Typeface.BOLD);

    String scoreSetting = DwApplication.mClientConfigManager.getString(mModel.getContext().getString(R.string.mobile_config_key_rewards_settings));
    // With non-blank rewards settings a single observer is kept registered on the dashboard
    // view's lifecycle. It calls showTextReward.
    if (scoreSetting != null && scoreSetting.trim().length() > 0) {
      // Removing before observing means repeated balance fetches keep exactly one registration.
      // LiveData delivers its latest value once the lifecycle owner is active, so showTextReward
      // can run soon after this.
      DataCache.get().usersummary.removeObserver(mUserSummaryObserver);
      DataCache.get().usersummary.observe(mDashboard.getViewLifecycleOwner(), mUserSummaryObserver);
    }

    boolean shouldShowZeroBalanceForNoRewards =
        mActivity.getResources().getBoolean(R.bool.shouldShowZeroBalanceForNoRewards);

    // With the resource flag set, a zero balance still shows the balance layout. Otherwise the
    // no-rewards layout, go button and info text appear instead.
    if (shouldShowZeroBalanceForNoRewards || rewardBalance.getBalance() > 0f) {
      mRewardsView.setVisibility(View.VISIBLE);
      mNoRewardsView.setVisibility(View.GONE);
      mGoButton.setVisibility(View.GONE);
      View mRewardsInfo = getCardView().findViewById(R.id.txt_rewards_info);
      mRewardsInfo.setVisibility(View.GONE);
    } else {
      mRewardsView.setVisibility(View.GONE);
      mNoRewardsView.setVisibility(View.VISIBLE);
      mGoButton.setVisibility(View.VISIBLE);
      View mRewardsInfo = getCardView().findViewById(R.id.txt_rewards_info);
      mRewardsInfo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * type 0 means the score is below the first level, 1 means it is between two levels (reward_min
   * is the current level's reward), and 2 means it is at or above the last level.
   */
  private void showReward(String date, int score, float reward, int type, float reward_min) {
    boolean shouldShowThresholdSetting = config.hideImprovementGoalBeforeEffectiveDate ?
        RewardUtils.isEffectiveDateReached() : config.showImprovementGoal;

    // Visibility is decided before the early return, so the text view can be shown or hidden even
    // when no goal text is built.
    mTextReward.setVisibility(shouldShowThresholdSetting ? View.VISIBLE : View.GONE);

    if (!config.showImprovementGoal) {
      return;
    }

    String strReward = getRewardBalance(reward);
    String rewardSubFragment = RewardUtils.getRewardScoreMetric(mActivity);
    SpannableStringBuilder spannableText = null;

    if (type == 0) {
      String txtReward;
      // An empty score metric selects the string variant without the metric argument.
      if (rewardSubFragment.isEmpty()) {
        txtReward = mActivity.getString(R.string.reward_lowest, score, strReward, date);
      } else {
        txtReward = mActivity.getString(R.string.reward_sub_lowest, rewardSubFragment, score, strReward, date);
      }
      // Revisit the below logic whenever new language is introduced.
      // Start and End points may be specific to language.
      if (Utils.isLocaleLanguageEnglish()) {
        spannableText = getRewardText(txtReward, score, strReward);
      } else {
        spannableText = new SpannableStringBuilder(txtReward);
      }
    } else if (type == 1) {
      String strMinReward = getRewardBalance(reward_min);

      String txtReward;
      if (rewardSubFragment.isEmpty()) {
        txtReward = mActivity.getString(R.string.reward_middle, strMinReward, score, strReward, date);
      } else {
        txtReward = mActivity.getString(R.string.reward_sub_middle, strMinReward, rewardSubFragment, score, strReward, date);
      }
      if (Utils.isLocaleLanguageEnglish()) {
        spannableText =
            getMiddleRewardString(txtReward, score, strReward, strMinReward);
      } else {
        spannableText = new SpannableStringBuilder(txtReward);
      }

    } else if (type == 2) {
      String txtReward;
      if (rewardSubFragment.isEmpty()) {
        txtReward = mActivity.getString(R.string.reward_highest, score, strReward, date);
      } else {
        txtReward = mActivity.getString(R.string.reward_sub_highest, rewardSubFragment, score, strReward, date);
      }

      if (Utils.isLocaleLanguageEnglish()) {
        spannableText = getRewardText(txtReward, score, strReward);
      } else {
        spannableText = new SpannableStringBuilder(txtReward);
      }
    }

    // Threshold text is appended only when one of the three types built a message.
    if (spannableText != null) {
      spannableText.append(mActivity.getString(R.string.reward_miles_threshold_text));
    }

    mTextReward.setText(spannableText, TextView.BufferType.SPANNABLE);
  }

  /**
   * Reads the rewards settings JSON and treats the first reward level as the lowest and the last
   * as the highest. Thresholds are rounded to int. For example, with thresholds 70, 80, 90 and
   * rewards 5, 10, 15: a score of 65 gives type 0 with 70 and 5, a score of 95 gives type 2 with
   * 90 and 15, and a score of 85 gives type 1 with 90, 15 and a minimum of 10.
   */
  private void showTextReward() {
    ClientConfiguration clientConfiguration = DwApplication.mClientConfigManager.getActiveConfiguration();

    UserSummary userSummary = DataCache.get().usersummary.getValue();
    if (userSummary == null) {
    	// nothing to show until a user summary is available
    	return;
    }

    // The user score is rounded before comparison, so 79.6 counts as 80.
    try {
      int rewardScore = Math.round(userSummary.score);

      JSONObject json;
      json = new JSONObject(clientConfiguration.getString("mobileui:rewards_settings"));
      String startDate = json.getString("program_start_date_time");
      int interval = json.getInt("reward_interval_days");
      JSONArray reward_levels = json.getJSONArray("reward_levels");
      String dateString = RewardUtils.calculateRewardDistributeDate(mActivity.getApplicationContext(), startDate, interval);
      JSONObject level1 = reward_levels.getJSONObject(0);
      JSONObject level2 = reward_levels.getJSONObject(reward_levels.length() - 1);
      int score1 = (int) Math.round(level1.getDouble("score_threshold"));
      int score2 = (int) Math.round(level2.getDouble("score_threshold"));
      float reward1 = (float) level1.getDouble("reward_amount");
      float reward2 = (float) level2.getDouble("reward_amount");
      if (rewardScore < score1) {
        showReward(dateString, score1, reward1, 0, -1f);
      } else if (rewardScore < score2) {
        // The adjacent pair whose range, lower bound included and upper bound excluded, holds the score wins.
        for (int i = 0; i < reward_levels.length(); i++) {
          JSONObject level = reward_levels.getJSONObject(i);
          JSONObject nextLevel = reward_levels.getJSONObject(i + 1);
          int score = (int) Math.round(level.getDouble("score_threshold"));
          float reward = (float) level.getDouble("reward_amount");
          int nextScore = (int) Math.round(nextLevel.getDouble("score_threshold"));
          float nextReward = (float) nextLevel.getDouble("reward_amount");
          if (rewardScore >= score && rewardScore < nextScore) {
            showReward(dateString, nextScore, nextReward, 1, reward);
            break;
          }
        }
      } else {
        showReward(dateString, score2, reward2, 2, -1f);
      }
    } catch (JSONException | ParseException e) {
      // A malformed setting or date is only logged, and the card is still made visible below.
      CLog.e(TAG, e.getMessage());
    }

    // Reached on every path except a missing user summary.
    this.getView().setVisibility(View.VISIBLE);
  }

  /**
   * Must run before any balance or summary callback, since those use the views it looks up.
   */
  @Override
  public View createView() {
    super.createView();
    final View view = getCardView();
    mGoButton = (Button)view.findViewById(R.id.but_rewards_go);
    mRewardsView = (View)view.findViewById(R.id.layout_rewards);
    mNoRewardsView = (View)view.findViewById(R.id.layout_no_rewards);
    mTextReward = (TextView) mRewardsView.findViewById(R.id.text_reward);
    mRewardsPlaceholder = view.findViewById(R.id.rewards_placeholder);
    mMarketing = MarketingMaterialsManager.get(mActivity);
    mRewardsDetails = view.findViewById(R.id.rewards_details);
    // One handler is shared by the go button and either the details link or the whole rewards
    // layout, depending on the nav-icon flag.
    View.OnClickListener handler = this::handleGoButtonClick;
    mGoButton.setOnClickListener(handler);

    viewDetailsText = view.findViewById(R.id.txt_view_details);
    boolean shouldDisplayLink =
        mActivity.getResources().getBoolean(R.bool.isDashRewardsCardNavIconEnabled);
    if (shouldDisplayLink) {
      viewDetailsText.setVisibility(View.VISIBLE);
      viewDetailsText.setOnClickListener(handler);
    } else {
      mRewardsView.setOnClickListener(handler);
    }

    // The remote config key is checked together with a resource default.
    boolean shouldShowRewardsPlaceholder = ConfigUtils.isConfigEnabled(
        mActivity,
        mActivity.getResources().getString(R.string.mobile_config_key_rewards_placeholder_message),
        R.bool.showRewardsPlaceholderMessage
    );
    if (shouldShowRewardsPlaceholder) {
      showRewardsPlaceholderText();
    }
    return view;
  }

  /**
   * Safe to call repeatedly: it is a no-op once the field is null.
   */
  public void dispose() {
    if (savedDisposable != null) {
      savedDisposable.dispose();
    }
    savedDisposable = null;
  }

  public void fetchRewardsBalance() {
    // The balance arrives through the observer from getRewardsBalanceFetchObserver.
    DataCache.get()
        .getRewardsData(mActivity, 2000L, getRewardsBalanceFetchObserver());
  }

  /**
   * onSubscribe disposes any earlier fetch before storing the new one, so at most one subscription
   * is kept. onError logs and shows an error dialog, and null balances are ignored.
   */
  public io.reactivex.Observer<RewardBalance> getRewardsBalanceFetchObserver() {
    return new io.reactivex.Observer<RewardBalance>() {
      public void onComplete()
      {
      }

      public void onError(Throwable throwable) {
        CLog.e("RewardsCardManager", throwable.getMessage(), throwable);
        mActivity.showDialog(mActivity.getString(R.string.rewards_card_error_dialog_title),
            mActivity.getString(R.string.rewards_card_error_dialog_message), false, false);
      }

      public void onSubscribe(Disposable disposable) {
        dispose();
        savedDisposable = disposable;
      }

      public void onNext(RewardBalance balance) {
        if (balance != null) {
          onRewardsBalance(balance);
        }
      }
    };
  }

  @Override
  public View onActivityCreated(DashboardFragment fragment, ViewGroup root) {
    super.onActivityCreated(fragment, root);
    RewardsHelper.init(mModel);
    return createView();
  }

  /**
   * Cancels any in-flight balance fetch while the dashboard is not visible.
   */
  @Override
  public void onDashboardPaused() {
    super.onDashboardPaused();
    dispose();
  }

  @Override
  public void onDashboardResumed() {
    super.onDashboardResumed();
    // The config is refreshed before fetching, so the UI built from the result uses current
    // settings.
    config = RewardUtils.getRewardCardConfig(mActivity);
    fetchRewardsBalance();
  }

  public void onRewardsBalance(final RewardBalance rewardBalance) {
    // Routes the UI update to the main thread, whichever thread delivers the balance.
    mActivity.runOnUiThread(() -> handleRewardsBalanceUi(rewardBalance));
  }

  /**
   * Replaces the reward details with a marketing message. It hides the details link, goal text and
   * details, and makes the rewards layout non-clickable. The material's plain text is preferred
   * and its HTML is the fallback. Either one is rendered through Html.fromHtml, with links made
   * clickable by LinkMovementMethod.
   */
  public void showRewardsPlaceholderText() {
    MarketingMaterial marketingMaterial = mMarketing.resolve(REWARDS_PLACEHOLDER_MESSAGE_KEY);

    viewDetailsText.setVisibility(View.GONE);
    mRewardsView.setClickable(false);
    mTextReward.setVisibility(View.INVISIBLE);
    mRewardsDetails.setVisibility(View.INVISIBLE);
    mRewardsPlaceholder.setVisibility(View.VISIBLE);

    if (marketingMaterial != null) {
      String htmlToUse;
        mRewardsPlaceholder.setMovementMethod(LinkMovementMethod.getInstance());
        mRewardsPlaceholder.setLinkTextColor(mActivity.getResources().getColor(R.color.white));

        String text = marketingMaterial.getText();
        if (TextUtils.isEmpty(text)) {
          htmlToUse = marketingMaterial.getHtml();
        } else {
          htmlToUse = text;
        }

        if (htmlToUse != null) {
          mRewardsPlaceholder.setText(Html.fromHtml(htmlToUse));
        }
    }
  }
}
