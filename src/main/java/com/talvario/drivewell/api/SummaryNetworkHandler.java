/*
 * Keeps the signed-in user's trip-metrics summary current by fetching api/v1/usertripmetrics/<user
 * id>, saving changed responses to summaries_api.json and notifying registered SummarySubscriber
 * objects. An inner Subscriber, put on the event bus when the handler is built, starts fetches
 * when a profile loads, the transport mode changes or the trip list changes, and clears state on
 * deregistration. requestSummaries runs an asynchronous request with at most one backoff retry and
 * at most one repeat on an unchanged body; fetchSummaryDataSynchronous blocks for a single
 * request. Both pass the one-second throttle in isSyncRequired and compare response hash codes, so
 * an unchanged body is not saved again.
 */
package com.talvario.drivewell.api;

import io.reactivex.Completable;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.managers.DataCacheManager;
import com.talvario.drivewell.managers.SummarySubscriber;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.UserTransportationMode;

import io.reactivex.Flowable;
import io.reactivex.BackpressureStrategy;
import org.reactivestreams.Publisher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

import com.squareup.otto.Subscribe;

public class SummaryNetworkHandler {

    public static final String SUMMARIES_CACHE_FILENAME = "summaries_api.json";
    private static final long DELAY_LAST_SYNC = 1000; //1 SEC
    private static final String SEGMENT = "api/v1";
    private static final String SEGMENT_TYPE = "usertripmetrics";
    private static final String TAG = "SummaryNetworkHandler";
    /**
     * Static, so getLastUpdatedDate reports the last saved response across every handler instance;
     * it starts at class load time, not at the first response.
     */
    private static Date mLastUpdated = new Date();
    private final PassThruRequester mPassThruRequestor;
    private final DwApplication mApplication;
    /**
     * -1 means no throttled sync has started yet, which lets the first isSyncRequired call
     * through.
     */
    private long mLastSyncTimeAsMillis = -1;
    /**
     * -1 means no user is known; trip-list and transport-mode events do nothing until
     * onProfileLoaded or forceRefreshProfileId sets it.
     */
    private long mShortUserId = -1;
    private boolean hasTripDetailsChanged = false;
    /**
     * -1 so the first non-empty trip list always counts as a size change.
     */
    private int tripListSize = -1;
    /**
     * Hash of the last saved response; -1 forces the next non-empty response to be saved.
     */
    private int mLastResponseHash = -1;
    private List<SummarySubscriber> mSummarySubscribers;
    private DataCacheManager mCacheManager;

    @SuppressLint("CheckResult")
    public SummaryNetworkHandler(DwApplication application) {
        CLog.i(TAG, " Summary Network Handler Initialized");
        mApplication = application;
        mPassThruRequestor = PassThruRequester.get(application);
        mCacheManager = DataCacheManager.getDataCacheManagerInstance(application);

        // Bus registration is done on the main thread; a failure is only logged.
        Completable.fromAction(this::initBusProvider)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(SummaryNetworkHandler::logBusSubscribed, SummaryNetworkHandler::logBusSubscribeFailure);
        mSummarySubscribers = new ArrayList<>();
    }

    /**
     * Joins api/v1, usertripmetrics and the user id as path segments, so id 42 gives a path ending
     * in api/v1/usertripmetrics/42.
     */
    private String buildUrl(long shortUserId) {
        return PathBuilder.make("")
                .appendPathSegment(SEGMENT)
                .appendPathSegment(SEGMENT_TYPE)
                .appendPathSegment(shortUserId + "")
                .build();
    }

    static void logRequestError(Throwable exp) {
        CLog.e(TAG, "Error making summary request" + exp.getMessage(), exp);
    }

    static void logBusSubscribeError(Throwable e) {
        logBusSubscribeFailure(e);
    }

    static Publisher retryDelayFor(SummaryNetworkHandler handler, Integer retryCount) {
        return handler.retryDelay(retryCount);
    }

    static Publisher logRetryTimes(SummaryNetworkHandler handler, AtomicBoolean isFailed, StringBuilder retryTimes, Integer retryCount) {
        return handler.recordRetryTime(isFailed, retryTimes, retryCount);
    }

