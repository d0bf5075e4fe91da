/*
 * Keeps the signed-in user's account state for the SDK: the stored profile, customer type,
 * competition mode, user summary and tag-user status, plus a one-time upload of the user's initial
 * location. Deprecated calls go through UserManager with observers that run saveProfile on a
 * returned profile before handing the response on. The other calls run inner AppServerAsyncTask
 * subclasses against /mobile/v3 endpoints, which update state in their end callbacks. State is
 * persisted in shared preferences through Sp, and the constructor rebuilds it with resetState
 * followed by loadState. Changes are announced on the Otto bus, and the class also subscribes to
 * auth-state and location-provider events so it can react to them.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.ActivateRequest;
import com.talvario.sdk.types.ActivateResponse;
import com.talvario.sdk.types.AppEvent;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.CompetitionMode;
import com.talvario.sdk.types.CustomerType;
import com.talvario.sdk.types.DeauthorizeDeviceResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.FacebookProfileRequest;
import com.talvario.sdk.types.FacebookProfileResponse;
import com.talvario.sdk.types.LoginRegisterResponse;
import com.talvario.sdk.types.PreactivateRequest;
import com.talvario.sdk.types.PreactivateResponse;
import com.talvario.sdk.types.PreregisterResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.ProfileLocation;
import com.talvario.sdk.types.ProfilePhotoRequest;
import com.talvario.sdk.types.ProfilePhotoResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;
import com.talvario.sdk.types.RequestQuoteRequest;
import com.talvario.sdk.types.RequestQuoteResponse;
import com.talvario.sdk.types.SetTagUserRequest;
import com.talvario.sdk.types.SetTagUserResponse;
import com.talvario.sdk.types.UserSummary;
import com.talvario.sdk.types.UserSummaryResponse;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.TagUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.squareup.otto.Subscribe;
/**
 * Account state holder that shares its Model with the other managers through AbstractManager; its
 * bus subscriptions only receive events once registerBus has run.
 */
public class AccountManager extends AbstractManager {
    private static final String LOG_TAG = "AccountManager";

    /**
     * Looked up once from the model's context; the pin, registration, profile and deauthorize
     * calls are delegated to it.
     */
    private final UserManager userManager;

    /**
     * Null means no tag-user value has arrived yet from a profile or a tag response; updateTagUser
     * treats null as "changed" so the first real value is always posted.
     */
    private Boolean tagUser = null;

    /**
     * Derived from the stored user summary in loadState and changed afterwards only by
     * applyCompetition, which also posts the new mode on the bus.
     */
    private CompetitionMode competitionMode;

    /**
     * Null until a summary is loaded from preferences or fetched by GetUserSummaryTask.
     */
    private UserSummary userSummary;

    /**
     * Defaults to VITALITYDRIVE until a stored or received customer type replaces it.
     */
    private CustomerType customerType;

    /**
     * resetState must run before loadState: it sets the defaults, and loadState then overwrites
     * only the values that are actually found in preferences.
     */
    public AccountManager(final Model model) {
        super(model);
        userManager = UserManager.get(getModel().getContext());
        resetState();
        loadState();
    }

    /**
     * Shared by construction and by the DEREGISTERED event. It does not touch tagUser or the
     * stored preferences; onAuthStateChange clears tagUser separately.
     */
    private void resetState() {
        userSummary = null;
        customerType = CustomerType.VITALITYDRIVE;
        competitionMode = CompetitionMode.NOT_ACTIVE;
    }

    /**
     * The response type is passed as a TypeToken so the generic AuthPinResponse<Profile> survives
     * erasure when the response is parsed.
     */
    @Deprecated public void authenticatePin(final AuthPinRequest request, final QueuedNetworkCallback<AuthPinResponse<Profile>> receiveCallback) {
        checkThreads();
        userManager.authenticatePin(request, new TypeToken<AuthPinResponse<Profile>>(){}.getType(),
                new BusResponseObserver<AuthPinResponse<Profile>>("authenticatePin", new AuthPinResponse<Profile>(), receiveCallback) {
                    @Override
                    public void onNext(AuthPinResponse<Profile> response) {
                        // A failed pin check can come back without a profile. The profile is saved
                        // before super.onNext so that anything reacting to the response already
                        // sees the stored profile.
                        if (response.profile != null) {
                            saveProfile(response.profile);
                        }
                        super.onNext(response);
                    }
                });
    }

    @Override
    public void registerBus() {
        super.registerBus();
        CLog.v(LOG_TAG, "onStart");
        // Work is done only for an authenticated user. Otherwise nothing is refreshed or pushed
        // until an AUTHENTICATED event reaches onAuthStateChange.
        if (model.isAuthenticated()) {
            // Asynchronously refresh the user's profile
            pullProfile(Delay.OK, null);

            // Send the user's last known location, if required
            pushInitialLocationIfNecessary();
        }
    }

