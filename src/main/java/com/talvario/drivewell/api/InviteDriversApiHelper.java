/*
 * Loads the drivers who share the current user's newest group and writes mobile numbers back to
 * their profile fields, using blocking PassThruRequester calls against the v1 usergroups and
 * profilefields paths. getUserProfiles chains three kinds of GET: the user's groups, then the
 * chosen group's members, then each member's fields. It builds GroupUserProfile objects and keeps
 * the latest list in a shared field that getCachedProfiles returns. updateUserProfilesMobileField
 * wraps a loop of POST or PUT calls in a one-value Observable that yields one of the two status
 * constants or an error. Both public methods create the requester lazily from the given Context
 * before any request.
 */
package com.talvario.drivewell.api;

import android.content.Context;
import android.util.Log;


import io.reactivex.Observable;

import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.managers.models.UserGroup;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.ProfileField;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.google.gson.Gson;

import io.reactivex.internal.operators.single.SingleCreate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;


import com.google.gson.reflect.TypeToken;

/**
 * Reached only through getInstance, so the cached profile list and the requester are shared by
 * every caller in the process.
 */
public class InviteDriversApiHelper {
    private static final String PROFILE_FIELDS_END_POINT = "/api/v1/profilefields/";
    private static final String USERGROUPS_END_POINT = "/api/v1/usergroups/";
    private static final String USER_ID_KEY = "user_id";
    private static final String GROUP_ID_KEY = "group_id";
    public static final String TAG = "InviteDriversApiHelper";
    /**
     * Gson needs these captured generic types to fill ResultSegment.results with the right element
     * class; a plain ResultSegment.class would lose the element type.
     */
    private static final Type PROFILE_FIELDS_RESULT_SEGMENT_TYPE = new TypeToken<ResultSegment<ProfileField>>() {
    }.getType();
    private static final Type USERGROUPS_RESULT_SEGMENT_TYPE = new TypeToken<ResultSegment<UserGroup>>() {
    }.getType();
    private static InviteDriversApiHelper helperInstance;
    /**
     * Values emitted by updateUserProfilesMobileField: 0 when the whole loop finished, 1 when the
     * server answered 400.
     */
    public static final int SUCCESS_UPDATE_DRIVERS = 0;
    public static final int ERROR_DUPLICATE_NUMBER = 1;
    private final Gson gson = new Gson();
    private PassThruRequester passThruRequestor;
    /**
     * Replaced with a new list at the start of each getUserProfiles call and filled as profiles
     * arrive, so a fetch that stops early leaves a partial list here.
     */
    private ArrayList<GroupUserProfile> users = new ArrayList<>();

    private InviteDriversApiHelper() {
    }

    /**
     * Pairs each base path with the Gson type of its paged response; buildUrl starts a PathBuilder
     * from that path so callers can add query parameters or a field id.
     */
    public enum InviteDriversEndpoints {
        USER_GROUPS(USERGROUPS_END_POINT, USERGROUPS_RESULT_SEGMENT_TYPE),
        PROFILE_FIELDS(PROFILE_FIELDS_END_POINT, PROFILE_FIELDS_RESULT_SEGMENT_TYPE);

        private String mBaseUrl;
        private Type mResultType;

        InviteDriversEndpoints(String baseUrl, Type resultType) {
            this.mBaseUrl = baseUrl;
            this.mResultType = resultType;
        }

        public PathBuilder buildUrl() {
            return PathBuilder.make(mBaseUrl);
        }

        public Type getResultSegmentType() {
            return mResultType;
        }
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static InviteDriversApiHelper getInstance() {
        if (null == helperInstance) {
            helperInstance = new InviteDriversApiHelper();
        }

        return helperInstance;
    }

    public ArrayList<GroupUserProfile> getCachedProfiles() {
        return users;
    }

