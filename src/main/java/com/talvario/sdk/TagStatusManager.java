/*
 * Decides whether, and after how long, the SDK should connect to a sensed tag, keeps the status of
 * the connected tag, and reports tag connections to the app server. One shared instance from get
 * wraps TagDb, VehicleDb and the whitelist, scan-logger and mule managers. shouldDelayConnection
 * classifies a tag with getVehicleDelayInfo, picks a target delay from internal configuration or
 * the mule manager, and raises it for device issues in applyIssueDelay. It then compares the delay
 * with the time since the tag was first seen, kept in an in-memory map.
 * scheduleRegisterTagConnection saves a request and enqueues RegisterTagConnectionWorker, whose
 * registerTag call sends it, stores the response and publishes it to subscribers. A user id of
 * zero or less from the user manager triggers reset.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.reactivex.Observer;
import io.reactivex.Scheduler;

import com.talvario.sdk.internal.tag.MuleConnectionDecision;
import com.talvario.sdk.internal.tag.MuleDelayReason;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagSensed;
import com.talvario.sdk.internal.tag.TagSensedTripStatus;
import com.talvario.sdk.internal.tag.TagWhitelistManager;
import com.talvario.sdk.internal.tag.VehicleDelayReason;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagCompanyIdResponse;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.types.TagStatusSummary;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.PermissionUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import android.util.Pair;

import androidx.work.WorkManager;

/**
 * Methods that read or write connectedTagSummary and tagStatus synchronize on this instance, so
 * the in-memory pair changes together.
 */
public class TagStatusManager {
	private static final String TAG = "TagStatusManager";
	/**
	 * Created once by get(CoreEnv); later calls return it and ignore the env they pass.
	 */
	private static TagStatusManager instance;
	private final CoreEnv env;
	private final TagWhitelistManager tagWhitelistManager;
	private final TagScanLogger tagScanLogger;
	private final TagMuleManager tagMuleManager;

	/**
	 * Run by WorkManager; the MAC address comes from input data under TAG_MAC_ADDRESS_KEY, which
	 * scheduleRegisterTagConnection fills in.
	 */
	public static class RegisterTagConnectionWorker extends Worker {
		private final String tagMacAddress;
		public static final String TAG_MAC_ADDRESS_KEY = "TAG_MAC_ADDRESS";

		public RegisterTagConnectionWorker(Context appContext, WorkerParameters workerParameters) {
			super(appContext, workerParameters);
			this.tagMacAddress = workerParameters.getInputData().getString(TAG_MAC_ADDRESS_KEY);
		}

		@Override
		public ListenableWorker.Result doWork() {
			// Checking first returns Failure instead of letting get(Context) throw through
			// Sdk.throwIfNotInitialized; Failure means WorkManager will not retry this run.
			if (!Sdk.isInitialized()) {
				Log.w(TAG, "SDK is not initialized");
				return new ListenableWorker.Result.Failure();
			}
			CLog.v(TAG, "Running Worker " + tagMacAddress);
			TagStatusManager tagStatusManager = TagStatusManager.get(getApplicationContext());
			if (tagMacAddress == null) {
				CLog.e(TAG, "RegisterTagConnectionWorker is missing a tag mac address parameter");
				return new ListenableWorker.Result.Failure();
			}
			// The Result from registerTag is returned as is, so its Retry triggers the exponential
			// backoff set when the work was scheduled.
			return tagStatusManager.registerTag(tagMacAddress);
		}
	}

	/**
	 * Carries the vehicle looked up for the tag, which may be null, with the reason chosen for it;
	 * shouldDelayConnection uses both for its decision and log text.
	 */
	public static class VehicleDelayInfo {
		final Vehicle vehicle;
		final VehicleDelayReason delayReason;
		public VehicleDelayInfo (Vehicle vehicle, VehicleDelayReason status) {
			this.vehicle = vehicle;
			this.delayReason = status;
		}
	}

