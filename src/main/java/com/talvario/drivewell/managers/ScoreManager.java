package com.talvario.drivewell.managers;

import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.types.ClaimBadgeResponse;
import com.talvario.drivewell.types.ClaimBadgesRequest;
import com.talvario.drivewell.types.ClaimRewardRequest;
import com.talvario.drivewell.types.ClaimRewardResponse;
import com.talvario.drivewell.types.DrivingTips;
import com.talvario.drivewell.types.GetRewardsBalanceResponse;
import com.talvario.sdk.AppServerAsyncTask;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.util.Sp;

import com.google.gson.reflect.TypeToken;

import com.squareup.otto.Subscribe;

/**
 * Deprecated as a whole; several methods are deprecated individually as well.
 */
@Deprecated
public class ScoreManager extends AbstractManager {
    private static final String TAG = "ScoreManager";
    private static final String DRIVING_TIPS_JSON = "com.talvario.drivewell.DRIVING_TIPS_JSON";
    /**
     * Shared cache key: written by GetBadgesTask and ClaimBadgeTask, read by LoadBadgesTask.
     */
    private static final String BADGES_JSON = "com.talvario.drivewell.PROFILE_BADGES";
    /**
     * Written by both reward tasks and read by getRewardsBalance.
     */
    private static final String PREF_REWARDS_BALANCE = "com.talvario.drivewell.PREF_REWARDS_BALANCE";

    /**
     * These paths are static but not final, so they can be reassigned at runtime.
     */
    private static String PATH_GET_DRIVING_TIPS = "/mobile/v3/get_tips";
    private static String PATH_GET_BADGES = "/mobile/v3/get_badges";
    private static String PATH_CLAIM_BADGES = "/mobile/v3/claim_badges";

    private static String PATH_GET_REWARDS_BALANCE = "/mobile/v3/get_rewards_balance";
    private static String PATH_CLAIM_REWARD = "/mobile/v3/claim_reward";

    /**
     * Constructor.
     *
     * @param model Model for this application.
     */
    public ScoreManager(final Model model) {
        super(model);
        initializeInMemoryObjects();
    }

    /**
     * Resets internal data in memory; currently there is none to reset.
     * onAuthStateChange(DEREGISTERED) calls this function too.
     */
    private void initializeInMemoryObjects() {
    }

    /**
     * Submit a request (to the server) to claim a reward.  Note that the number of points in your account is literally posted as the value in a shared preference store.
     */
    public void claimReward(final ClaimRewardRequest request, QueuedNetworkCallback<ClaimRewardResponse> callback) {
        final ClaimRewardTask task = new ClaimRewardTask(request, callback, getModel());
        // Runs with no delay. The same callback goes to both the task and the scheduler.
        getModel().getTaskScheduler().runTask(task, Delay.NONE, callback);
    }

    /**
     * The latest reward balance that was seen
     */
    public float getRewardsBalance() {
        // Returns 0 until a balance has been stored.
        return Sp.get().getFloat(PREF_REWARDS_BALANCE, 0);
    }

    @Deprecated
    public void loadBadges() {
        // With a null callback, results reach listeners only through the bus post in
        // LoadBadgesTask.
        loadBadges(null);
    }