    /**
     * Blocks the calling thread for 2 + N requests, N being the number of group members. A failed
     * status or a missing or empty result list stops the work and returns what was gathered so
     * far; an exception is logged and the partial list is returned too. For example, if the third
     * member's fields request fails, only the first two members (when kept) come back.
     */
    public List<GroupUserProfile> getUserProfiles(Context context) {
        String url;
        PassThruRequester.REQUEST_METHOD method;
        users = new ArrayList<>();
        setPassThruRequestor(context);

        InviteDriversEndpoints userGroups = InviteDriversEndpoints.USER_GROUPS;
        // Get the user groups of the current user
        String userIDStr = "" + UserManager.get(context).getUserID();
        // First request, usergroups?user_id=<current id>, lists the groups the current user
        // belongs to.
        url = userGroups.buildUrl()
                .appendQueryParameter(USER_ID_KEY, userIDStr)
                .build();


        try {
            PassThruRequester.SynchronousResponse userProfileResult = passThruRequestor.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);

            method = PassThruRequester.REQUEST_METHOD.GET;

            // check http codes for failure
            if (!(isResponseValid(userProfileResult, method))) {
                Log.e(TAG, " GET groups failed with code " + userProfileResult.httpCode + " " + userProfileResult.response);
                return users;
            }

            Type type = USERGROUPS_RESULT_SEGMENT_TYPE;
            ResultSegment<UserGroup> userGroupSegment = gson.fromJson(userProfileResult.response, type);

            List<UserGroup> userGroup = userGroupSegment.results;
            if (userGroup == null) {
                return users;
            }

            if (userGroup.isEmpty()) {
                return users;
            }

            // When the user is in several groups, the one with the latest created date is used, so
            // only that group's drivers are loaded.
            java9.util.function.Function<UserGroup, java.util.Date> groupSelector = UserGroup::getCreatedDate;
            Object selectedGroup = java9.util.stream.StreamSupport.stream(userGroup)
                    .max(java9.util.Comparators.comparing(groupSelector))
                    .orElse(null);
            if (selectedGroup == null) {
                throw new NoSuchElementException("No value present");
            }
            UserGroup primaryGroup = (UserGroup) selectedGroup;

            Integer groupID = primaryGroup.groupId;
            // Get the users associated with the given group
            String groupIDStr = "" + groupID;
            // Second request reuses the usergroups path filtered by group_id, so each returned
            // UserGroup row stands for one member with its userId.
            url = userGroups.buildUrl()
                    .appendQueryParameter(GROUP_ID_KEY, groupIDStr)
                    .build();
            // method is still the GET set above, so the same success code is checked for every
            // request in this method.
            userProfileResult = passThruRequestor.synchronousRequest(method, url, null, null, null, true);

            if (!(isResponseValid(userProfileResult, method))) {
                Log.e(TAG, " GET users failed with code " + userProfileResult.httpCode + " " + userProfileResult.response);
                return users;
            }

            ResultSegment<UserGroup> groupSegment = gson.fromJson(userProfileResult.response, type);
            List<UserGroup> groupUser = groupSegment.results;
            if (groupUser == null) {
                return users;
            }

            if (groupUser.size() == 0) {
                return users;
            }
            // Use each userID to get all the fields of the user so the name and number can be pulled
            // from them

            for (UserGroup userGroupItem : groupUser) {
                Long userID = userGroupItem.userId;
                // Third request, once per member, fetches all of that member's profile fields;
                // GroupUserProfile takes the name and number from them.
                url = InviteDriversEndpoints.PROFILE_FIELDS.buildUrl()
                        .appendQueryParameter(USER_ID_KEY, userID + "")
                        .build();

                PassThruRequester.SynchronousResponse profileFieldsResult = passThruRequestor.synchronousRequest(method, url, null, null, null, true);

                if (!(isResponseValid(profileFieldsResult, method))) {
                    Log.e(TAG, " GET profile fields failed with code " + profileFieldsResult.httpCode + " " + profileFieldsResult.response);
                    return users;
                }

                Type segmentType = InviteDriversApiHelper.PROFILE_FIELDS_RESULT_SEGMENT_TYPE;
                ResultSegment<ProfileField> fieldsSegment = gson.fromJson(profileFieldsResult.response, segmentType);
                List<ProfileField> profileFields = fieldsSegment.results;
                // A member with no fields ends the whole loop, not just that member, so later
                // members are left out.
                if (profileFields == null) {
                    return users;
                }


                if (profileFields.size() == 0) {
                    return users;
                }

                GroupUserProfile userProfileItem = new GroupUserProfile(profileFields, userID);

                // The current user and members without a valid full name are left out of the list.
                if (userProfileItem.shortUserId() != UserManager.get(context).getUserID() && userProfileItem.hasValidFullname()) {
                    users.add(userProfileItem);
                }
            }
        } catch (Exception exp) {
            CLog.e(TAG, "Failed when fetching user groups or profile fields using V1 ", exp);
        }
        return users;
    }