    /**
     * No local state is cleared here; this class resets itself only when a DEREGISTERED state
     * change arrives on the bus.
     */
    @Deprecated public void deregisterDevice(final QueuedNetworkCallback<DeauthorizeDeviceResponse> receiveCallback) {
        checkThreads();
        userManager.deauthorize(new BusResponseObserver<DeauthorizeDeviceResponse>("DeauthorizeDeviceTask", new DeauthorizeDeviceResponse(), receiveCallback));
    }

    public void loadState() {
        // -1 marks "nothing stored", because a real code is required to be >= 0. For example, a
        // stored code of 2 is mapped through CustomerType.getCustomerType, while a missing key
        // keeps the default from resetState.
        int customerTypeCode = Sp.get().getInt("com.talvario.drivewell.PROFILE_CUSTOMER_TYPE", -1);
        if (customerTypeCode >= 0) {
            customerType = CustomerType.getCustomerType(customerTypeCode);
            CLog.v(LOG_TAG, "loaded customerType " + customerType);
        } else {
            CLog.v(LOG_TAG, "load: no customerType found");
        }

        // The anonymous TypeToken subclass keeps the full Type so Gson can rebuild the stored JSON
        // into a UserSummary.
        final UserSummary userSummaryFromJson = loadFromJson(LOG_TAG, "com.talvario.drivewell.USER_SUMMARY_JSON", new TypeToken<UserSummary>() {
        }.getType());

        if (userSummaryFromJson != null) {
            this.userSummary = userSummaryFromJson;
            // The competition flag in the stored summary sets the in-memory mode directly, without
            // posting on the bus, because this is a restore and not a change.
            this.competitionMode = userSummary.competitionMode ? CompetitionMode.ACTIVE : CompetitionMode.NOT_ACTIVE;
        } else {
            // With no stored summary, competitionMode keeps its current value, which is NOT_ACTIVE
            // when this runs from the constructor.
            this.userSummary = null;
        }
    }

    @Deprecated public CustomerType getCustomerType() {
        return customerType;
    }

    @Deprecated
    public int getDaysRemainingInTrial() {
        return userManager.getDaysRemainingInTrial();
    }

    public String getTermsHandle() {
        // Returns the "TERMS_"-prefixed handle that saveProfile writes, or null if no profile with
        // a non-empty handleSuffix has been saved.
        return Sp.get().getString("com.talvario.drivewell.TERMS_HANDLE", null);
    }

    @Deprecated public String getUserEmail() {
        return userManager.getUserEmail();
    }

    public UserSummary getUserSummary() {
        return userSummary;
    }

    public boolean isCompetition() {
        // True only after a stored or fetched summary has switched the mode to ACTIVE.
        return competitionMode == CompetitionMode.ACTIVE;
    }

    @Deprecated
    public boolean isFacebookAutoFriendingEnabled() {
        // When nothing has been stored yet, the default is true if the model has no config;
        // otherwise it comes from the config's auto-friends default.
        return Sp.get().getBoolean(
                "com.talvario.drivewell.PROFILE_USER_AUTO_FACEBOOK_FRIENDS", getModel().getModelConfig() == null
                        || getModel().getModelConfig().getSharingWithFbAutoFriendsDefault());
    }

    @Deprecated public boolean isFacebookLinked() {
        return Sp.get().getBoolean("com.talvario.drivewell.PROFILE_USER_HAS_FACEBOOK", false);
    }

    public boolean isRecordingScheduleActive() {
        // Read from AppConfiguration for the model's context, not from any profile value kept
        // here.
        return AppConfiguration.getConfiguration(model.getContext()).isFleetUser();
    }

    public boolean isTagUser() {
        // Derived from the configured active drive detector, not from the tagUser field. TAG and
        // EXTERNAL_WITH_TAG both count as tag users.
        DriveDetectorType activeDriveDetector = model.getConfiguration().getActiveDriveDetector();
        return activeDriveDetector == DriveDetectorType.TAG || activeDriveDetector == DriveDetectorType.EXTERNAL_WITH_TAG;
    }

    public boolean isTwScoring() {
        // The key is written only as true and is removed otherwise (see
        // changeTwScoringIfNecessary), so a missing key reads as false.
        return Sp.get().getBoolean("com.talvario.drivewell.PROFILE_TW_SCORING", false);
    }

    /**
     * Reloads the cached profile from disk and posts it on the bus.
     */
    public void loadProfile() {
        // Same as loadProfile(Callback) with no callback; the result still reaches listeners
        // through the bus post in LoadProfileTask.
        loadProfile(null);
    }

