package com.talvario.drivewell.managers;

import com.talvario.drivewell.types.CategoryRankings;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.sdk.AppServerAsyncTask;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppEvent;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.util.StringUtils;

import com.google.gson.reflect.TypeToken;

import com.squareup.otto.Subscribe;

/**
 * Pulls the leaderboard and category rankings from the app server, caches successful responses as
 * JSON, and reloads them from JSON on background threads.
 */
@Deprecated
public class LeaderboardManager extends AbstractManager {
    private static final String TAG = "LeaderboardManager";

    /**
     * Storage keys shared by saveToJson and loadFromJson. Changing one means data saved under the
     * old key is no longer loaded.
     */
    private static final String LEADERBOARD_STATE_CITY_FRIENDS_JSON = "com.talvario.drivewell.LEADERBOARD_STATE_CITY_FRIENDS_JSON";
    private static final String CATEGORY_RANKINGS_JSON = "CATEGORY_RANKINGS_JSON";

    static final String PATH_GET_LEADERBOARD = "/mobile/v3/get_leaderboard";
    /**
     * Category rankings are fetched from the friend leaderboard path.
     */
    static final String PATH_GET_FRIEND_LEADERBOARD = "/mobile/v3/get_friend_leaderboard";

    public LeaderboardManager(Model model) {
        super(model);
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        CLog.v(TAG, "onAppEvent " + event);
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange state) {
        CLog.v(TAG, "onAuthStateChange " + state);
        // Only DEREGISTERED is acted on. Every other state is just logged.
        switch (state) {
            case DEREGISTERED:
                deregisterDevice();
                break;
            default:
                break;
        }
    }

    private void deregisterDevice() {
    }

    @Override
    public void onStart() {
        super.onStart();
        CLog.v(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        CLog.v(TAG, "onStop");
    }


    /**
     * Load leaderboard from json on a background thread.
     * A loaded leaderboard is posted to the bus.
     *
     * @param callback The callback is passed to postToUiThread with the result.
     */
    public void loadLeaderboard(Callback<Leaderboard> callback) {
        CLog.v(TAG, "loadLeaderboard");
        // Every call starts a new thread, so concurrent calls each read the JSON independently.
        new Thread(new LoadLeaderboardTask(callback)).start();
    }

    /**
     * Load category rankings from json on a background thread.
     * Loaded category rankings are posted to the bus.
     *
     * @param callback The callback is passed to postToUiThread with the result.
     */
    public void loadCategoryRankings(Callback<CategoryRankings> callback) {
        CLog.v(TAG, "loadCategoryRankings");
        new Thread(new LoadCategoryRankingsTask(callback)).start();
    }


    /**
     * Load leaderboard from json.
     * The leaderboard is available via bus event.
     */
    public void loadLeaderboard() {
        // With a null callback, the result reaches listeners only through the bus, and only when
        // it is non-null.
        loadLeaderboard(null);
    }

    /**
     * Load category rankings from json.
     * The category rankings are available via bus event.
     */
    public void loadCategoryRankings() {
        loadCategoryRankings(null);
    }

    /**
     * Tries to pull the leaderboard from app server, if successful, the leaderboard
     * will also be saved to json.
     * <p>
     * The saved leaderboard can be loaded from json using loadLeaderboard().
     */
    public void pullLeaderboard(Delay delay) {
        pullLeaderboard(delay, null);
    }

    /**
     * Tries to pull the leaderboard from app server, if successful, the leaderboard
     * will also be saved to json.
     * <p>
     * The saved leaderboard can be loaded from json using loadLeaderboard().
     *
     * @param callback Passed on to the task and the task scheduler.
     */
    public void pullLeaderboard(Delay delay, QueuedNetworkCallback<Leaderboard> callback) {
        GetLeaderboardTask task = new GetLeaderboardTask(callback, getModel());
        // The same callback goes both to the task and to the scheduler.
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Tries to pull category rankings from app server, if successful, the rankings
     * will also be saved to json.
     * <p>
     * The saved category rankings can be loaded from json using loadCategoryRankings().
     */
    public void pullCategoryRankings(Delay delay, QueuedNetworkCallback<CategoryRankings> callback) {
        GetCategoryRankingsTask task = new GetCategoryRankingsTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Async task that fetches the leaderboard from the app server
     */
    public class GetLeaderboardTask extends AppServerAsyncTask<Void, Leaderboard> {
        public static final String TAG = "GetLeaderboardTask";
        final Model mModel;

        public GetLeaderboardTask(QueuedNetworkCallback<Leaderboard> callback, Model model) {
            super(AppServerAsyncTask.HttpMethod.GET, PATH_GET_LEADERBOARD, null, null, new TypeToken<Leaderboard>() {
            }.getType(), callback, TAG, model);
            mModel = model;
        }

        @Override
        public void doInBackgroundStartCallback() {
            // Added at the start of each background run, so each request uses the current
            // language.
            addParameter("locale", StringUtils.getLanguage());
        }

        @Override
        public void doInBackgroundEndCallback(Leaderboard leaderboard) {
            CLog.v(TAG, "doInBackgroundEndCallback");
            // Only successful responses are saved, so a failed pull leaves the previously saved
            // leaderboard in place.
            if (leaderboard.isSuccess) {
                saveToJson(TAG, LEADERBOARD_STATE_CITY_FRIENDS_JSON, leaderboard, new TypeToken<Leaderboard>() {
                }.getType());
            }
        }
    }

    /**
     * Async task that fetches the category rankings from the app server
     */
    public class GetCategoryRankingsTask extends AppServerAsyncTask<Void, CategoryRankings> {
        /**
         * Shadows the outer TAG, so saveToJson below logs with this task's tag.
         */
        public static final String TAG = "GetCategoryRankingsTask";

        public GetCategoryRankingsTask(QueuedNetworkCallback<CategoryRankings> callback, Model model) {
            super(AppServerAsyncTask.HttpMethod.GET, PATH_GET_FRIEND_LEADERBOARD, null, null, new TypeToken<CategoryRankings>() {
            }.getType(), callback, TAG, model);
        }

        @Override
        public void doInBackgroundStartCallback() {
            addParameter("locale", StringUtils.getLanguage());
        }

        @Override
        public void doInBackgroundEndCallback(CategoryRankings rankings) {
            if (rankings.isSuccess) {
                saveToJson(TAG, CATEGORY_RANKINGS_JSON, rankings, new TypeToken<CategoryRankings>() {
                }.getType());
            }
        }
    }

    public class LoadLeaderboardTask implements Runnable {

        final Callback<Leaderboard> callback;

        public LoadLeaderboardTask(Callback<Leaderboard> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Leaderboard leaderboard = (Leaderboard) loadFromJson(TAG, LEADERBOARD_STATE_CITY_FRIENDS_JSON, new TypeToken<Leaderboard>() {
            }.getType());
            // Posted to the bus only when non-null, but the callback below is invoked even with
            // null.
            if (leaderboard != null) {
                BusProvider.getInstance().post(leaderboard);
            }
            postToUiThread(callback, leaderboard);
        }
    }

    public class LoadCategoryRankingsTask implements Runnable {

        final Callback<CategoryRankings> callback;

        public LoadCategoryRankingsTask(Callback<CategoryRankings> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            CategoryRankings rankings = (CategoryRankings) loadFromJson(TAG, CATEGORY_RANKINGS_JSON, new TypeToken<CategoryRankings>() {
            }.getType());
            // Same rule as the leaderboard: bus only when non-null, callback always.
            if (rankings != null) {
                BusProvider.getInstance().post(rankings);
            }
            postToUiThread(callback, rankings);
        }
    }
}