    /**
     * Each map key is a profile to save. A true value means its mobile field already exists and is
     * updated with PUT on profilefields/<field id>; false or null creates it with POST on
     * profilefields/. Nothing is sent until the Observable is subscribed, and then the requests
     * run one after another on the subscribing thread.
     */
    public Observable<Integer> updateUserProfilesMobileField(Map<GroupUserProfile, Boolean> users, Context context) {
        setPassThruRequestor(context);
        return new SingleCreate<Integer>(onSubscribe -> {
            try {
                for (GroupUserProfile profile : users.keySet()) {
                    // Profiles without a phone number are skipped and do not affect the emitted
                    // status.
                    if (!(profile.hasPhoneNumber())) {
                        continue;
                    }

                    String fieldName = "mobile";
                    ProfileField field = new ProfileField();
                    // The field is tagged with the member's id, FAMILY access and the name mobile,
                    // and carries the profile's number as its value.
                    field.userId = profile.shortUserId();
                    field.accessType = "FAMILY";
                    field.fieldName = fieldName;
                    field.fieldValue = profile.phoneNumber();

                    String data = field.toJSONString();

                    // An existing mobile field is updated with PUT, otherwise it is created with POST
                    PassThruRequester.REQUEST_METHOD method;

                    boolean isAppending = users.get(profile) != null && users.get(profile);
                    method = isAppending ? PassThruRequester.REQUEST_METHOD.PUT : PassThruRequester.REQUEST_METHOD.POST;

                    PathBuilder pathBuilder = InviteDriversEndpoints.PROFILE_FIELDS.buildUrl();

                    if (isAppending) {
                        Long mobileFieldId = profile.getFieldId(fieldName);

                        // Without a known field id no PUT URL can be built, so this profile is
                        // skipped silently.
                        if (mobileFieldId == null) {
                            continue;
                        }

                        pathBuilder.appendPathSegment(String.valueOf(mobileFieldId));
                    }

                    String endpoint = pathBuilder.build();

                    PassThruRequester.SynchronousResponse profileFieldResult =
                            passThruRequestor.synchronousRequest(method, endpoint, null, null, data, true);

                    // Failures other than 400 stop the loop and are emitted as an error.
                    if (!(isResponseValid(profileFieldResult, method))) {
                        String errorMessage = String.format("%s profile files failed with code %d %s",
                                method.name(), profileFieldResult.httpCode, profileFieldResult.response);

                        //When a mobile number used in another user as mobile number
                        if (profileFieldResult.httpCode == 400 && !(onSubscribe.isDisposed())) {
                            if (!(onSubscribe.isDisposed())) {
                                onSubscribe.onSuccess(ERROR_DUPLICATE_NUMBER);
                            }

                            // Returning here ends the loop: profiles after the rejected one are
                            // not sent, and SUCCESS_UPDATE_DRIVERS is not emitted.
                            return;
                        }

                        // Caught below, logged and passed to onError, so the subscriber sees the
                        // HTTP method, code and body in the message.
                        throw new IllegalStateException(errorMessage);
                    }
                }

                if (!(onSubscribe.isDisposed())) {
                    onSubscribe.onSuccess(SUCCESS_UPDATE_DRIVERS);
                }

            } catch (Exception exp) {
                CLog.e(TAG, "Failed when attempting to update profile fields using V1 ", exp);
                onSubscribe.onError(exp);
            }
        }).toObservable();
    }

    /**
     * Creates the requester once from the first Context passed in; later calls keep that instance.
     */
    private void setPassThruRequestor(Context context) {
        if (null == passThruRequestor) {
            passThruRequestor = new PassThruRequester(context);
        }
    }

    /**
     * Valid only when the code equals the success code of the method used; any other code,
     * including another 2xx code, counts as a failure.
     */
    private boolean isResponseValid(PassThruRequester.SynchronousResponse response, PassThruRequester.REQUEST_METHOD method) {
        return response.httpCode == method.getSuccessHttpResponseCode();
    }
}