    @Subscribe @SuppressWarnings("unused") public void onAuthPinResponse(AuthPinResponse<Profile> response) {
        CLog.v(LOG_TAG, "onAuthPinResponse " + response);
        // Only successful responses post AUTHENTICATED; failures are only logged.
        if (response.isSuccess) {
            notifyAuthenticated(response);
        }
    }

    @Subscribe @SuppressWarnings("unused") public void onAuthStateChange(AuthStateChange authStateChange) {
        CLog.v(LOG_TAG, "onAuthStateChange " + authStateChange);
        // Only AUTHENTICATED and DEREGISTERED are handled here; any other state change falls
        // through without effect.
        switch (authStateChange) {
            case AUTHENTICATED:
                // Authentication is the first point at which the one-time initial location can be
                // sent.
                pushInitialLocationIfNecessary();
                break;
            case DEREGISTERED:
                resetState();
                // Cleared so the first profile after a later sign-in posts its drive detector
                // again, even if that value is the same as before.
                tagUser = null;
                // Announces phone-only detection so subscribers stop using tag-based detection
                // after deregistration.
                BusProvider.getInstance().post(DriveDetectorType.PHONE_ONLY);
                break;
        }
    }

    @Subscribe @SuppressWarnings("unused") public void onGPSProviderChange(Device.GPSProviderChange change) {
        CLog.v(LOG_TAG, "onLocationProviderChange " + change);
        // A provider that was just turned on may now supply a last known location, so the one-time
        // push is tried again.
        pushInitialLocationIfNecessary();
    }

    @Subscribe @SuppressWarnings("unused") public void onNetlocProviderChange(Device.NetlocProviderChange change) {
        CLog.v(LOG_TAG, "onLocationProviderChange " + change);
        // Same retry as for GPS changes; FindLocationTask falls back to the network provider when
        // GPS has no fix.
        pushInitialLocationIfNecessary();
    }

    @Subscribe @SuppressWarnings("unused") public void onRegisterResponse(RegisterResponse<Profile> response) {
        CLog.v(LOG_TAG, "onRegisterResponse " + response);
        // Mirrors onAuthPinResponse: a successful registration counts as authentication.
        if (response.isSuccess) {
            notifyAuthenticated(response);
        }
    }
    @Deprecated public void preregister(final Profile profile, final QueuedNetworkCallback<PreregisterResponse<Profile>> receiveCallback) {
        checkThreads();
        // Both the profile type and the generic response type are passed so the request can be
        // serialized and the response parsed with its type parameter intact.
        userManager.preregister(new TypeToken<Profile>(){}.getType(), profile, new TypeToken<PreregisterResponse<Profile>>(){}.getType(),
                new BusResponseObserver<PreregisterResponse<Profile>>("preregister", new PreregisterResponse<Profile>(), receiveCallback) {
                    @Override
                    public void onNext(PreregisterResponse<Profile> response) {
                        // A preregistration response may have no profile; only a present one is
                        // persisted.
                        Profile profile = response.profile;
                        if (profile != null) {
                            saveProfile(profile);
                        }
                        super.onNext(response);
                    }
                });
    }

    @Deprecated public void pullProfile(final Delay delay, final QueuedNetworkCallback<Profile> receiveCallback) {
        checkThreads();
        // The returned profile is passed to saveProfile before it reaches the base observer, which
        // updates preferences, customer type and tag-user state.
        userManager.getProfile(new TypeToken<Profile>(){}.getType(),
                new BusResponseObserver<Profile>("pullProfile", new Profile(), receiveCallback) {
                    @Override
                    public void onNext(Profile profile) {
                        saveProfile(profile);
                        super.onNext(profile);
                    }
                });
    }

    public void pullUserSummary(final Delay delay, final QueuedNetworkCallback<UserSummaryResponse> receiveCallback) {
        checkThreads();
        // The task's end callbacks write the fetched summary to preferences and post it; the delay
        // decides when the scheduler runs it.
        GetUserSummaryTask task = new GetUserSummaryTask(model, receiveCallback);
        model.getTaskScheduler().runTask(task, delay, receiveCallback);
    }

    public void pushActivate(final ActivateRequest request, final QueuedNetworkCallback<ActivateResponse> receiveCallback) {
        checkThreads();
        // Executed directly rather than through the task scheduler; on success its end callback
        // hands the response to userManager and announces authentication.
        new ActivateTask(request, receiveCallback, model).execute();
    }

    @Deprecated public void pushFacebookProfile(final FacebookProfileRequest request, final QueuedNetworkCallback<FacebookProfileResponse> receiveCallback) {
        SetFacebookProfileTask task = new SetFacebookProfileTask(request, receiveCallback, model);
        // Unlike the other push calls this one does not call checkThreads first.
        model.getTaskScheduler().runUniqueTask(task, receiveCallback);
    }