	private final VehicleDb vehicleDb;
	private final TagDb tagDb;
	/**
	 * Filled lazily from tagDb by loadConnectedTagSummary, or directly by setTagStatus; cleared by
	 * clearConnectedTag.
	 */
	private TagStatusSummary connectedTagSummary; 
	private TagStatus tagStatus;
	/**
	 * Once true it stays true, so after clearConnectedTag the database is not read again for a
	 * connected tag.
	 */
	private boolean summaryLoaded = false;
	/**
	 * Maps a MAC to (elapsed-realtime first seen, wall-clock first seen); kept only in memory and
	 * written by recordFirstSeen.
	 */
	private final Map<String, Pair<Long, Long>> firstSeenTimes = new HashMap<String, Pair<Long, Long>>();
	/**
	 * Emits one RegisterTagConnection per successful registerTag; as a PublishSubject it delivers
	 * only events sent after an observer subscribes.
	 */
	private final PublishSubject<RegisterTagConnection> registerTagConnectionSubject = PublishSubject.create();

	private final UserManagerInterface userManager;

	public static void resetManager(TagStatusManager m) {
		m.reset();
	}

	public TagStatusManager(CoreEnv env, TagDb tagDb, VehicleDb vehicleDb, UserManagerInterface userManager, TagWhitelistManager tagWhitelistManager, TagScanLogger tagContextManager, TagMuleManager tagMuleManager) {
		this.env = env;
		this.tagDb = tagDb;
		this.vehicleDb = vehicleDb;
		this.userManager = userManager;
		this.tagWhitelistManager = tagWhitelistManager;
		this.tagScanLogger = tagContextManager;
		this.tagMuleManager = tagMuleManager;
		if (isWhiteListEnabled() && getTagWhitelist().isEmpty()) {
			CLog.w(TAG, "Whitelist is enabled but empty");
		}
		// A user id of zero or less resets this manager, which clears the connected tag and both
		// tag and vehicle databases.
		userManager.subscribe(new OnNextObserver<Long>() {
			@Override
			public void onNext(Long aLong) {
				if (aLong <= 0) {
					resetManager(TagStatusManager.this);
				}
			}
		});
	}

	/**
	 * Checks with the db to see if there is a connected tag if we haven't tried yet
	 */
	private synchronized void loadConnectedTagSummary() {
		if (summaryLoaded) {
			return;
		}
		// Set before the query, so a null result is not looked up again on the next call.
		summaryLoaded = true;
		TagSummary tagSummary = tagDb.getConnectedTagSummary();
		if (tagSummary != null) {
			connectedTagSummary = new TagStatusSummary(tagSummary);
		}
	}

	public static synchronized TagStatusManager get(CoreEnv env) {
		if (instance == null) {
			Sdk.throwIfNotInitialized();
			instance = new TagStatusManager(env,
				TagDb.get(env.getContext()),
				VehicleDb.get(env.getContext()),
				SdkComponentImpl.getInstance().getUserManager(),
				SdkComponentImpl.getInstance().getTagWhitelistManager(),
				SdkComponentImpl.getInstance().getTagScanLogger(),
				SdkComponentImpl.getInstance().getTagMuleManager()
			);
		}
		return instance;
	}

	/**
	 * A new DefaultCoreEnv is built on every call, but only the first one reaches the singleton.
	 */
	public static synchronized TagStatusManager get(Context context) {
		Sdk.throwIfNotInitialized();
		return get(new DefaultCoreEnv(context));
	}

	public void forgetTag(String tagMacAddress) {
		tagDb.forgetTag(tagMacAddress);
	}

	/**
	 * Returns true when the advertised company id is 0 and the stored id is -1 or 0, or when no
	 * company ids are configured; otherwise the effective id must be in the configured list.
	 * Example: list [5, 7], advertised 0, stored 7 gives true; advertised 3 gives false without
	 * reading the database.
	 */
	public boolean isOkToConnect(TagSensed tagSensed) {
		short storedCompanyId = -1;
		if (tagSensed.getCompanyId() == 0) {
			short companyId = tagDb.getCompanyId(tagSensed.getTagMacAddress());
			storedCompanyId = companyId;
			if (companyId == -1 || companyId == 0) {
				CLog.v(TAG, "isOkToConnect " + tagSensed.getTagMacAddress() + " companyId=" + companyId);
				return true;
			}
		}
		List<Short> restrictedCompanyIds = env.getConfiguration().getTagCompanyIds();
		if (!restrictedCompanyIds.isEmpty()) {
			for (short id : restrictedCompanyIds) {
				// An advertised id of 0 means the id stored by queryIfConnectable or setCompanyId
				// is used instead.
				if ((tagSensed.getCompanyId() == 0 ? storedCompanyId : tagSensed.getCompanyId()) == id) {
					CLog.d(TAG, "isOkToConnect match=" + tagSensed.getCompanyId());
					return true;
				}
			}
			CLog.d(TAG, "isOkToConnect: no match, " + tagSensed.getCompanyId() + " mac=" + tagSensed.getTagMacAddress());
			return false;
		}
		return true;
	}