    private static void logBusSubscribeFailure(Throwable e) {
        CLog.e(TAG, "Error when subscribing to BUS", e);
    }

    private static void logBusSubscribed() {
        CLog.v(TAG, "Subscribed to bus successfully");
    }

    private void initBusProvider() {
        BusProvider.getInstance().register(new Subscriber());
    }

    /*
    Compare last sync call timestamp diff with the delay value or if trip details changed
    */
    private synchronized boolean isSyncRequired() {
        DateTime nowTime = new DateTime();
        // A trip-details change passes the 1 s gate once, and the flag is then cleared.
        if (hasTripDetailsChanged) {
            // This path does not move mLastSyncTimeAsMillis, so a throttled call can still pass
            // right after it.
            hasTripDetailsChanged = false;
            return true;
        } else if (mLastSyncTimeAsMillis != -1 && nowTime.getMillis() - mLastSyncTimeAsMillis < DELAY_LAST_SYNC) {
            return false;
        } else {
            mLastSyncTimeAsMillis = new DateTime().getMillis();
            return true;
        }
    }

    /**
     * Waits base^retryCount seconds, e.g. 2^5 = 32 s with the default base.
     */
    private Publisher retryDelay(Integer retryCount) {
        CLog.i(TAG, " Retry time: " + retryCount);
        return Flowable.timer((long) Math.pow(getDefaultBaseTimeInterval(), retryCount), TimeUnit.SECONDS);
    }

    /**
     * Zips the error stream with a one-element Flowable holding the max power, and zip stops after
     * the shorter source. At most one retry is scheduled, always with the full max delay (32 s
     * with defaults) rather than a growing one.
     */
    private Publisher retryWithBackoff(Flowable<Throwable> attempts) {
        return attempts
                .zipWith(Flowable.just(getDefaultMaxTimeIntervalPower()), (error, retryCount) -> retryCount)
                .flatMap(this::retryDelay, false, Integer.MAX_VALUE,
                        Flowable.bufferSize());
    }

    /**
     * Forgets the user, saved hash and trip count, so the next profile load refetches and saves
     * even an unchanged body; the throttle stamp and trip-change flag are kept.
     */
    private void resetFlagsOnDeAuth() {
        mShortUserId = -1;
        mLastResponseHash = -1;
        tripListSize = -1;
    }