    public void pushInitialLocationIfNecessary() {
        // A missing model config disables the push entirely.
        boolean enabled = model.getModelConfig() != null && model.getModelConfig().isSendUsersInitialLocation();
        CLog.v(LOG_TAG, "pushInitialLocationIfNecessary enabled=" + enabled);
        if (!enabled) return;
        // Only the presence of the key is checked, and it is written only after the server accepts
        // the location, so a failed upload is retried on the next trigger.
        if (Sp.get().contains("com.talvario.drivewell.PREF_PUSHED_INITIAL_LOCATION")) {
            CLog.v(LOG_TAG, "pushInitialLocationIfNecessary: already sent");
            return;
        }
        // Runs the location lookup off the main thread; the upload itself is scheduled from
        // onPostExecute.
        new FindLocationTask().execute();
    }

    public void pushPreactivate(final PreactivateRequest request, final QueuedNetworkCallback<PreactivateResponse> receiveCallback) {
        checkThreads();
        // Executed directly; PreactivateTask adds no handling of its own, so the result goes only
        // to the callback.
        new PreactivateTask(request, receiveCallback, model).execute();
    }

    @Deprecated public void pushProfile(final Profile profile, final QueuedNetworkCallback<Profile> receiveCallback) {
        checkThreads();
        // The server returns the updated profile, which is stored locally through saveProfile in
        // the same way as after pullProfile.
        userManager.setProfile(new TypeToken<Profile>(){}.getType(), profile, new TypeToken<Profile>(){}.getType(),
                new BusResponseObserver<Profile>("pushProfile", new Profile(), receiveCallback) {
                    @Override
                    public void onNext(Profile profile) {
                        saveProfile(profile);
                        super.onNext(profile);
                    }
                });
    }

    public void pushProfilePhoto(final ProfilePhotoRequest request, final QueuedNetworkCallback<ProfilePhotoResponse> receiveCallback) {
        checkThreads();
        SetProfilePhotoTask task = new SetProfilePhotoTask(request, receiveCallback, model);
        // Submitted as a unique task; a successful upload posts AUTHENTICATED through
        // notifyAuthenticated.
        model.getTaskScheduler().runUniqueTask(task, receiveCallback);
    }

    @Deprecated public void register(final Profile profile, final QueuedNetworkCallback<RegisterResponse<Profile>> receiveCallback) {
        checkThreads();
        // On success onRegisterResponse also sees the response on the bus, and that is where
        // AUTHENTICATED is posted.
        userManager.register(new TypeToken<Profile>(){}.getType(), profile, new TypeToken<RegisterResponse<Profile>>(){}.getType(),
                new BusResponseObserver<RegisterResponse<Profile>>("register", new RegisterResponse<Profile>(), receiveCallback) {
                    @Override
                    public void onNext(RegisterResponse<Profile> response) {
                        if (response.profile != null) {
                            saveProfile(response.profile);
                        }
                        super.onNext(response);
                    }
                });
    }

    @Deprecated public void requestPin(final RequestPinRequest request, final QueuedNetworkCallback<RequestPinResponse> receiveCallback) {
        checkThreads();
        // No local state changes for a pin request; the response only goes through the observer.
        userManager.requestPin(request, new BusResponseObserver<RequestPinResponse>("requestPin", new RequestPinResponse(), receiveCallback));
    }
    /**
     * Requests a quote.
     *
     * @param receiveCallback Callback functions when this request returns.
     */
    public void requestQuote(final QueuedNetworkCallback<RequestQuoteResponse> receiveCallback) {
        checkThreads();
        // Sends an empty RequestQuoteRequest and asks the scheduler to run it with no delay.
        RequestQuoteTask task = new RequestQuoteTask(new RequestQuoteRequest(), receiveCallback, model);
        model.getTaskScheduler().runTask(task, Delay.NONE, receiveCallback);
    }