	/**
	 * Returns -1 when no first-seen entry exists, since getFirstSeenTime gives 0 in that case;
	 * otherwise the difference on the same Clock.elapsedRealtime timeline that recordFirstSeen
	 * stores.
	 */
	public long getTimeSinceFirstSeen(String mac) {
		long now = Clock.elapsedRealtime();
		long firstSeenTime = getFirstSeenTime(mac);
		if (firstSeenTime <= 0) return -1;
		return now - firstSeenTime;
	}

	/**
	 * Returns only the first entry of missingLogChunks from the saved server response, or null
	 * when there is no response or the list is null or empty.
	 */
	public LogChunkDesc getNextMissingChunk(String tagMacAddress) {
		TagConnectionResponse resp = tagDb.loadServerResponse(tagMacAddress);
		if (resp == null) {
			CLog.di(TAG, "getNextMissingChunk", "no existing server response");
			return null;
		}

		if (resp.missingLogChunks == null || resp.missingLogChunks.size() == 0) {
			CLog.di(TAG, "getNextMissingChunk", "no missing chunks");
			return null;
		}

		LogChunkDesc desc = resp.missingLogChunks.get(0);
		CLog.di(TAG, "getNextMissingChunk", "found missing chunk");
		CLog.v(TAG, "getNextMissingChunk: next chunk " + desc);
		return desc;
	}

	public TagConnectionResponse loadServerResponse(String tagMacAddress) {
		TagConnectionResponse response = tagDb.loadServerResponse(tagMacAddress);
		CLog.v(TAG, "loadServerResponse " + response);
		return response;
	}

	/**
	 * Unlike getConnectedTagMacAddress and isConnected, this does not trigger the lazy database
	 * load, so it can return null before either of those runs.
	 */
	public synchronized TagStatusSummary getConnectedTag() {
		return connectedTagSummary;
	}

	public synchronized String getConnectedTagMacAddress() {
		loadConnectedTagSummary();

		return connectedTagSummary != null ? connectedTagSummary.tagMacAddress
			: null;
	}

	/**
	 * Reads the database every time, bypassing the cached connectedTagSummary.
	 */
	public TagSummary getConnectedTagSummary() {
		return tagDb.getConnectedTagSummary();
	}

	public synchronized TagStatus getTagStatus() {
		return tagStatus;
	}

	public TagSummary getTagSummary(String tagMacAddress) {
		return tagDb.getTagSummary(tagMacAddress);
	}

	public List<TagSummary> getTagSummaryList() { return tagDb.getTagSummaryList(); }

	public Set<String> getTagWhitelist() {
		return tagWhitelistManager.getTagWhitelist();
	}

