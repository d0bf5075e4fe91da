/*
 * Decides when to fetch discount data and fetches it. shouldPollApi compares the time since the
 * last stored update and since the last recorded API call against two configurable minute
 * thresholds. pollDiscountData stamps the call time, issues a GET to the subclass's URL and hands
 * a successful non-empty body to the subclass's handleResponseData. Timestamps and the cached
 * response live in SharedPreferences, and the last-read times are held in static fields shared by
 * every instance. Callers learn of updates through a single DiscountSubscriber or a Boolean
 * observable.
 */
package com.talvario.drivewell.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;

import io.reactivex.subjects.PublishSubject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class DiscountManager {
    protected static final String TAG = "DiscountManager";
    protected static final String DISCOUNT_LAST_UPDATED = "DISCOUNT_LAST_UPDATED";
    private static final String LAST_DISCOUNT_API_CALL = "LAST_DISCOUNT_API_CALL";
    private static final String PREF_DISCOUNT_RESPONSE = "PREF_DISCOUNT_RESPONSE";
    /**
     * Static, so the times last read by shouldPollApi or the per-policy-holder check are shared
     * across all instances and subclasses; each check overwrites them when preferences hold both
     * timestamps.
     */
    private static DateTime mLastDiscountUpdate;
    private static DateTime mLastDiscountApiCall;
    private PassThruRequester mPassThruRequestor;
    protected PublishSubject<Boolean> responseSubject = PublishSubject.create();

    protected Gson mGson = new Gson();
    protected SharedPreferences mSharedPreferences = Sp.get();

    /**
     * Only one subscriber is held: subscribeToDiscountUpdates(DiscountSubscriber) replaces any
     * earlier one, and notifySubscriber does nothing while this is null.
     */
    protected DiscountSubscriber mDiscountSubscriber = null;

    /**
     * Uses the resource default unless the client configuration manager exists and has the remote
     * key, in which case the remote integer wins; getUpdateIntervalMins follows the same rule.
     */
    private int getStaleRetryMins(Context context) {
        String discountStaleRetryMinsKey = context.getString(R.string.mobile_config_discount_stale_retry);
        int discountStaleRetryMins = context.getResources().getInteger(R.integer.discount_stale_retry_mins);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(discountStaleRetryMinsKey)) {
            discountStaleRetryMins = DwApplication.mClientConfigManager.getInteger(discountStaleRetryMinsKey);
        }
        return discountStaleRetryMins;
    }

    private int getUpdateIntervalMins(Context context) {
        String discountUpdateIntervalKey = context.getString(R.string.mobile_config_discount_update_interval);
        int discountUpdateIntervalMins = context.getResources().getInteger(R.integer.discount_update_interval_mins);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(discountUpdateIntervalKey)) {
            discountUpdateIntervalMins = DwApplication.mClientConfigManager.getInteger(discountUpdateIntervalKey);
        }
        return discountUpdateIntervalMins;
    }

    /**
     * Parses the stored string with Joda's DateTime(Object) constructor; both callers check that
     * the stored value is non-empty first.
     */
    private DateTime getUpdatedTime(final String key) {
        String updateTime = mSharedPreferences.getString(key, "");

        return new DateTime(updateTime);
    }

    private void setPassThruResquestor(Context context) {
        if (mPassThruRequestor == null) {
            mPassThruRequestor = new PassThruRequester(context);
        }
    }

    /**
     * Writes the timestamp under DISCOUNT_LAST_UPDATED, which shouldPollApi reads, so while that
     * key is empty shouldPollApi returns true.
     */
    public void cacheResponse(String lastUpdated, String response) {
        if (mSharedPreferences == null)
            return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(DISCOUNT_LAST_UPDATED, lastUpdated);
        editor.putString(PREF_DISCOUNT_RESPONSE, response);
        editor.apply();
    }

    public String getCachedResponse() {
        if (mSharedPreferences == null)
            return "";
        return mSharedPreferences.getString(PREF_DISCOUNT_RESPONSE, "");
    }

    public void notifySubscriber() {
        if (mDiscountSubscriber == null)
            return;
        mDiscountSubscriber.notifyOnDiscountDataUpdated();
    }

    public abstract void handleResponseData(final String data);

    public abstract String getUrl(final long userId);

    public void pollDiscountData(Context context) {
        setPassThruResquestor(context);

        final String url = getUrl(UserManager.get(context).getUserID());

        // The call time is recorded before the request, so failed or empty responses still count
        // toward the stale-retry wait in shouldPollApi.
        if (mSharedPreferences != null) {
            String lastApiCallDate = (new DateTime()).toString("yyyy-MM-dd'T'HH:mm:ssZ");

            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(LAST_DISCOUNT_API_CALL, lastApiCallDate);
            editor.apply();
        }
        try {
            // Waits for the GET and gets back the HTTP code and body together; any exception is
            // caught below and only logged, so callers get no failure signal.
            PassThruRequester.SynchronousResponse syncResponse = mPassThruRequestor.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true
            );

            // Only the GET success code with a non-empty body reaches handleResponseData; other
            // codes and empty bodies are just logged.
            if (syncResponse.httpCode == PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {

                if (!TextUtils.isEmpty(syncResponse.response)) {
                    String response = syncResponse.response;
                    handleResponseData(response);
                } else {
                    CLog.e(TAG, "The Discount API response was empty");
                }
            } else {
                CLog.e(TAG, "Request code " + syncResponse.httpCode);
            }
        } catch (Exception e) {
            CLog.e(TAG, "Failed to fetch Discount data ", e);
        }
    }

    /**
     * The API is polled once the interval defined in mobile_config {@link R.integer#discount_update_interval_mins}
     * has passed since the last discount update, and at most once per interval defined
     * in mobile_config {@link R.integer#discount_stale_retry_mins} since the last API call.
     *
     * @param context to access the configured intervals
     * @return true if new API should be called
     */
    public boolean shouldPollApi(Context context) {
        final int updateIntervalMins = getUpdateIntervalMins(context);
        final int staleRetryMins = getStaleRetryMins(context);
        if (mSharedPreferences != null) {
            // If either timestamp is missing there is no usable history, so polling is allowed
            // immediately.
            if (!TextUtils.isEmpty(mSharedPreferences.getString(DISCOUNT_LAST_UPDATED, ""))
                    && !TextUtils.isEmpty(mSharedPreferences.getString(LAST_DISCOUNT_API_CALL, ""))) {
                mLastDiscountUpdate = getUpdatedTime(DISCOUNT_LAST_UPDATED);
                mLastDiscountApiCall = getUpdatedTime(LAST_DISCOUNT_API_CALL);
            } else {
                return true;
            }
        }
        final DateTime now = new DateTime();
        final Duration updateInterval = new Duration(mLastDiscountUpdate, now);
        final Duration apiCallInterval = new Duration(mLastDiscountApiCall, now);

        // Example with a 60-minute update interval and a 15-minute stale retry: last update 90
        // minutes ago and last call 10 minutes ago gives 10 <= 15, so false; with the last call 20
        // minutes ago both checks pass and it returns true. getStandardMinutes truncates, so 59.9
        // minutes counts as 59, and the update check uses < while the retry check uses <=.
        return !((updateInterval.getStandardMinutes() < updateIntervalMins) || (apiCallInterval.getStandardMinutes() <= staleRetryMins));
    }

    /**
     * Same rule as shouldPollApi, but reads timestamps stored under keys with the policy holder id
     * appended, e.g. DISCOUNT_LAST_UPDATED42 for id 42; it also overwrites the shared static
     * fields.
     */
    public boolean shouldPollDiscountApiForOtherPolicyHolders(Context context, long currentPolicyHolderId) {
        final int updateIntervalMins = getUpdateIntervalMins(context);
        final int staleRetryMins = getStaleRetryMins(context);

        if (mSharedPreferences != null) {
            if (!TextUtils.isEmpty(mSharedPreferences.getString(DISCOUNT_LAST_UPDATED + currentPolicyHolderId, ""))
                    && !TextUtils.isEmpty(mSharedPreferences.getString(LAST_DISCOUNT_API_CALL + currentPolicyHolderId, ""))) {
                mLastDiscountUpdate = getUpdatedTime(DISCOUNT_LAST_UPDATED + currentPolicyHolderId);
                mLastDiscountApiCall = getUpdatedTime(LAST_DISCOUNT_API_CALL + currentPolicyHolderId);
            } else {
                return true;
            }
        }
        final DateTime now = new DateTime();
        final Duration updateInterval = new Duration(mLastDiscountUpdate, now);
        final Duration apiCallInterval = new Duration(mLastDiscountApiCall, now);

        return !((updateInterval.getStandardMinutes() < updateIntervalMins) || (apiCallInterval.getStandardMinutes() <= staleRetryMins));
    }

    public void subscribeToDiscountUpdates(DiscountSubscriber discountSubscriber) {
        mDiscountSubscriber = discountSubscriber;
    }

    /**
     * Exposes responseSubject as an Observable so callers can subscribe but not emit; as a
     * PublishSubject it delivers only values emitted after subscription.
     */
    public Observable<Boolean> subscribeToDiscountUpdates() {
        return responseSubject;
    }
}