    public void setTagUser(final SetTagUserRequest request, final QueuedNetworkCallback<SetTagUserResponse> receiveCallback) {
        // Unlike the other request methods this checks bus registration rather than threads.
        checkBusRegistered();
        DriveDetectorType activeDriveDetector = model.getConfiguration().getActiveDriveDetector();
        // && binds tighter than ||, so this is true when the request matches the current mode. For
        // example, detector EXTERNAL_WITH_TAG with tagUser true, or EXTERNAL_ONLY with tagUser
        // false, is skipped without any network call.
        if ((activeDriveDetector == DriveDetectorType.TAG || activeDriveDetector == DriveDetectorType.EXTERNAL_WITH_TAG) && request.tagUser ||
                (activeDriveDetector == DriveDetectorType.PHONE_ONLY || activeDriveDetector == DriveDetectorType.EXTERNAL_ONLY) && !request.tagUser) {
            CLog.w(LOG_TAG, "setIsTagUser: already " + request.tagUser);
            if (receiveCallback != null) {
                receiveCallback.skipped();
            }
            return;
        }

        // Only switching on tag use needs Bluetooth LE support; switching it off is always sent to
        // the server.
        if (request.tagUser && !TagUtils.deviceSupportsBTLE(context)) {
            CLog.w(LOG_TAG, "setIsTagUser: device not supported");
            // The failure response is built locally and posted to the callback, so the caller gets
            // isSuccess false without a request being made.
            SetTagUserResponse response = new SetTagUserResponse(false);
            response.isSuccess = false;
            if (receiveCallback != null) {
                ((Callback<SetTagUserResponse>) receiveCallback).post(response);
            }
            return;
        }
        SetIsTagUserTask task = new SetIsTagUserTask(request, receiveCallback, model);
        model.getTaskScheduler().runUniqueTask(task, receiveCallback);
    }

    public void loadProfile(final Callback<Profile> receiveCallback) {
        checkThreads();
        CLog.v(LOG_TAG, "load profile");
        // Each call starts a new plain thread, so reading and parsing the stored JSON stays off
        // the caller's thread.
        new Thread(new LoadProfileTask(receiveCallback)).start();
    }

    private void notifyAuthenticated(final LoginRegisterResponse response) {
        // 0 is only a placeholder for the log line when the response carries no profile; the bus
        // event itself carries no user data.
        long shortUserId = 0;
        if (response.profile != null) {
            shortUserId = response.profile.shortUserId;
        }
        CLog.i(LOG_TAG, "User authenticated userId=" + shortUserId);
        // onAuthStateChange receives this same event and tries the initial location push.
        BusProvider.getInstance().post(AuthStateChange.AUTHENTICATED);
    }

    public void saveProfile(final Profile receivedProfile) {
        CLog.v(LOG_TAG, "set profile start saving profile " + receivedProfile);

        // The editor batches the JSON, terms handle and TW scoring writes into one apply; the
        // Facebook flags are written separately through Sp.putSharedPreference.
        SharedPreferences.Editor prefEditor = Sp.get().edit();

        // A null effective date leaves the trip manager's current value unchanged.
        if (receivedProfile.effectiveDate != null) {
            model.getTripManager().setEffectiveDate(receivedProfile.effectiveDate);
        }

        Gson gson = model.getGson();
        // The whole profile is stored as JSON under PROFILE_JSON, which LoadProfileTask later
        // reads back.
        prefEditor.putString("com.talvario.drivewell.PROFILE_JSON", gson.toJson(receivedProfile, new TypeToken<Profile>() {
        }.getType()));

        String termsHandle = receivedProfile.handleSuffix;
        // A null or empty suffix keeps the previously stored handle. A suffix of "ABC" is stored
        // as "TERMS_ABC".
        if (termsHandle != null && !termsHandle.isEmpty()) {
            prefEditor.putString("com.talvario.drivewell.TERMS_HANDLE", "TERMS_" + receivedProfile.handleSuffix);
        }

        if (receivedProfile.sharingWithFbAutoFriends != null) {
            // Written only when the server sent a value, so a null field keeps the previously
            // stored preference.
            Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_AUTO_FACEBOOK_FRIENDS", receivedProfile.sharingWithFbAutoFriends, LOG_TAG);
        }

        if (receivedProfile.hasFacebook != null) {
            Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_HAS_FACEBOOK", receivedProfile.hasFacebook, LOG_TAG);
        }

        // Stages its change on the same editor, so it is committed by the apply below together
        // with the other fields.
        changeTwScoringIfNecessary(receivedProfile.twScoring, prefEditor);

        // Preferences are applied before setCustomerType and updateTagUser run, and updateTagUser
        // may post a drive detector event.
        prefEditor.apply();
        setCustomerType(receivedProfile.customerType);
        updateTagUser(receivedProfile.tagUser);
        CLog.v(LOG_TAG, "set profile end");
    }

    private void applyCompetition(boolean active) {
        // Posts only on a real change: if the mode is already ACTIVE and active is true, nothing
        // is posted.
        if (isCompetition() == active) return;
        competitionMode = active ? CompetitionMode.ACTIVE : CompetitionMode.NOT_ACTIVE;
        BusProvider.getInstance().post(competitionMode);
    }