	/**
	 * Should be done on own thread
	 *
	 * Check to see if we recognize the tag
	 *
	 * @param tagMacAddress
	 * @return true if we should try to connect
	 */
	public boolean queryIfConnectable(String tagMacAddress) {
		if (!env.getConnectionManager().isAnyNetworkAvailable()) {
			// we can't query, so assume it is connectable
			return true;
		}

		AppServerGetTagCompanyIdTask task = new AppServerGetTagCompanyIdTask(env, tagMacAddress);
		NetworkResultStatus nrs = task.makeRequest();
		if (nrs != NetworkResultStatus.SUCCESS) {
			// if we don't already know about it, we should try to connect
			short existingCompanyId = tagDb.getCompanyId(tagMacAddress);
			// A negative stored id marks an unknown tag; saving 0 records it, and isOkToConnect
			// treats a stored 0 as allowed.
			if (existingCompanyId < 0) {
				CLog.w(TAG, "queryIfConnectable returnCode=" + task.getCode() + " mac=" + tagMacAddress);
				// unknown, so save it with company id 0
				tagDb.setCompanyId(tagMacAddress, (short) 0);
			}
			return true;
		}
		TagCompanyIdResponse response = (TagCompanyIdResponse) task.getResponse();
		short received = response.tagCompanyId;
		CLog.d(TAG, "queryIfConnectable received=" + received + " mac=" + tagMacAddress);
		// The received id is stored even when it does not match, so a later isOkToConnect with
		// advertised id 0 rejects the tag from the database alone.
		tagDb.setCompanyId(tagMacAddress, received);
		List<Short> restrictedCompanyIds = env.getConfiguration().getTagCompanyIds();
		if (restrictedCompanyIds.isEmpty()) {
			// we're not restricting what tags we care about
			return true;
		}

		for (short id : restrictedCompanyIds) {
			if (received == id) {
				CLog.i(TAG, "queryIfConnectable match=" + received);
				return true;
			}
		}

		CLog.i(TAG, "queryIfConnectable: no match, companyId=" + received + " mac=" + tagMacAddress);
		DebugUtils.toast(env.getContext(), TAG, "Not connecting to tag " + tagMacAddress + " (" + received + "), not in " + restrictedCompanyIds.toString(), false);
		return false;
	}

	/**
	 * To be called from RegisterTagConnectionWorker
	 */
	public ListenableWorker.Result registerTag(String tagMacAddress) {
		CLog.v(TAG, "registerTag: " + tagMacAddress);
		TagConnectionRequest req = tagDb.loadServerRequest(tagMacAddress);
		AppServerTask<TagConnectionRequest, TagConnectionResponse> task = new AppServerTagConnectionTask(env, req);
		NetworkResultStatus nrs = task.makeRequest();
		if (task.isSuccess()) {
			// we were successful and informed the server, no need to schedule
			// this work request again and we have server response, so no need to save request
			CLog.i(TAG, "registerTag: saved server response");
			tagDb.saveServerResponse(tagMacAddress, true, task.getResponse());
			registerTagConnectionSubject.onNext(new RegisterTagConnection(req, task.getResponse()));
		} else {
			// The range covers 400 through 499; 5xx codes and requests without a client error fall
			// through to Retry.
			if (task.getCode() >= 400 && task.getCode() < 500) {
				CLog.w(TAG, "registerTag: server rejected request " + tagMacAddress + " httpCode=" + task.getCode());
				// 40X errors are client errors and are unlikely to be solved
				tagDb.deleteServerRequest(tagMacAddress);
				return new ListenableWorker.Result.Failure();
			}
			CLog.d(TAG, "registerTag " + tagMacAddress + " error=" + nrs);
			// connection failed for some reason so schedule work request again to try once there is a network
			// We should still have the server request saved for this
			return new ListenableWorker.Result.Retry();
		}
		return new ListenableWorker.Result.Success();
	}

	/**
	 * Triggers the one-time database load, so the first call can report a connection saved before
	 * this instance existed.
	 */
	public synchronized boolean isConnected() {
		loadConnectedTagSummary();
		return connectedTagSummary != null;
	}

	public boolean isInWhiteList (String mac) {
		return tagWhitelistManager.isInWhiteList (mac);
	}

	public boolean isWhiteListEnabled() {
		return tagWhitelistManager.isWhiteListEnabled();
	}

	public void setTagWhitelist(Set<String> tags) {
		tagWhitelistManager.setTagWhitelist(tags);
	}

	public void setWhiteListEnabled (boolean enabled) {
		tagWhitelistManager.setWhiteListEnabled (enabled);
	}

	/**
	 * Callbacks run on the given scheduler; each call adds another subscription and nothing here
	 * removes them.
	 */
	public void subscribeToRegisterTagConnections(Observer<RegisterTagConnection> obs, Scheduler scheduler) {
		registerTagConnectionSubject.observeOn(scheduler).subscribe(obs);
	}

	/**
	 * With the map empty, getFirstSeenTime returns 0, so the next shouldDelayConnection sees
	 * elapsed equal to the current clock and, once that exceeds the reset threshold, starts a
	 * fresh first-seen time.
	 */
	public void clearFirstSeenTimes() {
		firstSeenTimes.clear();
	}

