/*
 * Stores keyed values with timestamps in a HashMap guarded by the instance lock, and holds a set
 * of LiveData holders for single app-wide objects such as the profile, managers, summaries and
 * scores. getData either runs a one-shot lookup on the io scheduler, which returns the cached
 * entry or calls the key's registered producer and caches its result, or it waits once on a
 * per-key PublishSubject that post(key, o) feeds. The typed post overloads write their LiveData
 * holder synchronously on the main thread and with postValue elsewhere. The public wrappers decide
 * delivery: SingleLiveData hands each observer one non-null value, and NonNullLiveData filters out
 * nulls. clear() completes the waiting subscribers, empties the cache and nulls most holders.
 */
package com.talvario.drivewell.util;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.groups.GroupDataManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.VehicleSpecMap;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.types.Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

/*
Keyed cache of values, each stamped with its creation time.

When you ask for a value under a key:
if the cached value is fresh enough, it is given back.
if it is not, the default data provider registered for the key (if any) is asked for a new one.
if there is neither, the request waits for the next fresh enough value posted under the key.
 */

public class DataCache {
    /**
     * Key under which getRewardsData, getRewardsDataSync and registerRewardsBalanceFetcher read,
     * wait for and produce the rewards balance.
     */
    public static final String DATA_KEY_REWARDS_BALANCE = "DATA_KEY_REWARDS_BALANCE";
    public static final String TAG = "DataCache";

    /**
     * A value paired with the getNow() millisecond stamp taken when it was stored; every freshness
     * check compares createTime with now minus a maximum lifetime.
     */
    public static class CacheEntry {
        private long createTime;
        private Object value;