    /**
     * Loads cached driving tips in the background and posts them to the bus.
     */
    public void loadDrivingTips() {
        loadDrivingTips(null);
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange e) {
        CLog.v(TAG, "onAuthStateChange " + e);

        switch (e) {
            // Only DEREGISTERED is handled; every other state is ignored.
            case DEREGISTERED:
                initializeInMemoryObjects();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CLog.v(TAG, "onStart");
    }

    /**
     * Fetches badges from the server.  Once received, they get saved to the json cache.
     */
    @Deprecated
    public void pullBadges(Delay delay, QueuedNetworkCallback<BadgesResponse> callback) {
        final GetBadgesTask task = new GetBadgesTask(callback, getModel());
        // The caller's delay is passed straight to the scheduler.
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Fetch driving tips from the server
     */
    public void pullDrivingTips(Delay delay, QueuedNetworkCallback<DrivingTips> callback) {
        final GetDrivingTipsTask task = new GetDrivingTipsTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Fetches reward balance from the server.  Once received, it get saved in a shared preference.
     */
    public void pullRewardsBalance(Delay delay, QueuedNetworkCallback<GetRewardsBalanceResponse> callback) {
        final GetRewardsBalanceTask task = new GetRewardsBalanceTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Submit a request to report whether or not the reward was unlocked on this device.  If successful, we'll receive a list containing all the unlocked
     * badges.
     */
    @Deprecated
    public void pushClaimBadge(final ClaimBadgesRequest request, final QueuedNetworkCallback<ClaimBadgeResponse> callback) {
        ClaimBadgeTask task = new ClaimBadgeTask(request, callback, mModel);
        // Scheduled through runUniqueTask, with no delay argument, unlike the pull methods.
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    @Deprecated
    public void loadBadges(final Callback<BadgesResponse> callback) {
        CLog.v(TAG, "loadBadges");

        // Each call starts a new plain thread, so repeated calls run in parallel.
        Thread thread = new Thread(new LoadBadgesTask(callback));
        thread.start();
    }

    public void loadDrivingTips(final Callback<DrivingTips> callback) {
        CLog.v(TAG, "loadDrivingTips");

        Thread thread = new Thread(new LoadDrivingTipsTask(callback));
        thread.start();
    }

    /**
     * Submits a badge claim to the server.  On success the response is saved in the badges json cache.
     */
    public class ClaimBadgeTask extends AppServerAsyncTask<ClaimBadgesRequest, ClaimBadgeResponse> {
        private static final String TAG = "ClaimBadgeTask";

        public ClaimBadgeTask(ClaimBadgesRequest request, QueuedNetworkCallback<ClaimBadgeResponse> callback, Model model) {
            super(HttpMethod.POST, PATH_CLAIM_BADGES, request, new TypeToken<ClaimBadgesRequest>() {
            }.getType(), new TypeToken<ClaimBadgeResponse>() {
            }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimBadgeResponse response) {
            // Only a successful claim overwrites the badges cache, the same key that
            // LoadBadgesTask reads.
            if (response.isSuccess) {
                saveToJson(TAG, BADGES_JSON, response, new TypeToken<BadgesResponse>() {
                }.getType());
            }
        }
    }  // ClaimBadgeTask

    /**
     * Submits a reward claim to the server.  On a successful HTTP 200 response, the returned balance is saved in a shared pref.
     */
    public class ClaimRewardTask extends AppServerAsyncTask<ClaimRewardRequest, ClaimRewardResponse> {
        private static final String TAG = "ClaimRewardTask";

        public ClaimRewardTask(ClaimRewardRequest request, QueuedNetworkCallback<ClaimRewardResponse> callback, Model model) {
            super(HttpMethod.POST, PATH_CLAIM_REWARD, request, new TypeToken<ClaimRewardRequest>() {
                    }.getType(),
                    new TypeToken<ClaimRewardResponse>() {
                    }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimRewardResponse result) {
            // Gated on HTTP 200 and on isSuccess, as the other tasks here test isSuccess.
            if (result.httpCode == 200 && result.isSuccess) {
                // after success updating the server, also update the local pref
                Sp.putSharedPreference(PREF_REWARDS_BALANCE, result.balance, TAG);
            }
        }
    }

    public class GetBadgesTask extends AppServerAsyncTask<Void, BadgesResponse> {
        public static final String TAG = "GetBadgesTask";

        public GetBadgesTask(QueuedNetworkCallback<BadgesResponse> callback, Model model) {
            // GET with no body, so both the request and its type are null.
            super(HttpMethod.GET, PATH_GET_BADGES, null,
                    null, new TypeToken<BadgesResponse>() {
                    }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundEndCallback(BadgesResponse result) {
            if (result.isSuccess) {
                // save the badges in the cache
                saveToJson(TAG, BADGES_JSON, result, new TypeToken<BadgesResponse>() {
                }.getType());
            }

            CLog.v(TAG, " doInBackgroundEndCallback end");
        }
    }

    /**
     * Requests driving tips from the server.  On success they are saved in the json cache.
     */
    public class GetDrivingTipsTask extends AppServerAsyncTask<Void, DrivingTips> {
        public static final String TAG = "GetDrivingTipsTask";

        public GetDrivingTipsTask(QueuedNetworkCallback<DrivingTips> callback, Model model) {
            super(HttpMethod.GET, PATH_GET_DRIVING_TIPS, null,
                    null, new TypeToken<DrivingTips>() {
                    }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundEndCallback(DrivingTips result) {
            if (result.isSuccess) {
                // save in cache
                saveToJson(TAG, DRIVING_TIPS_JSON, result, new TypeToken<DrivingTips>() {
                }.getType());
            }
            CLog.v(TAG, " doInBackgroundEndCallback end");
        }
    }

    /**
     * Requests the current reward balance from the server.  The expected response is received as an object, once we get it, we save it in a shared pref.
     */
    public class GetRewardsBalanceTask extends AppServerAsyncTask<Void, GetRewardsBalanceResponse> {
        public static final String TAG = "GetRewardsBalanceTask";

        public GetRewardsBalanceTask(QueuedNetworkCallback<GetRewardsBalanceResponse> callback, Model model) {
            super(HttpMethod.GET, PATH_GET_REWARDS_BALANCE, null,
                    null, new TypeToken<GetRewardsBalanceResponse>() {
                    }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundEndCallback(GetRewardsBalanceResponse result) {
            if (result.isSuccess) {
                // save to shared prefs
                Sp.putSharedPreference(PREF_REWARDS_BALANCE, result.balance.floatValue(), TAG);
            }
        }
    }

    /**
     * Loads badges from the json backing store and posts them to the bus.
     */
    public class LoadBadgesTask implements Runnable {
        final Callback<BadgesResponse> callback;

        public LoadBadgesTask(final Callback<BadgesResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // attempt to load from a cached object
            BadgesResponse result = (BadgesResponse) loadFromJson(TAG, BADGES_JSON, new TypeToken<BadgesResponse>() {
            }.getType());

            // Posts to the bus only when something was cached, but the callback below is always
            // called, possibly with null.
            if (result != null) {
                BusProvider.getInstance().post(result);
            } else {
                CLog.v(TAG, "LoadBadgesTask null badges");
            }

            postToUiThread(callback, result);
        }
    }

    /**
     * Loads driving tips from the json backing store and posts them to the bus.
     */
    public class LoadDrivingTipsTask implements Runnable {
        final Callback<DrivingTips> callback;

        public LoadDrivingTipsTask(final Callback<DrivingTips> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            DrivingTips result = (DrivingTips) loadFromJson(TAG, DRIVING_TIPS_JSON, new TypeToken<DrivingTips>() {
            }.getType());

            // Like LoadBadgesTask, the callback is always called, possibly with null.
            if (result != null) {
                BusProvider.getInstance().post(result);
            }
            postToUiThread(callback, result);
        }
    }
}