	/**
	 * Only the in-memory fields are cleared under the lock; the database and scan logger are
	 * cleared afterwards, outside it.
	 */
	public void clearConnectedTag() {
		synchronized (this) {
			connectedTagSummary = null;
			tagStatus = null;
		}
		tagDb.clearConnectedTag();
		tagScanLogger.reset();
		CLog.v(TAG, "clearConnectedTag ");
	}

	/**
	 * The summary is derived from the new status, and the status is saved to the database with the
	 * current wall-clock time.
	 */
	public void setTagStatus(TagStatus tagStatus) {
		synchronized (this) {
			this.connectedTagSummary = new TagStatusSummary(tagStatus);
			this.tagStatus = tagStatus;
		}
		tagDb.saveTagStatus(tagStatus, Clock.now());

	}

	/**
	 * Returns the wall-clock half of the first-seen pair, or 0 when the MAC has no entry.
	 */
	public long getFirstSeenWallClock(String mac) {
		Pair<Long, Long> p = firstSeenTimes.get(mac);
		if (p != null) {
			return p.second;
		}
		return 0L;
	}

	public void setCompanyId (String tagMacAddress, short companyId) {
		CLog.v(TAG, "setCompanyId " + tagMacAddress + " companyId=" + companyId);
		tagDb.setCompanyId(tagMacAddress, companyId);
	}

	/**
	 * Precedence: trip status first (RECORDING_NOT_THIS_TAG, then RECORDING), then the whitelist
	 * when enabled, then vehicle dates and driver. UNKNOWN_VEHICLE remains only when not
	 * recording, the whitelist is off and no vehicle is stored for the MAC.
	 */
	private VehicleDelayInfo getVehicleDelayInfo(TagSensed tag) {
		VehicleDelayReason delayReason = VehicleDelayReason.UNKNOWN_VEHICLE;
		VehicleDelayInfo delayInfo;

		Vehicle vehicle = vehicleDb.getVehicle(tag.getTagMacAddress());
		
		if( tag.getStatus() == TagSensedTripStatus.RECORDING_NOT_THIS_TAG ){
			delayReason = VehicleDelayReason.ACTIVE_TRIP_NOT_THIS_TAG;
		}
		else if( tag.getStatus() == TagSensedTripStatus.RECORDING ){
			delayReason = VehicleDelayReason.ACTIVE_TRIP;
		}
		else if (isWhiteListEnabled()) {
			boolean inWhiteList = isInWhiteList(tag.getTagMacAddress());
			delayReason = inWhiteList ? VehicleDelayReason.IN_WHITELIST : VehicleDelayReason.NOT_IN_WHITELIST;
		} else 	if (vehicle != null) {
			Date currDate = new Date();
			// Both date checks use strict comparisons, so a current time equal to either date
			// falls through to the driver check.
			if (vehicle.startRecordingDate != null && currDate.getTime() < vehicle.startRecordingDate.getTime()) {
				delayReason = VehicleDelayReason.BEFORE_START_RECORDING_DATE;
			}
			else if (vehicle.expirationDate != null && currDate.getTime() > vehicle.expirationDate.getTime()) {
				delayReason = VehicleDelayReason.AFTER_EXPIRATION_DATE;
			}
			else if (vehicle.primaryDriverShortUserId == this.userManager.getUserID()) {
				delayReason = VehicleDelayReason.PRIMARY_DRIVER;
			}
			else {
				delayReason = VehicleDelayReason.SECONDARY_DRIVER;
			}
		}
		delayInfo = new VehicleDelayInfo(vehicle, delayReason);
		return delayInfo;
	}

