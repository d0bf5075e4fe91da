/*
 * Keeps detected impacts in two priority queues, a main one and a retry one, plus a list of
 * impacts already sent for verification, and mirrors each of the three to its own JSON cache file
 * after every change so they survive restarts. Incoming impacts pass through offerImpact, which
 * drops duplicates and replaces the queued impact only when the new one is not outranked, then
 * notifies subscribers of impactListener. Settings come from a remote JSON config, with resource
 * defaults filling any missing field, and gate expiry, validity and retry behavior. verifyImpact
 * hands an impact to background work that reports the user's answer to the server, moving the
 * impact from the queues into the processing list. Retry notification count and last notification
 * time are kept in shared preferences.
 */
package com.talvario.drivewell.api.impact;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import io.reactivex.Observable;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.app.configuration.CrashAssistOptInOutConfig;
import com.talvario.drivewell.managers.DataCacheManager;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

import com.squareup.otto.Subscribe;

/**
 * Singleton that manages results from impact detection.
 */
public class ImpactManager {
    private static final String CACHE_FILE_NAME = "impacts.json";
    private static final String RETRY_CACHE_FILE_NAME = "retry_impacts.json";
    private static final String PROCESSING_CACHE_FILE_NAME = "processing_impacts.json";
    private static final String TAG = "ImpactManager";
    private static final String IMPACT_ENDPOINT = "/api/v1/crash_alerts";
    private static final String PREF_IMPACT_RETRY_NOTIFICATION_COUNT = "PREF_IMPACT_RETRY_NOTIFICATION_COUNT";
    private static final String PREF_LAST_IMPACT_RETRY_NOTIFICATION = "PREF_LAST_IMPACT_RETRY_NOTIFICATION";
    /**
     * Base delay, in minutes, for the exponential backoff of the verification work request.
     */
    private static final int BACKOFF_DELAY_MIN = 30;

    private static ImpactManager instance;

    private final WorkManager workManager;
    private final DataCacheManager cacheManager;
    private ImpactConfig config;
    private final Subject<Boolean> impactSubject = PublishSubject.create();
    /**
     * Ordered by ImpactComparator, so peek returns the impact that compares lowest, which
     * isHigherPriority treats as the highest priority.
     */
    private final PriorityQueue<Impact> queue = new PriorityQueue<>(1, new ImpactComparator());
    private final PriorityQueue<Impact> retryQueue = new PriorityQueue<>(1, new ImpactComparator());
    /**
     * Synchronized list; any iteration over it must still hold its lock, as the serialization and
     * removal code do.
     */
    private final List<Impact> processingImpacts = Collections.synchronizedList(new ArrayList<>());

    private ImpactManager(Context context) {
        cacheManager = DataCacheManager.getDataCacheManagerInstance(context);
        workManager = WorkManagerImpl.getInstance(context);
        // Config must be set before the queues load, because loadQueue drops expired entries and
        // the expiry test reads config.getExpiration().
        setConfig(context);
        loadQueue(queue, CACHE_FILE_NAME);
        loadQueue(retryQueue, RETRY_CACHE_FILE_NAME);
        loadProcessingImpacts();

        // Registered only after the cached state is loaded, so a deregistration event clears
        // already restored queues.
        BusProvider.getInstance().register(new Subscriber());
    }

    private boolean isNotExpired(Impact impact) {
        return !isExpiredImpact(impact);
    }

    private synchronized void cacheImpacts() {
        // Copied to a list for Gson; the order follows the queue's iterator, not priority, which
        // is harmless because loadQueue re-inserts into a priority queue.
        List<Impact> list = new ArrayList<>(queue);

        try {
            Gson gson = new Gson();
            cacheManager.saveJsonData(gson.toJson(list), CACHE_FILE_NAME);
        }
        catch (JsonIOException e) {
            CLog.e(TAG, "Failed to cache impacts", e);
        }
    }

    private synchronized void cacheProcessingImpacts() {
        try {
            Gson gson = new Gson();
            String json;
            // Locks the list while Gson iterates it so a concurrent add or remove cannot change it
            // mid-serialization.
            synchronized (processingImpacts) {
                json = gson.toJson(processingImpacts);
            }
            cacheManager.saveJsonData(json, PROCESSING_CACHE_FILE_NAME);
        }
        catch (JsonIOException e) {
            CLog.e(TAG, "Failed to cache processing impacts", e);
        }
    }