        public CacheEntry(Object data, long createTime) {
            this.createTime = createTime;
            this.value = data;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * The constructor copies the source's current non-null value, then mirrors each later non-null
     * value into this object's own value, so getValue() keeps the last non-null value. Observers
     * are attached to the source, not to this object, through wrappers that drop nulls.
     */
    public static class NonNullLiveData<T> extends LiveData<T> {
        LiveData<T> source;

        public NonNullLiveData(LiveData<T> data) {
            source = data;
            T value = data.getValue();
            if(null != value) {
                this.setValue(value);
            }
            // Added with observeForever, so the mirroring runs without any lifecycle owner and
            // does not stop when this object has no observers.
            source.observeForever(new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if(null != t) {
                        NonNullLiveData.this.setValue(t);
                    }
                }
            });
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
            // The wrapper goes on the source, so the caller sees the source's changes with nulls
            // skipped, rather than this object's mirrored value.
            Observer<T> o = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if(null != t) {
                        observer.onChanged(t);
                    }
                }
            };
            source.observe(owner, o);
        }

        @Override
        public void observeForever(final Observer<? super T> observer) {
            Observer<T> o = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if(null != t) {
                        observer.onChanged(t);
                    }
                }
            };
            source.observeForever(o);
        }
    }

    public static class SingleObserverLiveData<T> extends LiveData<T> {
        // removes the owner's earlier observers so that we do not attach multiple observers to a live data
        public void observeSingle(LifecycleOwner owner, Observer<? super T> observer) {
            // Holding the lock keeps two calls for the same owner from interleaving their remove
            // and add steps, so the owner ends with one observer.
            synchronized (this) {
                removeObservers(owner);
                observe(owner, observer);
            }
        }
    }

    /**
     * Hands each observer at most one non-null value. The wrapper removes itself from the source
     * right after its first delivery.
     */
    public static class SingleLiveData<T> extends MutableLiveData<T> {
        LiveData<T> source;
        public final static int INITIAL_VALUE = 0;

        public SingleLiveData(LiveData<T> data) {
            source = data;
            // LiveData.setValue must run on the main thread, so this constructor, and therefore
            // any DataCache whose field initializers build these wrappers, must be created there.
            this.setValue((T) data.getValue());
            source.observeForever(new LiveDataForwarder(this));
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
            // If the source already holds a non-null value when observe is called, LiveData
            // delivers it once the owner is started, and that is the single value this observer
            // gets. For example, if profile A is posted and then B, an observer attached before A
            // receives only A.
            Observer<T> o = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if(null != t) {
                        observer.onChanged(t);
                        // Removing `this` (the wrapper) stops later source values from reaching
                        // the caller, while other observers stay attached.
                        source.removeObserver(this);
                    }
                }
            };
            source.observe(owner, o);
        }

        @Override
        public void observeForever(final Observer<? super T> observer) {
            Observer<T> o = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if(null != t) {
                        observer.onChanged(t);
                        source.removeObserver(this);
                    }
                }
            };
            source.observeForever(o);
        }
    }


    /**
     * One subject per key, created when someone waits on a key that has none. post() pushes new
     * entries to it, and removeKey() completes it and drops it from the map.
     */
    HashMap<String, PublishSubject<CacheEntry>> mDelayedObserverMap = new HashMap<>();
    /**
     * Producers that getData calls on the io scheduler when a key has no fresh entry; what they
     * return is stamped and cached under the key.
     */
    HashMap<String, RX.Producer> mDefaultDataProviderMap = new HashMap<>();
    /**
     * Chooses where getData and subscribeTo deliver results: the Android main thread when true,
     * otherwise the io scheduler.
     */
    boolean mObserveOnMainThread = true;

    /**
     * Shared instance handed out by get(); the public constructors can still create separate
     * caches.
     */
    private static DataCache mDataCache = null;

    /**
     * Read and written only inside synchronized methods or blocks of this instance.
     */
    Map<String, CacheEntry> mCache = null;
    /**
     * getNow reads this flag, and every stamp and freshness check gets its time from getNow.
     */
    public boolean USE_SDK_CLOCK = false;

    /**
     * The static lock keeps two threads from each creating an instance. The default constructor is
     * used, so results of the shared cache arrive on the main thread.
     */
    public static synchronized DataCache get() {
        if (mDataCache == null) {
            mDataCache = new DataCache();
        }
        return mDataCache;
    }

    /**
     * Synchronized because getData's lookup calls it from an io thread, outside any lock held by
     * the caller.
     */
    private synchronized void addCacheEntry(String key, CacheEntry entry) {
        mCache.put(key, entry);
    }

    private synchronized CacheEntry getEntry(String key) {
        return mCache.get(key);
    }

    private long getNow() {
        return USE_SDK_CLOCK ? Clock.now() : System.currentTimeMillis();
    }

    /**
     * Waiting subscribers are completed first, then stored values are dropped and most holders are
     * nulled. Because setValue is used, clear() and onLogout() must run on the main thread.
     */
    public synchronized DataCache clear() {
        Set<String> dataKeyArray = new HashSet<>(mDelayedObserverMap.keySet());
        // removeKey drops keys from mDelayedObserverMap, so the loop runs over a copy of its key
        // set.
        for (String key : dataKeyArray) {
            removeKey(key);
        }
        mCache.clear();
        // The SingleLiveData and NonNullLiveData wrappers skip nulls, so their observers see
        // nothing until the next post. Observers of the raw holders, such as currentScore or
        // subscribeToProfile, do receive the null.
        mProfileProvider.setValue(null);
        mGroupNetworkManagerProvider.setValue(null);
        // The manager is asked to drop its own cache before its holder is nulled, because
        // afterwards this method has no way to reach it.
        GroupDataManager dataManager = mGroupDataManagerProvider.getValue();
        if(null != dataManager) {
            dataManager.clearCache();
        }
        mGroupDataManagerProvider.setValue(null);
        mScoremanagerProvider.setValue(null);
        mLeaderboardManager.setValue(null);
        mUserSummaryProvider.setValue(null);
        mFriendManager.setValue(null);
        mVehicleSpecMapProvider.setValue(null);
        mCurrentScoreProvider.setValue(null);
        mScoreHistoryProvider.setValue(null);
        return this;
    }

    /**
     * returns the cached value for the key, or null if there is none
     */
    public synchronized <T> T getData(String key) {
        // Returns the stored value whatever its age. The cast is unchecked, so a wrong T only
        // fails where the caller uses the result.
        CacheEntry entry = mCache.get(key);
        if (entry != null) {
            return (T) entry.getValue();
        } else {
            return null;
        }
    }

    /**
     * Written by the typed post overloads, nulled by clear(), and read through the public wrappers
     * below.
     */
    private final MutableLiveData<Profile> mProfileProvider = new MutableLiveData<>();
    private final MutableLiveData<GroupNetworkManager> mGroupNetworkManagerProvider = new MutableLiveData<>();
    private final MutableLiveData<GroupDataManager> mGroupDataManagerProvider = new MutableLiveData<>();
    private final MutableLiveData<ClientConfigurationManager> mClientConfigurationProvider = new MutableLiveData<>();
    private final MutableLiveData<Score> mCurrentScoreProvider = new MutableLiveData<>();
    private final MutableLiveData<ScoreHistoryResponse> mScoreHistoryProvider = new MutableLiveData<>();
    private final MutableLiveData<ScoreManager> mScoremanagerProvider = new MutableLiveData<>();
    private final MutableLiveData<LeaderboardManager> mLeaderboardManager = new MutableLiveData<>();
    private final MutableLiveData<FriendManager> mFriendManager = new MutableLiveData<>();
    private final MutableLiveData<UserSummary> mUserSummaryProvider = new MutableLiveData<>();
    private final MutableLiveData<ClientConfiguration> mActiveUserConfigurationProvider = new MutableLiveData<>();
    private final MutableLiveData<VehicleSpecMap> mVehicleSpecMapProvider = new MutableLiveData<>();
    /**
     * A PublishSubject replays nothing, so only subscribers present at the time of
     * post(ActivityIntentResponse) receive that response.
     */
    private final PublishSubject<ActivityIntentResponse> mActivityResponse = PublishSubject.create();

    public final LiveData<Profile> currentProfile = new SingleLiveData<>(mProfileProvider);
    /**
     * The identity mapping passes on every change of the profile holder, null included, so
     * observers of allProfiles keep receiving every posted profile, unlike currentProfile.
     */
    public final LiveData<Profile> allProfiles = Transformations.map(mProfileProvider, new Function1<Profile, Profile>() {
        @Override
        public Profile invoke(Profile profile) {
            return profile;
        }
    });
    public final LiveData<ClientConfigurationManager> currentConfigurationManager = new SingleLiveData<>(mClientConfigurationProvider);
    public final LiveData<GroupNetworkManager> currentNetworkingManager = new SingleLiveData<>(mGroupNetworkManagerProvider);
    public final LiveData<ScoreManager> scoreManager = new SingleLiveData<>(mScoremanagerProvider);
    public final LiveData<LeaderboardManager> leaderboardManager = new SingleLiveData<>(mLeaderboardManager);
    public final LiveData<FriendManager> friendManager = new SingleLiveData<>(mFriendManager);
    public final LiveData<UserSummary> usersummary = new NonNullLiveData<>(mUserSummaryProvider);
    /**
     * Exposed without a wrapper, so nulls written by clear() reach its observers.
     */
    public final LiveData<Score> currentScore = mCurrentScoreProvider;
    public final LiveData<ScoreHistoryResponse> scoreHistory = new NonNullLiveData<>(mScoreHistoryProvider);
    public final LiveData<ClientConfiguration> activeUserConfiguration = new SingleLiveData<>(mActiveUserConfigurationProvider);
    public final LiveData<VehicleSpecMap> vehicleSpecMap = new SingleLiveData<>(mVehicleSpecMapProvider);
    public final io.reactivex.Observable<ActivityIntentResponse> activityResponse = mActivityResponse;

    /**
     * A null lifetime means no age limit. When rewards are disabled the call only logs, and the
     * callback receives nothing, not even onSubscribe.
     */
    public void getRewardsData(Context context, Long cacheLifetime, io.reactivex.Observer<RewardBalance> callback) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            if (cacheLifetime == null) {
                getData(DATA_KEY_REWARDS_BALANCE, callback);
            } else {
                getData(DATA_KEY_REWARDS_BALANCE, cacheLifetime, callback);
            }
        } else {
            CLog.e(TAG, "Rewards feature is not enabled");
        }
    }

    /**
     * Returns the cached balance of any age, or null; no producer is called.
     */
    public RewardBalance getRewardsDataSync(Context context) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            return getData(DATA_KEY_REWARDS_BALANCE);
        } else {
            CLog.e(TAG, "Rewards feature is not enabled");
            return null;
        }
    }

    /**
     * A lifetime of -1 makes an entry of any age count.
     */
    public synchronized boolean hasData(String key) {
        return hasData(key, -1);
    }

    public boolean hasDefaultDataProvider(String key) {
        return mDefaultDataProviderMap.containsKey(key);
    }

    public synchronized boolean hasData(final String key, final long maxCachedLifeTime) {
        // An entry counts when createTime >= now - max. For example, with max 60000 and now
        // 1,000,000, a stamp of 940,000 counts but 939,999 does not.
        return ((mCache.get(key) != null) && (((maxCachedLifeTime < 0) || (mCache.get(key).getCreateTime() >= getNow() - maxCachedLifeTime))));
    }

    /**
     * With withProvider true, a registered producer is also required; with false, providers are
     * ignored.
     */
    public synchronized boolean hasData(final String key, final long maxCachedLifeTime, boolean withProvider) {
        return ((mCache.get(key) != null) && (((maxCachedLifeTime < 0) || (mCache.get(key).getCreateTime() >= getNow() - maxCachedLifeTime))))
                && ((withProvider == false) || (withProvider && hasDefaultDataProvider(key)));
    }

    public void onLogout() {
        clear();
    }

    /**
     * Replaces any earlier entry and pushes the new one to the key's subject when someone has
     * waited on the key. A null o is stored as well, and hasData then reports true. Each
     * subscriber applies its own age filter, and observeOn moves its callbacks off this
     * lock-holding thread.
     */
    public synchronized DataCache post(String key, Object o) {
        CacheEntry dataEntry = new CacheEntry(o, getNow());
        mCache.put(key, dataEntry);
        PublishSubject subject = mDelayedObserverMap.get(key);
        if (subject != null) {
            subject.onNext(dataEntry);
        }
        return this;
    }

    /**
     * The tag is used only for the log line when rewards are disabled.
     */
    public void registerRewardsBalanceFetcher(String tag, Context context, RX.Producer producer) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            registerDefaultDataProvider(DATA_KEY_REWARDS_BALANCE, producer);
        } else {
            CLog.e(tag, "Rewards feature is not enabled");
        }
    }

    /**
     * Replaces any earlier producer for the key; an entry already cached stays until it is too old
     * for a request.
     */
    public DataCache registerDefaultDataProvider(String key, RX.Producer producer) {
        mDefaultDataProviderMap.put(key, producer);
        return this;
    }

    public DataCache removeDefaultDataProvider(String key) {
        mDefaultDataProviderMap.remove(key);
        return this;
    }

    /**
     * The cached value goes away at once. The subject is dropped from the map.
     */
    public synchronized DataCache removeKey(String key) {
        // A subject with observers is completed, so each waiting callback gets onComplete. One
        // without observers is just dropped, and the next wait on the key creates a new subject.
        mCache.remove(key);
        PublishSubject<CacheEntry> subject = mDelayedObserverMap.remove(key);
        if ((subject != null) && subject.hasObservers()) {
            subject.onComplete();
        }
        return this;
    }

    /**
     * Keeps delivering every later post under the key, with no age filter. The current cached
     * value is not sent, because the subject replays nothing.
     */
    public <T> void subscribeTo(String key, io.reactivex.Observer<T> cb) {
        subscribeTo(key, -1, cb);
    }

    /**
     * observes profile updates
     */
    public void subscribeToProfile(LifecycleOwner lifecycle, final Observer<Profile> onProfile) {
        // Observes the raw holder, so the null written by clear() also reaches onProfile.
        mProfileProvider.observe(lifecycle, onProfile);
    }

    private <T> void subscribeTo(String key, long maxCachedLifeSpan, io.reactivex.Observer<T> cb,
                                 final boolean once) {

        PublishSubject<CacheEntry> subject;
        // Getting or creating the subject under the lock keeps two concurrent waiters on a new key
        // from each creating their own subject, which would leave one of them unreachable by post.
        synchronized (this) {
            if (!mDelayedObserverMap.containsKey(key)) {
                mDelayedObserverMap.put(key, PublishSubject.<CacheEntry>create());
            }

            subject = mDelayedObserverMap.get(key);
        }

        //response to the request
        ObservableFilter<CacheEntry> observable = new ObservableFilter<>(subject,
                // filter the response to fresh enough cache entries
                entry -> {
                    // The filter runs on the posting thread. Entries come straight from post with
                    // a fresh stamp, so they pass unless the lifespan is shorter than the time
                    // between stamping and this check.
                    return ((maxCachedLifeSpan < 0)
                            || (entry.getCreateTime() >= getNow() - maxCachedLifeSpan));
                });

        //handles the response to the cache entries.
        observable
                .observeOn(mObserveOnMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new io.reactivex.Observer<CacheEntry>() {
                    Disposable saved = null;

                    @Override
                    public void onComplete() {
                        cb.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cb.onError(throwable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The caller receives the real subscription's disposable, so it can cancel
                        // before anything arrives.
                        cb.onSubscribe(disposable);
                        saved = disposable;
                    }

                    @Override
                    public void onNext(CacheEntry cacheEntry) {
                        cb.onNext((T) cacheEntry.getValue());

                        // In one-shot mode the first delivered value ends the subscription, so a
                        // second post under the key is not forwarded.
                        if (once) {
                            saved.dispose();
                        }
                    }
                });
    }

    /**
     * Continuous variant: it keeps forwarding each posted entry that passes the age filter until
     * the caller disposes it or removeKey completes it.
     */
    public <T> void subscribeTo(String key, long maxCachedLifeSpan, io.reactivex.Observer<T> cb) {
        subscribeTo(key, maxCachedLifeSpan, cb, false);
    }

    public <T> void getData(final String key, io.reactivex.Observer<T> cb) {
        getData(key, -1, cb);
    }

    /**
     * the method for going to get the data.
     *
     * @param dataKey
     * @param maxCachedLifeSpan how long the cached value stays usable, in milliseconds.
     *                          negative for no limit.
     * @param cb                the thing to consume the result
     * @param <T>               the type of the data we are returning. should match the observer
     */
    public <T> void getData(final String dataKey, final long maxCachedLifeSpan, io.reactivex.Observer<T> cb) {

        // A lookup is worth starting when a fresh entry exists or a producer can make one.
        // Otherwise the request waits for the next matching post and takes one value.
        if (hasData(dataKey, maxCachedLifeSpan) || hasDefaultDataProvider(dataKey)) {

            ObservableOnSubscribe<T> f = new ObservableOnSubscribe<T>() {
                @Override
                public void subscribe(ObservableEmitter<T> completionCallback) {
                    // The check is repeated here on the io thread because the entry can change or
                    // age between the check above and this run.
                    RX.Producer data = mDefaultDataProviderMap.get(dataKey);
                    try {
                        // The same now is used for the age check and for stamping a produced
                        // value, so both agree on one instant.
                        long now = getNow();
                        CacheEntry entry = getEntry(dataKey);
                        // Example: an entry stamped 10,000 ms ago with a lifespan of 5,000 is
                        // stale, so the producer is called and its result is cached and sent. With
                        // a lifespan of -1 any existing entry is sent as is.
                        if ((entry == null)
                                || ((maxCachedLifeSpan >= 0) && (entry.getCreateTime() < now - maxCachedLifeSpan))) {
                            // we didn't have it or it's old...
                            if (data != null) {
                                // The producer runs on an io thread and may block. Its result is
                                // cached even if the caller has already disposed.
                                T d = (T) data.get();
                                addCacheEntry(dataKey, new CacheEntry(d, now));
                                if (!completionCallback.isDisposed()) {
                                    // Only onNext is emitted, never onComplete, so the callback
                                    // sees one value or one error.
                                    completionCallback.onNext(d);
                                }
                            }
                        } else {
                            if (!completionCallback.isDisposed()) {
                                completionCallback.onNext((T) entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                        // Skipping a disposed emitter keeps the error from being routed to
                        // RxJava's global error handler.
                        if (!completionCallback.isDisposed()) {
                            completionCallback.onError(e);
                        }
                    }
                }
            };

            ObservableCreate<T> c = new ObservableCreate<>(f);

            // subscribeOn moves the lookup and the producer call to io; observeOn then delivers to
            // cb on the main thread or io, as mObserveOnMainThread decides.
            c
                    .observeOn(mObserveOnMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(cb);
        } else {
            // once=true: the callback gets the first fresh enough entry posted after this call,
            // then is unsubscribed.
            subscribeTo(dataKey, maxCachedLifeSpan, cb, true);
        }
    }

    /**
     * post the vehicle spec map
     */
    public DataCache post(VehicleSpecMap mapping) {
        // setValue delivers at once on the main thread. postValue from other threads delivers
        // later, and when several posts happen before the main thread runs, only the last is
        // delivered.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mVehicleSpecMapProvider.setValue(mapping);
        } else {
            mVehicleSpecMapProvider.postValue(mapping);
        }

        return this;
    }


    public DataCache post(ActivityIntentResponse response) {
        mActivityResponse.onNext(response);
        return this;
    }

    public DataCache post(Profile profile) {
        // A profile that arrives without rawBody borrows the rawBody of the value currentProfile
        // holds; the passed object itself is changed.
        if(profile.rawBody == null && currentProfile.getValue() != null && currentProfile.getValue().rawBody != null) {
            profile.rawBody = currentProfile.getValue().rawBody;
        }

        post(mProfileProvider, profile);

        return this;
    }

    public DataCache post(UserSummary userSummary) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mUserSummaryProvider.setValue(userSummary);
        } else {
            mUserSummaryProvider.postValue(userSummary);
        }
        return this;
    }

    public DataCache post(ClientConfiguration config) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mActiveUserConfigurationProvider.setValue(config);
        } else {
            mActiveUserConfigurationProvider.postValue(config);
        }
        return this;
    }

    /**
     * post the groupnetworkmanager.
     */
    public DataCache post(GroupNetworkManager manager) {
        post(mGroupNetworkManagerProvider, manager);
        return this;
    }

    public DataCache post(GroupDataManager manager) {
        post(mGroupDataManagerProvider, manager);
        return this;
    }

    /**
     * post the client configuration manager.
     */
    public DataCache post(ClientConfigurationManager context) {
        post(mClientConfigurationProvider, context);
        return this;
    }

    public DataCache post(Score score) {
        post(mCurrentScoreProvider, score);
        return this;
    }

    public DataCache post(ScoreHistoryResponse sh) {
        post(mScoreHistoryProvider, sh);
        return this;
    }

    /**
     * Same thread rule as the typed overloads above: setValue on the main thread, postValue
     * elsewhere.
     */
    private <T> void post(MutableLiveData<T> provider, T value) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            provider.setValue(value);
        } else {
            provider.postValue(value);
        }
    }


    public DataCache post(LeaderboardManager leaderboardManager) {
        post(mLeaderboardManager, leaderboardManager);
        return this;
    }

    public DataCache post(FriendManager manager) {
        post(mFriendManager, manager);
        return this;
    }

    public DataCache post(ScoreManager manager) {
        post(mScoremanagerProvider, manager);
        return this;
    }

    /**
     * @param observeOnMainThread whether results are delivered on the main thread
     *                            instead of the background scheduler
     */
    public DataCache(boolean observeOnMainThread) {
        // Separate cache with its own store and scheduler choice; like every instance, it must be
        // built on the main thread because of the LiveData field initializers.
        mCache = new HashMap<>();
        mObserveOnMainThread = observeOnMainThread;
    }


    /**
     * Leaves mObserveOnMainThread at true, so results are delivered on the main thread.
     */
    public DataCache() {
        mCache = new HashMap<>();
    }
}