	/**
	 * A stored company id in the configured list allows resuming at once; otherwise a synthetic
	 * NOT_RECORDING sighting is classified so trip status cannot decide, and only PRIMARY_DRIVER,
	 * SECONDARY_DRIVER and IN_WHITELIST allow it.
	 */
	public boolean canResumeConnection(String tagMacAddress) {
		short companyId = tagDb.getCompanyId(tagMacAddress);
		List<Short> restrictedCompanyIds = env.getConfiguration().getTagCompanyIds();
		for (short id : restrictedCompanyIds) {
			if (companyId == id) {
				CLog.di(TAG,"canResumeConnection", "mac= " + tagMacAddress + " companyId=" + companyId);
				return true;
			}
		}
		TagSensed tagSensed = new TagSensed(tagMacAddress, 0, companyId, TagSensedTripStatus.NOT_RECORDING);
		VehicleDelayInfo vdInfo = getVehicleDelayInfo(tagSensed);
		// Every reason not listed here reaches the false return below.
		switch (vdInfo.delayReason) {
			case PRIMARY_DRIVER:
			case SECONDARY_DRIVER:
			case IN_WHITELIST:
				return true;
		}
		CLog.di(TAG,"canResumeConnection", "status=" + vdInfo.delayReason );
		return false;
	}

	/**
	 * Returns 0 for an unseen MAC, which getTimeSinceFirstSeen turns into -1 and
	 * shouldDelayConnection treats as long ago.
	 */
	private long getFirstSeenTime(String mac) {
		Pair<Long, Long> p = firstSeenTimes.get(mac);
		if (p != null) {
			return p.first;
		}
		CLog.v(TAG, "getFirstSeenTime: firstSeenTime not found");
		return 0L;
	}

	/**
	 * Soft reset the tag status manager state,
	 * called when the user ID is no longer valid
	 */
	private void reset() {
		clearConnectedTag();
		tagDb.clearAll();
		vehicleDb.clearAll();
	}

	/**
	 * Shared by all tags; it only throttles the elapsed text added to the decision log.
	 */
	private long lastLoggedElapsed = 0;