    @Deprecated private void setCustomerType(CustomerType ct) {
        // A profile without a customer type leaves both the field and the stored code unchanged.
        if (ct == null) return;
        if (customerType != ct) {
            SharedPreferences.Editor prefEditor = Sp.get().edit();
            // Stored as its numeric code, which loadState reads back through
            // CustomerType.getCustomerType.
            prefEditor.putInt("com.talvario.drivewell.PROFILE_CUSTOMER_TYPE", CustomerType.getCode(ct));
            prefEditor.apply();
            CLog.i(LOG_TAG, "customerType changed from " + customerType + " to " + ct);
            customerType = ct;
        } else {
            CLog.v(LOG_TAG, "customerType unchanged from " + ct);
        }
    }

    private void changeTwScoringIfNecessary(final Boolean twScoring, final SharedPreferences.Editor prefEditor) {
        // current stays null when the key is missing, which is how "never stored" is kept apart
        // from a stored value.
        Boolean current = null;
        if (Sp.get().contains("com.talvario.drivewell.PROFILE_TW_SCORING")) {
            current = isTwScoring();
        }

        if (twScoring != current) {
            CLog.i(LOG_TAG, "changeTwScoringIfNecessary " + twScoring);
            // Both false and null remove the key, so after this the key exists only when TW
            // scoring is on.
            if (twScoring == null || !twScoring) {
                prefEditor.remove("com.talvario.drivewell.PROFILE_TW_SCORING");
            } else {
                prefEditor.putBoolean("com.talvario.drivewell.PROFILE_TW_SCORING", true);
            }
        }
    }

    private void updateTagUser(Boolean tagUser) {
        // A null tag-user value from the server is ignored and keeps the last known value.
        if (tagUser == null) return;
        if (this.tagUser == null || this.tagUser != tagUser) {
            // Posting the matching DriveDetectorType lets subscribers switch detection: true maps
            // to TAG and false to PHONE_ONLY.
            BusProvider.getInstance().post(tagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY);
            this.tagUser = tagUser;
        }
    }

    /**
     * POSTs the activation request and, on success, stores the response in UserManager and
     * announces authentication.
     */
    public class ActivateTask extends AppServerAsyncTask<ActivateRequest,ActivateResponse> {
        public ActivateTask(final ActivateRequest request, final QueuedNetworkCallback<ActivateResponse> receiveCallback, final Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/activate", request,
                    new TypeToken<ActivateRequest>(){}.getType(),
                    new TypeToken<ActivateResponse>(){}.getType(),
                    receiveCallback, "ActivateTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(ActivateResponse value) {
            // An unsuccessful activation leaves UserManager untouched and posts nothing.
            if (value.isSuccess) {
                CLog.v("ActivateTask", "setting profile=" + value);
                userManager.set(value);
                notifyAuthenticated(value);
            } else {
                CLog.v("ActivateTask", "not setting profile");
            }
            CLog.v("ActivateTask", taskId + " doInBackgroundEndCallback end");
        }
    }

    /**
     * Finds a last known position on a background thread and, on the main thread, schedules
     * PushInitialLocationTask with the result.
     */
    public class FindLocationTask extends AsyncTask<Void,Void,ProfileLocation> {

        /**
         * Private, so only the enclosing manager creates it, from pushInitialLocationIfNecessary.
         */
        private FindLocationTask() {
        }

        @Override
        public void onPostExecute(ProfileLocation result) {
            CLog.v(LOG_TAG, "FindLocationTask: profileLocation=" + result);
            // A null result (no permission, no fix or an implausible fix) schedules nothing, and
            // the push is tried again on a later trigger.
            if (result != null) {
                PushInitialLocationTask task = new PushInitialLocationTask(result, null, model);
                model.getTaskScheduler().runUniqueTask(task, null);
            }
        }