    private synchronized void cacheRetryImpacts() {
        List<Impact> list = new ArrayList<>(retryQueue);

        try {
            Gson gson = new Gson();
            cacheManager.saveJsonData(gson.toJson(list), RETRY_CACHE_FILE_NAME);
        }
        catch (JsonIOException e) {
            CLog.e(TAG, "Failed to cache retry impacts", e);
        }
    }

    /**
     * Empties both queues and rewrites both cache files; the processing list is left untouched.
     */
    private void clearQueue() {
        queue.clear();
        retryQueue.clear();
        cacheImpacts();
        cacheRetryImpacts();
    }

    private ImpactConfig getConfigs(Context context) {
        // An empty or unparseable remote value leaves impactConfig null, which selects the
        // all-defaults branch below.
        String json = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_key_crash_get_confirmation), "");
        ImpactConfig impactConfig = null;

        try {
            Type type = new TypeToken<ImpactConfig>() {
            }.getType();
            Gson gson = new Gson();
            impactConfig = gson.fromJson(json, type);
        }
        catch (Exception e) {
            CLog.e(TAG, "Unable to parse impact configs", e);
        }

        final boolean  enabled = context.getResources().getBoolean(R.bool.default_enable_impact_detection);
        final int  impactDetectionMinIntensity = context.getResources().getInteger(R.integer.default_impact_detection_min_intensity);
        final int  impactDetectionExpierationMins = context.getResources().getInteger(R.integer.default_impact_detection_expiration_mins);
        final boolean  notificationsEnabled = context.getResources().getBoolean(R.bool.default_enable_impact_notifications);
        final boolean  moreMenuEnabled = context.getResources().getBoolean(R.bool.default_enable_impact_more_menu);
        final int[] impactRetries = (context.getResources().getIntArray(R.array.default_impact_retries));
        final boolean  isCrashAssistDashCardEnabled = context.getResources().getBoolean(R.bool.enable_crash_assist_dashboard_card);
        final boolean  isMoreMenuCrashAssistRequirementsEnabled = context.getResources().getBoolean(R.bool.default_enable_crash_assist_requirements_more_menu);
        final boolean  isDemoModeEnabled = context.getResources().getBoolean(R.bool.default_demo_mode_enabled);
        final int  crashAssistCallbackTimerValue = context.getResources().getInteger(R.integer.crash_assist_callback_timer_value);
        final boolean crashAssistSettingsEnabled = context.getResources().getBoolean(R.bool.crashAssistSettingsEnabled);
        final String feedbackSurveyConfig = context.getResources().getString(R.string.mobile_config_key_crash_assist_feedback_survey);
        CrashAssistOptInOutConfig crashAssistOptInOutConfig = new CrashAssistOptInOutConfig(crashAssistSettingsEnabled, feedbackSurveyConfig);
        final boolean  isTimerLayoutEnabled = context.getResources().getBoolean(R.bool.default_is_timer_layout_enabled);
        // With no parsed config every field comes from resources, and the last constructor
        // argument is passed as null.
        if (impactConfig == null) {
            return new ImpactConfig(enabled, impactDetectionMinIntensity, impactDetectionExpierationMins, notificationsEnabled, moreMenuEnabled, isCrashAssistDashCardEnabled, isMoreMenuCrashAssistRequirementsEnabled, isDemoModeEnabled, crashAssistCallbackTimerValue, crashAssistOptInOutConfig, isTimerLayoutEnabled,null);
        }
        // A parsed config keeps each field it sets; only fields absent from the JSON, left null by
        // Gson, are filled from resources.
        if (impactConfig.getEnabled() == null) {
            impactConfig.setEnabled(enabled);
        }
        if (impactConfig.getExpiration() == null) {
            impactConfig.setExpiration(impactDetectionExpierationMins);
        }
        if (impactConfig.getIntensityThreshold() == null) {
            impactConfig.setIntensityThreshold(impactDetectionMinIntensity);
        }
        if (impactConfig.getNotificationsEnabled() == null) {
            impactConfig.setNotificationsEnabled(notificationsEnabled);
        }
        if (impactConfig.getIsMoreMenuEnabled() == null) {
            impactConfig.setIsMoreMenuEnabled(moreMenuEnabled);
        }
        if (impactConfig.getEnableCrashAssistDashCard() == null){
            impactConfig.setEnableCrashAssistDashCard(isCrashAssistDashCardEnabled);
        }
        if (impactConfig.getIsMoreMenuCrashAssistRequirementsEnabled() == null) {
            impactConfig.setIsMoreMenuCrashAssistRequirementsEnabled(isMoreMenuCrashAssistRequirementsEnabled);
        }
        if (impactConfig.getIsDemoModeEnabled() == null) {
            impactConfig.setIsDemoModeEnabled(isDemoModeEnabled);
        }
        if (impactConfig.getCrashAssistCallbackTimerValue() == null) {
            impactConfig.setCrashAssistCallbackTimerValue(crashAssistCallbackTimerValue);
        }
        if (impactConfig.getCrashAssistSettings() == null) {
            impactConfig.setCrashAssistSettings(crashAssistOptInOutConfig);
        }
        if (impactConfig.getIsTimerLayoutEnabled() == null) {
            impactConfig.setIsTimerLayoutEnabled(isTimerLayoutEnabled);
        }
        // Resource retry intervals are appended only when the remote list is empty, so a remote
        // list fully replaces the defaults.
        if (impactConfig.getRetryIntervalList().isEmpty() && impactRetries.length != 0) {
            for (int retryInterval : impactRetries) {
                impactConfig.getRetryIntervalList().add(retryInterval);
            }
        }
        return impactConfig;
    }

    /**
     * Lazily creates the single instance on first call; later calls ignore the context passed.
     */
    public static ImpactManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImpactManager(context);
        }
        return instance;
    }

    private void loadProcessingImpacts() {
        String json = cacheManager.readJsonData(PROCESSING_CACHE_FILE_NAME);

        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<List<Impact>>() {
                }.getType();
                Gson gson = new Gson();
                List<Impact> impacts = gson.fromJson(json, type);

                // A file holding the JSON literal null yields a null list and is ignored.
                if (impacts != null) {
                    processingImpacts.addAll(impacts);
                }
            }
            catch (Exception e) {
                CLog.e(TAG, "Failed to read processing impacts", e);
            }
        }
    }

    private void loadQueue(PriorityQueue<Impact> queue, String fileName) {
        String json = cacheManager.readJsonData(fileName);

        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<List<Impact>>() {
                }.getType();
                Gson gson = new Gson();
                List<Impact> impacts = gson.fromJson(json, type);

                if (impacts != null) {

                    // Expired entries are discarded on load, so an impact older than the
                    // expiration window never reappears after a restart.
                    impacts = StreamSupport.stream(impacts).filter(this::isNotExpired).collect(Collectors.toList());

                    queue.addAll(impacts);
                }
            }
            catch (Exception e) {
                CLog.e(TAG, "Failed to read cached impacts", e);
            }
        }
    }

    private void setConfig(Context context) {
        this.config = getConfigs(context);
    }

    /**
     * Expired impacts are dropped silently; otherwise the impact is queued, the cache rewritten,
     * and true emitted to current subscribers only, since a PublishSubject does not replay.
     */
    public void addImpact(Impact impact) {
        if (isExpiredImpact(impact)) { return; }
        queue.offer(impact);
        cacheImpacts();
        impactSubject.onNext(true);
    }

    /**
     * Adds the processing impact to the processing list.
     */
    public void addProcessingImpact(Impact impact) {
        // Membership is decided by Impact.equals, so an equal impact is stored once and the cache
        // is written only on an actual insert.
        if (!processingImpacts.contains(impact)) {
            processingImpacts.add(impact);
            cacheProcessingImpacts();
        }
    }

    /**
     * Adds the impact to the retry queue for reprocessing.
     */
    public void addRetryImpact(Impact impact) {
        // Already queued equal impacts are skipped; otherwise the impact moves from the main queue
        // into the retry queue and both caches are rewritten.
        if (!retryQueue.contains(impact)) {
            retryQueue.add(impact);
            cacheRetryImpacts();
            //remove from main queue since it's going to be handled in retry
            removeImpact(impact);
        }
    }

    public UserContactsService.ContactInfo getContactInfo() {
        return this.config.getContactInfoConfig();
    }

    public int getCrashAssistCallbackTimerValue(){
        return this.config.getCrashAssistCallbackTimerValue();
    }

    /**
     * Gets the configured retry time interval in minutes.
     *
     * @return -1 if no retry available, else retry time interval in minutes
     */
    public int getCurrentRetryIntervalMinutes() {
        // Example: with intervals [5, 15, 60] and a stored count of 1 this returns 15; a count of
        // 3, or -1 when preferences are unavailable, returns -1.
        List<Integer> retries = config.getRetryIntervalList();
        int currentRetryCount = getNotificationRetryCount();

        if (currentRetryCount >= 0 && currentRetryCount < retries.size()) {
            return retries.get(currentRetryCount);
        }
        else {
            return -1;
        }
    }

    public DateTime getLastImpactNotificationTime() {
        DateTime time = null;
        SharedPreferences sp = Sp.get();

        if (sp != null) {
            // An empty string, as written by resetRetries, means no notification time and yields
            // null.
            String timestamp = sp.getString(PREF_LAST_IMPACT_RETRY_NOTIFICATION, "");
            if (!timestamp.isEmpty()) {
                time = DateTime.parse(timestamp);
            }
        }
        return time;
    }

    public int getNotificationRetryCount() {
        // -1 marks that preferences are unavailable; a missing key reads as 0.
        int retryCount = -1;
        SharedPreferences sp = Sp.get();

        if (sp != null) {
            retryCount = sp.getInt(PREF_IMPACT_RETRY_NOTIFICATION_COUNT, 0);
        }

        return retryCount;
    }

    /**
     * Gets the highest priority impact in order to surface to the user.
     *
     * @return highest priority
     */
    public Impact getPriorityImpact() {

        return queue.peek();
    }

    /**
     * Gets the next impact for retrying processing.
     */
    public Impact getRetryImpact() {

        return retryQueue.peek();
    }

    public String getSurveyConfig(){
        return this.config.getCrashAssistSettings().getSurveyConfig();
    }
    /**
     * Returns whether there are impacts in the queue.
     *
     * @return true if queue size is > 0
     */
    public boolean hasImpact() {

        return !queue.isEmpty();
    }

    /**
     * Returns whether there are impacts in the retry queue.
     *
     * @return true if queue size is > 0
     */
    public boolean hasRetryImpact() {

        return !retryQueue.isEmpty();
    }

    public Impact impactFromJson(String json) {
        Impact impact = null;
        try {
            Type type = new TypeToken<Impact>() {
            }.getType();
            Gson gson = new Gson();
            impact = gson.fromJson(json, type);
        }
        catch (Exception e) {
            CLog.e(TAG, "Unable to deserialize impact", e);
        }

        return impact;
    }

    public Observable<Boolean> impactListener() {
        return impactSubject;
    }

    public boolean isCrashAssistDashCardEnabled() {
        return this.config.getEnableCrashAssistDashCard();
    }

    public boolean isCrashAssistSettingEnabled() {
        return this.config.getCrashAssistSettings().getEnabled();
    }

    public boolean isDemoModeEnabled() {
        return this.config.getIsDemoModeEnabled();
    }

    public boolean isDetectionEnabled() {
        return config.getEnabled();
    }

    /**
     * Returns whether the given impact was previously received.
     */
    public boolean isExistingImpact(final Impact impact) {
        // Checks all three collections by equals, so an impact is treated as known while queued,
        // waiting for retry, or being verified.
        return queue.contains(impact) || retryQueue.contains(impact) || processingImpacts.contains(impact);
    }

    /**
     * Returns whether the impact should be considered expired.
     *
     * @return true if the impact has no timestamp or more than the configured expiration minutes have passed since it
     */
    public boolean isExpiredImpact(Impact impact) {
        boolean expired;
        // No timestamp counts as expired.
        BaseDateTime datetime = impact.getTimeStampAsDateTime();

        if (datetime == null) {
            expired = true;
        }
        else {
            long mills = DateTime.now().getMillis() - datetime.getMillis();
            // Elapsed time is truncated to whole minutes and must exceed the limit: with
            // expiration 60, 60 minutes 59 seconds is still valid and 61 minutes is expired; a
            // future timestamp gives a negative value and is never expired.
            long minMills = TimeUnit.MILLISECONDS.toMinutes(mills);
            expired = minMills > config.getExpiration();
        }

        return expired;
    }

    public boolean isHigherPriority(Impact first, Impact second) {
        ImpactComparator comparator = new ImpactComparator();
        // True when the comparator places first ahead of second; equal ranks return false.
        return comparator.compare(first, second) < 0;
    }

    public boolean isImpactMenuEnabled() {
        return config.getIsMoreMenuEnabled();
    }

    public boolean isMoreMenuCrashAssistRequirementsEnabled() {
        return this.config.getIsMoreMenuCrashAssistRequirementsEnabled();
    }

    public boolean isNotificationsEnabled() {
        return config.getNotificationsEnabled();
    }

    public boolean isRetryEnabled() {
        return config.isRetryEnabled();
    }

    public boolean isTimerLayoutEnabled(){
        return this.config.getIsTimerLayoutEnabled();
    }

    /**
     * Returns whether the impact passes validation and meets threshold.
     */
    public boolean isValidImpact(Impact impact) {
        // Requires a non-null impact whose verified flag is true and whose intensity reaches the
        // threshold inclusively, e.g. threshold 3 accepts intensity 3 and rejects 2.
        boolean isGreaterThanIntensityThreshold = impact != null && impact.getVerified() != null && impact.getVerified()
                && impact.getIntensity() >= config.getIntensityThreshold();

        return (isGreaterThanIntensityThreshold);
    }

    /**
     * Accepts the impact if it is new and not outranked by a queued impact, clearing previous impacts.
     *
     * @return true if the impact was accepted
     */
    public boolean offerImpact(Impact impact) {
        boolean accepted;

        if (isExistingImpact(impact)) {
            //ignore duplicates
            accepted = false;
        }
        else {
            // The main queue head is the impact to beat; only when it is empty does the head of
            // the retry queue take its place.
            Impact priority = queue.peek();
            if (priority == null) {
                //try retried impacts
                priority = getRetryImpact();
            }

            // The new impact wins on equal rank too, since only a strictly higher-priority head
            // rejects it; acceptance clears both queues so at most one impact remains queued.
            if (priority == null || !isHigherPriority(priority, impact)) {
                clearQueue();
                addImpact(impact);
                accepted = true;
            }
            else {
                //old impact has higher precedence
                accepted = false;
            }

        }

        return accepted;
    }

    public boolean reachedMaxRetries() {
        int currentRetryCount = getNotificationRetryCount();
        List<Integer> retries = config.getRetryIntervalList();
        // Unavailable preferences (-1) count as reached, and an empty interval list makes this
        // true for every count.
        boolean reached = (currentRetryCount == -1 || currentRetryCount >= retries.size());

        return reached;
    }

    public void refreshConfig(Context context) {
        if (instance != null) {
            // Rebuilds the config on the shared instance from the latest remote and resource
            // values; queued impacts are not re-checked against a new expiration.
            instance.setConfig(context);
        }
    }

    public void removeImpact(Impact impact) {
        // A null impact or an empty queue skips both the removal and the cache write.
        if (impact != null && !queue.isEmpty()) {
            queue.remove(impact);
            cacheImpacts();
        }
    }

    /**
     * Removes the specified impact from the processing list.
     */
    public void removeProcessingImpact(long id) {
        synchronized (processingImpacts) {
            // Removes every entry with the id, not just the first, while holding the list's lock
            // for the iteration.
            ListIterator<Impact> itr = processingImpacts.listIterator();
            while (itr.hasNext()) {
                Impact next = itr.next();
                if (next.getId() == id) {
                    itr.remove();
                }
            }
        }
        // Rewrites the cache even when nothing matched.
        cacheProcessingImpacts();
    }

    /**
     * Resets the number of retries for showing a notification.
     */
    public void resetRetries() {
        SharedPreferences sp = Sp.get();

        if (sp != null) {
            // Count goes back to 0, so getCurrentRetryIntervalMinutes returns the first interval
            // again.
            sp.edit().putInt(PREF_IMPACT_RETRY_NOTIFICATION_COUNT, 0).apply();
            sp.edit().putString(PREF_LAST_IMPACT_RETRY_NOTIFICATION, "").apply();
        }
    }

    /**
     * Moves the retry impact into the queue for reprocessing.
     */
    public Impact retryImpact() {
        Impact impact = retryQueue.peek();

        // Does nothing and returns null when the retry queue is empty or its head is already in
        // the main queue.
        if (impact != null && !queue.contains(impact)) {
            // addImpact drops an expired impact, yet it is still removed from the retry queue
            // below and returned, so the caller can get an impact that is not queued.
            addImpact(impact);
            retryQueue.remove(impact);
            cacheRetryImpacts();
        }
        else {
            impact = null;
        }

        return impact;
    }

    public void setLastImpactNotificationTime(DateTime time) {
        SharedPreferences sp = Sp.get();

        if (sp != null) {
            // Stored as the ISO text from DateTime.toString, which getLastImpactNotificationTime
            // reads back with DateTime.parse.
            String timestamp = time.toString();
            sp.edit().putString(PREF_LAST_IMPACT_RETRY_NOTIFICATION, timestamp).apply();
        }
    }

    public boolean showImpactId() {

        return config.getShowImpactId();
    }

    public boolean updateImpact(Context context, long impactId, boolean isValid, String timestamp) {
        boolean updated = true;

        try {
            PassThruRequester requester = new PassThruRequester(context);
            // For impact id 42 the path becomes /api/v1/crash_alerts/42.
            String path = Uri.parse(IMPACT_ENDPOINT).buildUpon().appendPath(String.valueOf(impactId)).build().toString();
            ImpactVerificationResponse verificationResponse = new ImpactVerificationResponse(isValid, timestamp);
            Gson gson = new Gson();
            String payload = gson.toJson(verificationResponse);
            PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.PATCH;

            // Blocking call, so this method belongs on a background thread such as the
            // verification worker.
            PassThruRequester.SynchronousResponse response = requester.synchronousRequest(method, path, null, null, payload, true);

            // Only the exact success code defined for PATCH counts; any other status or any
            // exception returns false, which makes the worker retry.
            if (response.httpCode != method.getSuccessHttpResponseCode()) {
                updated = false;
                CLog.e(TAG, "Failed to verify impact. HTTP error: " + response.httpCode);
            }
        }
        catch (Exception e) {
            updated = false;
            CLog.e(TAG, "Failed to verify impact", e);
        }

        return updated;
    }

    /**
     * Increments the number of retries for showing the impact notification.
     */
    public void updateRetryCount() {
        SharedPreferences sp = Sp.get();

        if (sp != null) {
            // A missing key reads as 0, so the first call stores 1.
            int count = sp.getInt(PREF_IMPACT_RETRY_NOTIFICATION_COUNT, 0) + 1;
            sp.edit().putInt(PREF_IMPACT_RETRY_NOTIFICATION_COUNT, count).apply();
        }
    }

    /**
     * Schedules background work that updates the specific impact with whether it was valid.
     */
    public void verifyImpact(final Impact impact, final boolean isValid) {
        final long impactId = impact.getId();
        DateTime now = DateTime.now();
        // The answer time is recorded in UTC as ISO text and sent as the verification datetime.
        String responseDate = now.toDateTime(DateTimeZone.UTC).toString();
        Map<String, Object> params = new HashMap<>();
        params.put(ImpactVerificationWorker.IMPACT_ID_ARG, impactId);
        params.put(ImpactVerificationWorker.IMPACT_RESPONSE_ARG, isValid);
        params.put(ImpactVerificationWorker.IMPACT_RESPONSE_DATE_ARG, responseDate);

        Data data = new Data(params);
        Data.toByteArrayInternal(data);
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Runs only with a network connection, waits 15 seconds before the first attempt, and
        // backs off exponentially from 30 minutes after each retry result; the impact id is also
        // the tag.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(ImpactVerificationWorker.class).addTag(String.valueOf(impactId)).setConstraints(constraints).
                setInitialDelay(15, TimeUnit.SECONDS).
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_DELAY_MIN, TimeUnit.MINUTES).setInputData(data).build();
        // Chained to run 10 minutes after the verification work finishes.
        OneTimeWorkRequest cleanup = new OneTimeWorkRequest.Builder(ImpactCleanupWorker.class).setInitialDelay(10, TimeUnit.MINUTES).build();

        // Unique work named by the impact id with REPLACE, so verifying the same impact again
        // cancels the pending chain and starts a new one.
        workManager.beginUniqueWork(String.valueOf(impactId), ExistingWorkPolicy.REPLACE, Collections.singletonList(work)).then(Collections.singletonList(cleanup)).
                enqueue();
        //keep the impact so we don't alert again for this impact
        addProcessingImpact(impact);
        //remove from queue so we don't show again
        clearQueue();
    }

    /**
     * Non-static inner class so the bus handler can clear this manager's queues.
     */
    public class Subscriber {
        private Subscriber() {}

        @Subscribe
        public void onAuthStateChange(AuthStateChange change) {
            // Deregistration discards queued and retry impacts; the processing list is kept.
            if (change == AuthStateChange.DEREGISTERED) {
                clearQueue();
            }
        }
    }
}