	/**
	 * The delay means: below 0, do not connect; 0, connect now; above 0, milliseconds to wait
	 * since the tag was first seen. Reasons without a case below, such as
	 * ACTIVE_TRIP_NOT_THIS_TAG, BEFORE_START_RECORDING_DATE or AFTER_EXPIRATION_DATE, keep -1 and
	 * end as DO_NOT_CONNECT.
	 */
	public TagConnectionDecision shouldDelayConnection(TagSensed tag) {
		long delayResetTimeMillis = env.getInternalConfiguration().getTagConnectionDelayResetMillis();

		long delay = -1;
		VehicleDelayInfo vdInfo = getVehicleDelayInfo(tag);
		// Starts as UNKNOWN, so the TagConnectionDecision's mule flag is true only when the mule
		// manager was consulted and returned another reason.
		MuleConnectionDecision muleDecision = new MuleConnectionDecision(-1L, MuleDelayReason.UNKNOWN);
		switch (vdInfo.delayReason) {
			case ACTIVE_TRIP:
			case IN_WHITELIST:
				delay = 0;
				break;
			case PRIMARY_DRIVER:
				delay = env.getInternalConfiguration().getTagConnectionDelayPrimaryDriver();
				break;
			case SECONDARY_DRIVER:
				delay = env.getInternalConfiguration().getTagConnectionDelaySecondaryDriver();
				break;
			case UNKNOWN_VEHICLE:
			case NOT_IN_WHITELIST:
				if (vdInfo.delayReason == VehicleDelayReason.UNKNOWN_VEHICLE) {
					// only unknown vehicles get the not-on-policy delay
					delay = env.getInternalConfiguration().getTagConnectionDelayNotOnPolicy();
				}
				// Reached for NOT_IN_WHITELIST, or for UNKNOWN_VEHICLE when the configured delay
				// is negative; a negative mule target leaves the delay at -1.
				if (delay < 0) {
					// otherwise fall back to the mule manager's decision when no trip is recording
					if (tag.getStatus() == TagSensedTripStatus.NOT_RECORDING) {
						muleDecision = tagMuleManager.getMuleConnectionDecision(tag.getTagMacAddress());
						if (muleDecision.getTargetDelayMs() >= 0) {
							delay = muleDecision.getTargetDelayMs();
						}
					}
				}
				break;
		}

		StringBuilder builder = describeDecision(tag.getTagMacAddress(), vdInfo.delayReason, vdInfo.vehicle);

		// Can raise a non-negative delay but leaves -1 unchanged.
		delay = applyIssueDelay(delay, builder);

		long now = Clock.elapsedRealtime();
		long nowWallClock = Clock.now();
		long firstSeenTime = -1;
		// For a negative delay firstSeenTime stays -1; elapsed is then unused because that branch
		// only sets DO_NOT_CONNECT.
		if (delay >= 0) {
			firstSeenTime = getFirstSeenTime(tag.getTagMacAddress());
		}

		DelayStatus delayStatus = DelayStatus.DELAY_CONNECTION;
		long elapsed = now - firstSeenTime;
		// Always connects now, but first refreshes a stale or missing first-seen time so
		// time-since-first-seen starts from this sighting.
		if (delay == 0) {
			if (elapsed > delayResetTimeMillis) {
				// if we haven't seen the tag in a while, reset first seen
				recordFirstSeen(tag.getTagMacAddress(), now, nowWallClock);
			}
			// if target delay is zero, connect now
			delayStatus = DelayStatus.CONNECT_NOW;
		} else if (delay > 0) {
			// delay > 0
			CLog.v(TAG, "shouldDelayConnection: now=" + now
				+ " firstSeenTime=" + firstSeenTime + " elapsed=" + elapsed + " delayResetTime=" + delayResetTimeMillis
				+ " delay=" + delay);
			// The reset test runs before the delay test, so a tag connects only when elapsed lies
			// between delay and the reset threshold. Example: reset 60000, delay 30000; first
			// sighting at 100000 records 100000, at 120000 elapsed 20000 keeps delaying, at 135000
			// elapsed 35000 connects, and a first reappearance at 170000 (elapsed 70000) restarts
			// the wait.
			if (elapsed > delayResetTimeMillis) {
				// time since first seen is greater than the reset threshold, so reset first seen time
				CLog.v(TAG, "shouldDelayConnection: set firstSeenTime=" + now + " for " + tag.getTagMacAddress());
				recordFirstSeen(tag.getTagMacAddress(), now, nowWallClock);
				builder.append("SettingFirstSeenTime ");
			} else if (elapsed >= delay) {
				// elapsed >= delay
				CLog.v(TAG, "shouldDelayConnection: time to connect " + elapsed + ">=" + delay);
				builder.append("FinishedDelay ");
				delayStatus = DelayStatus.CONNECT_NOW;
			} else {
				builder.append("ContinuingDelay ");
			}

			// limit logs for when we're continuing to delay
			if (Math.abs(elapsed - lastLoggedElapsed) > TimeUnit.SECONDS.toMillis(10)) {
				lastLoggedElapsed = elapsed;
				builder.append("elapsed=").append(elapsed).append(" ");
			}
		} else {
			CLog.v(TAG, "shouldDelayConnection: not connecting");
			delayStatus = DelayStatus.DO_NOT_CONNECT;
		}
		CLog.di(TAG, "shouldDelayConnection", builder + "delay=" + delay);

		// Time since first seen and wall clock are read after any recordFirstSeen above, so just
		// after a reset the time since first seen is near 0.
		TagConnectionDecision tcd = new TagConnectionDecision(delay,
			delayStatus,
			muleDecision.getReason() != MuleDelayReason.UNKNOWN,
			getTimeSinceFirstSeen(tag.getTagMacAddress()),
			getFirstSeenWallClock(tag.getTagMacAddress()),
			vdInfo.delayReason,
			resolveMuleDelayReason(delayStatus, muleDecision.getReason())
		);
		// Every decision is logged, including DO_NOT_CONNECT.
		tagScanLogger.log(tag, tcd);
		return tcd;
	}