        @Override
        public ProfileLocation doInBackground(Void... params) {
            CLog.v(LOG_TAG, "doInBackground FindLocationTask");
            // Without GPS permission the task gives up at once, and the network fallback is not
            // tried either.
            if (!PermissionUtils.hasMinimalGpsPermission(context)) {
                CLog.v(LOG_TAG, "FindLocationTask: GPS permission failure");
                return null;
            }
            LocationManager lm = (LocationManager) model.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // The network provider is asked only when GPS has no last known fix, and it needs
                // its own permission.
                if (!PermissionUtils.hasMinimalNetLocPermission(context)) {
                    CLog.v(LOG_TAG, "FindLocationTask: netloc permission failure");
                    return null;
                }
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    CLog.w(LOG_TAG, "FindLocationTask: seeding location with netloc");
                }
            }
            if (location == null) {
                CLog.v(LOG_TAG, "FindLocationTask: no location found");
                return null;
            }
            // Latitude and longitude are narrowed from double to float for ProfileLocation; isSane
            // then rejects values it considers invalid, and the result becomes null.
            ProfileLocation profileLocation = new ProfileLocation((float) location.getLatitude(), (float) location.getLongitude());
            if (!profileLocation.isSane()) {
                CLog.w(LOG_TAG, "FindLocationTask: location found but invalid");
                profileLocation = null;
            }
            CLog.v(LOG_TAG, "FindLocationTask: " + profileLocation);
            return profileLocation;
        }
    }

    /**
     * GETs the user summary; the background callback persists it and updates competition mode, and
     * the post-execute callback updates the in-memory copy.
     */
    public class GetUserSummaryTask extends AppServerAsyncTask<Void, UserSummaryResponse> {

        public GetUserSummaryTask(final Model model, final QueuedNetworkCallback<UserSummaryResponse> receiveCallback) {
            super(HttpMethod.GET, "/mobile/v3/get_user_summary", null, null,
                    new TypeToken<UserSummaryResponse>() {
                    }.getType(), receiveCallback, "GetUserSummary", model);
        }

        public void onPostExecuteCallback(UserSummaryResponse response) {
            if (response.isSuccess) {
                // An equal summary is not reposted, so subscribers are notified only when the
                // content changes.
                if (userSummary != null && userSummary.equals(response)) {
                    CLog.v("GetUserSummary", "userSummary equal");
                } else {
                    userSummary = response;
                    BusProvider.getInstance().post(userSummary);
                }
            }
        }

        public void doInBackgroundEndCallback(UserSummaryResponse value) {
            if (value.isSuccess) {
                // Stored under the UserSummary type so loadState can rebuild it at the next start.
                saveToJson("GetUserSummary", "com.talvario.drivewell.USER_SUMMARY_JSON", value, new TypeToken<UserSummary>() {
                }.getType());
                // Competition mode comes from every successful fetch; applyCompetition posts only
                // when it differs.
                applyCompetition(value.competitionMode);
            }
            CLog.v("GetUserSummary", this.taskId + " doInBackgroundEndCallback end");
        }
    }

    /**
     * Reads the stored profile on its own thread, posts it on the bus and hands it to the
     * callback.
     */
    public class LoadProfileTask implements Runnable {
        final Callback<Profile> callback;

        public LoadProfileTask(Callback<Profile> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Profile localProfile = loadFromJson(LOG_TAG, "com.talvario.drivewell.PROFILE_JSON", new TypeToken<Profile>(){}.getType());
            if (localProfile != null) {
                // A stored profile without an email gets the one UserManager holds, filled in only
                // on this in-memory copy.
                if (localProfile.email == null) {
                    // fill in the email for a profile saved without one
                    localProfile.email = getUserEmail();
                }
                BusProvider.getInstance().post(localProfile);
                CLog.v(LOG_TAG, "load profile end");
            } else {
                CLog.e(LOG_TAG, "LoadProfileTask null profile");
            }
            // The callback is invoked even when no profile is stored, in which case it receives
            // null.
            postCallback(callback, localProfile);
        }
    }

    /**
     * POSTs Facebook profile data to update_profile and, on success, stores the returned sharing
     * flags together with the sent token.
     */
    @Deprecated public class SetFacebookProfileTask extends AppServerAsyncTask<FacebookProfileRequest,FacebookProfileResponse> {
        final String facebookToken;

        public SetFacebookProfileTask(final FacebookProfileRequest request, final QueuedNetworkCallback<FacebookProfileResponse> receiveCallback, Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/update_profile", request,
                    new TypeToken<FacebookProfileRequest>(){}.getType(),
                    new TypeToken<FacebookProfileResponse>(){}.getType(),
                    receiveCallback, "SetFacebookProfileTask", model);
            CLog.v("SetFacebookProfileTask", "start " + request);
            // Captured from the request at construction, because the response does not carry the
            // token.
            facebookToken = request.facebookToken;
        }

        @Override
        public void doInBackgroundEndCallback(FacebookProfileResponse value) {
            CLog.v("SetFacebookProfileTask", "doInBackgroundEndCallback " + value);
            if (value.isSuccess) {
                if (value.sharingWithFbAutoFriends != null) {
                    Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_AUTO_FACEBOOK_FRIENDS", value.sharingWithFbAutoFriends, "SetFacebookProfileTask");
                }
                // The token is stored only after the server accepted it.
                if (facebookToken != null) {
                    Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_FACEBOOK", facebookToken, "SetFacebookProfileTask");
                }
                if (value.hasFacebook != null) {
                    Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_HAS_FACEBOOK", value.hasFacebook, "SetFacebookProfileTask");
                }
            }
            CLog.v("SetFacebookProfileTask", taskId + " doInBackgroundEndCallback end");
        }

    }

    /**
     * POSTs the found location to update_profile and marks the initial location as sent once the
     * server accepts it.
     */
    public class PushInitialLocationTask extends
            AppServerAsyncTask<ProfileLocation, Profile> {

        public PushInitialLocationTask(final ProfileLocation request, final QueuedNetworkCallback<Profile> receiveCallback, Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/update_profile", request,
                    new TypeToken<ProfileLocation>() {
                    }.getType(),
                    new TypeToken<Profile>() {
                    }.getType(),
                    receiveCallback, "PushInitialLocationTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(Profile value) {
            CLog.v("PushInitialLocationTask", taskId + " doInBackgroundEndCallback success=" + value.isSuccess);
            if (value.isSuccess) {
                // This flag makes pushInitialLocationIfNecessary return early from then on, and
                // nothing in this class removes it.
                Sp.putSharedPreference("com.talvario.drivewell.PREF_PUSHED_INITIAL_LOCATION", true, "PushInitialLocationTask");
                BusProvider.getInstance().post(AppEvent.PUSHED_INITIAL_LOCATION);
            }
        }
    }

    /**
     * POSTs a preactivation request; it adds no handling of its own, so the response goes only to
     * the caller's callback.
     */
    public class PreactivateTask extends AppServerAsyncTask<PreactivateRequest,PreactivateResponse> {
        public PreactivateTask(final PreactivateRequest request, final QueuedNetworkCallback<PreactivateResponse> receiveCallback, Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/preactivate", request,
                    new TypeToken<PreactivateRequest>(){}.getType(),
                    new TypeToken<PreactivateResponse>(){}.getType(),
                    receiveCallback, "PreactivateTask", model);
        }
    }

    /**
     * POSTs a quote request; like PreactivateTask it only passes the response on to the callback.
     */
    public class RequestQuoteTask extends AppServerAsyncTask<RequestQuoteRequest,RequestQuoteResponse> {
        public RequestQuoteTask(final RequestQuoteRequest request, final QueuedNetworkCallback<RequestQuoteResponse> receiveCallback, Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/request_quote", request,
                    new TypeToken<RequestQuoteRequest>(){}.getType(),
                    new TypeToken<RequestQuoteResponse>(){}.getType(),
                    receiveCallback, "RequestQuoteTask", model);
        }
    }

    /**
     * POSTs the tag-user choice to update_profile and, on success, applies the server's returned
     * value locally.
     */
    public class SetIsTagUserTask extends AppServerAsyncTask<SetTagUserRequest, SetTagUserResponse> {
        public SetIsTagUserTask(final SetTagUserRequest request, final QueuedNetworkCallback<SetTagUserResponse> receiveCallback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/update_profile", request, new TypeToken<SetTagUserRequest>(){}.getType(), new TypeToken<SetTagUserResponse>(){}.getType(), receiveCallback, "SetIsTagUserTask", model);
            CLog.v("SetIsTagUserTask", "start " + request);
        }

        @Override
        public void doInBackgroundEndCallback(SetTagUserResponse value) {
            CLog.v("SetIsTagUserTask", "doInBackgroundEndCallback " + value);
            if (value.isSuccess) {
                // The drive detector is changed through UserManager before updateTagUser posts the
                // matching DriveDetectorType.
                userManager.changeDriveDetectorIfNecessary(value.tagUser);
                updateTagUser(value.tagUser);
            }
            CLog.v("SetIsTagUserTask", taskId + " doInBackgroundEndCallback end");
        }

    }

    /**
     * POSTs a profile photo to update_profile; a success counts as authentication.
     */
    public class SetProfilePhotoTask extends AppServerAsyncTask<ProfilePhotoRequest,ProfilePhotoResponse> {
        public SetProfilePhotoTask(final ProfilePhotoRequest request, final QueuedNetworkCallback<ProfilePhotoResponse> receiveCallback, Model model) {
            super(AppServerAsyncTask.HttpMethod.POST, "/mobile/v3/update_profile", request,
                    new TypeToken<ProfilePhotoRequest>(){}.getType(),
                    new TypeToken<ProfilePhotoResponse>(){}.getType(),
                    receiveCallback, "SetProfilePhotoTask", model);
            CLog.v("SetProfilePhotoTask", "start " + request);
        }

        @Override
        public void doInBackgroundEndCallback(ProfilePhotoResponse value) {
            CLog.v("SetProfilePhotoTask", "doInBackgroundEndCallback " + value);
            if (value.isSuccess) {
                // This posts AUTHENTICATED, which in turn makes onAuthStateChange try the initial
                // location push.
                notifyAuthenticated(value);
            }
            CLog.v("SetProfilePhotoTask", taskId + " doInBackgroundEndCallback end");
        }
    }
}