    private int getDefaultBaseTimeInterval() {
        String baseIntervalKey = mApplication.getString(R.string.mobile_config_key_geometric_backoff_base_time);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(baseIntervalKey)) {
            return DwApplication.mClientConfigManager.getInteger(baseIntervalKey);
        } else {
            return 2;
        }
    }

    /**
     * Turns the configured max interval into a power of the configured base, rounded down. For
     * example, with base 2, 60 gives log2 60 ≈ 5.9, so 5.
     */
    private int getDefaultMaxTimeIntervalPower() {
        String maxTimeIntervalKey = mApplication.getString(R.string.mobile_config_key_geometric_backoff_max_time_interval);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(maxTimeIntervalKey)) {
            return (int) (Math.log(DwApplication.mClientConfigManager.getInteger(maxTimeIntervalKey)) / Math.log(getDefaultBaseTimeInterval()));
        } else {
            return 5;
        }
    }

    /**
     * When isFailed is true (last body unchanged), appends "<due time in epoch
     * seconds>:<retryCount + 1>" and a tab, then waits base^retryCount seconds before the repeat.
     * Otherwise it logs the collected entries and returns an empty Publisher, so no repeat
     * happens. Example: base 2, power 5 and now 1000 s give the entry 1032:6.
     */
    private Publisher recordRetryTime(AtomicBoolean isFailed, StringBuilder retryTimes, Integer retryCount) {
        if (isFailed.get()) {
            double nowtime = (double) System.currentTimeMillis() / 1000;
            retryTimes.append((long) (nowtime + Math.pow(getDefaultBaseTimeInterval(), retryCount)));
            retryTimes.append(":");
            retryTimes.append(retryCount + 1);
            retryTimes.append("\t");

            return Flowable.timer((long) Math.pow(getDefaultBaseTimeInterval(), retryCount), TimeUnit.SECONDS);
        } else {
            CLog.i(TAG, " Logged Times: " + retryTimes.toString());
            return Flowable.empty();
        }
    }

    /**
     * Same one-element zip as retryWithBackoff, but on completions: at most one repeat, and
     * recordRetryTime decides whether it happens.
     */
    private Publisher applyRetryLogging(AtomicBoolean isFailed, StringBuilder retryTimes, Flowable<Object> attempts) {
        return attempts
                .zipWith(Flowable.just(getDefaultMaxTimeIntervalPower()), (notification, retryCount) -> retryCount)
                .flatMap(retryCount -> recordRetryTime(isFailed, retryTimes, retryCount), false, Integer.MAX_VALUE,
                        Flowable.bufferSize());
    }

    /**
     * Runs for each body before that request's completion reaches the repeat handler, so the
     * isFailed value set here decides the repeat. A new hash saves and announces the body and
     * clears isFailed; the same hash logs "<now>:0" and sets isFailed; an empty body changes
     * nothing.
     */
    private void handleSummaryResponse(AtomicBoolean isFailed, StringBuilder retryTimes, String response) {
        if (!TextUtils.isEmpty(response)) {
            int result = response.hashCode();
            long now = System.currentTimeMillis() / 1000;
            if (mLastResponseHash == -1 || mLastResponseHash != result) {
                mLastResponseHash = result;
                parseResponse(response);
                isFailed.set(false);
                CLog.i(TAG, " Received successful Response at " + now);
                setLastUpdated(new Date());
            } else {
                retryTimes.append(now);
                retryTimes.append(":");
                retryTimes.append("0");
                retryTimes.append("\t");

                isFailed.set(true);
            }
        }
    }

    public class Subscriber {
        private Subscriber() {
        }

        @Subscribe
        public void onTripListChanged(TripList tripList) {
            // Events arriving before a user id is known, and empty trip lists, are ignored.
            if (mShortUserId == -1 || tripList.trips.size() <= 0) {
                return;
            }
            // A new trip count sets the flag so the throttle lets this request through, and runs
            // the asynchronous fetch with retries.
            if (tripListSize != tripList.trips.size()) {
                hasTripDetailsChanged = true;
                tripListSize = tripList.trips.size();
                requestSummaries(mShortUserId);
            } else {
                // With the same count, a blocking fetch runs on the io scheduler, only when
                // summary calls are enabled and still subject to the throttle.
                if (!mApplication.isSummaryCallEnabled()) {
                    return;
                }
                Completable.fromAction(SummaryNetworkHandler.this::fetchSummaryDataSynchronous)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::noopSubscribed, this::logTripListSyncError);
            }
        }

        private void logTripListSyncError(Throwable e) {
            CLog.e(TAG, " Error on getting summary data in sync manner when trip list changed ", e);
        }

        @Subscribe
        public void onAuthStateChange(AuthStateChange authStateChange) {
            if (authStateChange == AuthStateChange.DEREGISTERED) {
                resetFlagsOnDeAuth();
            }
        }

        @Subscribe
        public void onTransportModeChanged(UserTransportationMode transportationMode) {
            //Check profile id
            if (mShortUserId != -1) {
                CLog.i(TAG, "onTransportModeChanged()");
                // Setting the flag first lets the request pass the throttle even within a second
                // of the last one.
                hasTripDetailsChanged = true;
                requestSummaries(mShortUserId);
            }
        }

        @Subscribe
        public void onProfileLoaded(Profile sdkProfile) {
            // Only a cached or successful profile for a user other than the current one starts a
            // fetch, so repeated loads of the same profile are ignored.
            if ((sdkProfile.isCached() || sdkProfile.isSuccess)
                    && sdkProfile.shortUserId != mShortUserId) {
                CLog.i(TAG, "onProfileLoaded()");
                mShortUserId = sdkProfile.shortUserId;
                requestSummaries(mShortUserId);
            }
        }

        private void noopSubscribed() {
            //no op
        }
    }

    @SuppressLint("CheckResult")
    public void requestSummaries(long shortUserId) {
        // No request chain is built without a network or inside the throttle window; each accepted
        // call gets its own isFailed flag and retry log.
        if (!ConnectionManager.get(mApplication).isAnyNetworkAvailable()) {
            CLog.i(TAG, "No Connection Available");
            return;
        }
        String url = buildUrl(shortUserId);
        if (!isSyncRequired()) {
            return;
        }

        AtomicBoolean isFailed = new AtomicBoolean(false);
        StringBuilder retryTimes = new StringBuilder();

        Flowable<String> request = mPassThruRequestor.request(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true)
                .subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
        // retryWhen handles request errors with backoff; repeatWhen resubscribes after a
        // successful completion whose body was unchanged. Errors that reach the subscriber are
        // only logged.
        Flowable<String> retried = request.retryWhen(this::retryWithBackoff);
        retried.repeatWhen(attempts -> applyRetryLogging(isFailed, retryTimes, attempts))
                .subscribe(response -> handleSummaryResponse(isFailed, retryTimes, response),
                        SummaryNetworkHandler::logRequestError, Functions.EMPTY_ACTION);
    }

    public void subscribeToSummaryChanges(SummarySubscriber summarySubscriber) {
        this.mSummarySubscribers.add(summarySubscriber);
    }

    /**
     * Sets the id only when none is known and starts no request; later trip-list or transport-mode
     * events use it.
     */
    public void forceRefreshProfileId(long sdkProfileShortUserId) {
        if (mShortUserId == -1)
            mShortUserId = sdkProfileShortUserId;
    }

    public static Date getLastUpdatedDate() {
        return mLastUpdated;
    }

    private synchronized void setLastUpdated(Date date) {
        mLastUpdated = date;
    }

    /**
     * Null entries are skipped; subscribers are called on the thread that saved the response.
     */
    private void notifySubscribers() {
        if (mSummarySubscribers == null) {
            return;
        }
        for (SummarySubscriber sub : mSummarySubscribers) {
            if (sub != null)
                sub.notifyOnSummaryDataChanged();
        }
    }

    /**Request the latest transport summary data synchronously while awaiting the response.
     * Triggered due to trip list change. */
    public void fetchSummaryDataSynchronous() {
        // Tests <= 0 rather than -1, so any non-positive id also skips the fetch.
        if (mShortUserId <= 0) {
            return;
        }

        if (!isSyncRequired()) {
            return;
        }
        String url = buildUrl(mShortUserId);

        try {
            PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.GET;
            PassThruRequester.SynchronousResponse responseJSON = mPassThruRequestor.synchronousRequest(method, url, null, null, null, true);

            // Unlike requestSummaries, this path neither retries nor repeats: an unchanged body is
            // ignored, and a failed code is only logged.
            if (responseJSON.httpCode == method.getSuccessHttpResponseCode()) {
                String response = responseJSON.response;
                if (!TextUtils.isEmpty(response)) {
                    CLog.i(TAG, "Received successful response for user summary at " + new DateTime());
                    int result = response.hashCode();
                    if (mLastResponseHash == -1 || mLastResponseHash != result) {
                        mLastResponseHash = result;
                        parseResponse(response);
                        setLastUpdated(new Date());
                    }
                }
            } else {
                CLog.e(TAG, "Failed to retrieve user summary - request code " + responseJSON.httpCode);
            }
        } catch (Exception e) {
            CLog.e(TAG, " Failed to retrieve user summary", e);
        }
    }

    /**
     * Synchronized on the handler like isSyncRequired and setLastUpdated, so one save and its
     * notifications never interleave with another save. If saving or notifying throws, the hash
     * goes back to -1 so the same body is saved again next time.
     */
    private synchronized void parseResponse(String response) {
        try {
            mCacheManager.saveJsonData(response, SUMMARIES_CACHE_FILENAME);
            notifySubscribers();
        } catch (Exception exp) {
            mLastResponseHash = -1;
            CLog.e(TAG, exp.getLocalizedMessage(), exp);
        }
    }
}