	/**
	 * Skipped for negative delays to avoid the battery, permission, standby and power-save
	 * queries. With any issue the delay becomes the larger of the configured issue delay and the
	 * current one. Example: delay 0, configured 120000, location off gives 120000 with "issues=[
	 * LOCATION ] ".
	 */
	private long applyIssueDelay(long delay, StringBuilder builder) {
		if (delay >= 0) {
			// only incur the extra cost of this
			// if we're not automatically rejecting it's timing
			BatteryMonitor bm = BatteryMonitor.get(env.getContext());
			boolean batteryOk = bm.isBatteryOk(true);
			boolean locationOk = PermissionUtils.isLocationEnabled(env.getContext());
			boolean inStandby = StandbyModeManager.get(env.getContext()).isInStandby();
			boolean inPowerSave = BatteryOptimizationUtils.isInPowerSave(env.getContext());
			if (!batteryOk || !locationOk || inStandby || inPowerSave) {
				// low battery, no location, standby or power save use at least the longer delay
				delay = Math.max(env.getInternalConfiguration().getTagConnectionDelayLowBatteryOrNoLocation(), delay);
			}

			builder.append("issues=[");
			if (!batteryOk) {
				builder.append(" BATTERY ");
			}
			if (!locationOk) {
				builder.append(" LOCATION ");
			}
			if (inStandby) {
				builder.append(" STANDBY ");
			}
			if (inPowerSave) {
				builder.append(" POWERSAVE ");
			}
			builder.append("] ");
		}
		return delay;
	}

	/**
	 * Starts the log text as "mac reason shortVehicleId=id ", using -1 when no vehicle is stored
	 * for the tag.
	 */
	private StringBuilder describeDecision(String tagMacAddress, VehicleDelayReason delayReason, Vehicle vehicle) {
		StringBuilder builder = new StringBuilder();
		builder.append(tagMacAddress)
			.append(" ")
			.append(delayReason)
			.append(" shortVehicleId=")
			.append(vehicle != null ? vehicle.shortVehicleId : "-1")
			.append(" ");
		return builder;
	}

	/**
	 * Example: the mule manager reported DELAY but the decision is CONNECT_NOW, so NO_DELAY is
	 * reported; any other pair keeps the mule reason.
	 */
	private MuleDelayReason resolveMuleDelayReason(DelayStatus status, MuleDelayReason reason) {
		if (status == DelayStatus.CONNECT_NOW && reason == MuleDelayReason.DELAY) {
			// if a mule tag timed out and we didn't use it, then the delay reason should be "no delay" since we connected
			// anyways
			return MuleDelayReason.NO_DELAY;
		}
		return reason;
	}

	/**
	 * Overwrites any earlier entry for the same MAC.
	 */
	public void recordFirstSeen(String mac, long firstSeenElapsedTime, long firstSeenWallClock) {
		firstSeenTimes.put(mac, new Pair<Long, Long>(firstSeenElapsedTime, firstSeenWallClock));
	}

	/**
	 * Saves a log chunk for the tag to the db
	 */
	public void saveLogChunk(String macAddress, LogChunkDesc logChunk) {
		tagDb.saveLogChunk(macAddress, logChunk);
	}

	/**
	 * The request is saved first because the worker loads it from tagDb by MAC; the work waits for
	 * a connected network, backs off exponentially from 30 seconds, and is tagged with the
	 * worker's class name.
	 */
	public void scheduleRegisterTagConnection(TagConnectionRequest tagConnectionRequest) {
		tagDb.saveServerRequest(tagConnectionRequest);

		WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> registerTagBuilder =
			new OneTimeWorkRequest.Builder(RegisterTagConnectionWorker.class);
		Constraints.Builder constraintsBuilder = new Constraints.Builder();

		constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
		registerTagBuilder
			.setConstraints(constraintsBuilder.build())
			.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
			.addTag(RegisterTagConnectionWorker.class.getCanonicalName());
		Map<String, String> inputData = new HashMap<>();
		inputData.put(RegisterTagConnectionWorker.TAG_MAC_ADDRESS_KEY, tagConnectionRequest.tagMacAddress);
		Data data = new Data(inputData);
		Data.toByteArrayInternal(data);
		OneTimeWorkRequest registerTagWorker =
			registerTagBuilder
				.setInputData(data)
				.build();
		// The unique name is per MAC and REPLACE is used, so scheduling again for the same tag
		// replaces any pending registration, which loads the latest saved request.
		WorkManager.getInstance(env.getContext()).enqueueUniqueWork(
			"register_tag_connection_" + tagConnectionRequest.tagMacAddress,
			ExistingWorkPolicy.REPLACE,
			registerTagWorker);
		CLog.v(TAG, "scheduleRegisterTagConnection: RTCWorker scheduled");
	}
}
