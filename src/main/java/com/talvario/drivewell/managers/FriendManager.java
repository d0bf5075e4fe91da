/*
 * Keeps a local SQLite table of the user's app friends and the friend-invite traffic around it.
 * Server friend lists are merged into the table by setFriends, which updates known ids, inserts
 * new ones and deletes ids that are missing from the list. The table is read back on a fresh
 * thread, sorted by score, and the result goes both to the event bus and to a callback. Invites go
 * out through a scheduled async task that can open the SMS app, while accept and ignore go through
 * pass-through POSTs whose replies are stored as JSON. A deregistration event empties the table.
 */
package com.talvario.drivewell.managers;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.Toast;

import com.talvario.drivewell.api.database.FriendManagerDb;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.friends.AppFriend;
import com.talvario.drivewell.types.friends.AppFriends;
import com.talvario.drivewell.types.friends.FriendInviteAcceptRequest;
import com.talvario.drivewell.types.friends.FriendInviteAcceptResponse;
import com.talvario.drivewell.types.friends.FriendInviteIgnoreRequest;
import com.talvario.drivewell.types.friends.FriendInviteIgnoreResponse;
import com.talvario.drivewell.types.friends.FriendMobileText;
import com.talvario.drivewell.types.friends.FriendRequestsResponse;
import com.talvario.drivewell.types.friends.FriendRequestsSentResponse;
import com.talvario.drivewell.types.friends.Friends;
import com.talvario.drivewell.types.friends.InviteFriendRequest;
import com.talvario.drivewell.types.friends.InviteFriendResponse;
import com.talvario.drivewell.types.friends.InviteFriendsResponse;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.AppServerAsyncTask;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.Gender;
import com.talvario.sdk.types.QueuedNetworkCallback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.squareup.otto.Subscribe;

public class FriendManager extends AbstractManager {
    /**
     * Server paths for the ignore and accept POSTs; each path is also repeated in its error log.
     */
    static final String PATH_IGNORE_FRIEND_INVITES = "/mobile/v3/ignore_friend_invites";
    static final String PATH_ACCEPT_FRIEND_INVITES = "/mobile/v3/accept_friend_invites";

    private static final String APP_FRIENDS_TABLE_NAME = "app_friends";
    /**
     * getAppFriend reads these columns by position: 0 id (aliased to _id), 1 name, 2 email, 3
     * score, 4 rank, 5 photo_url, 6 ehash, 7 gender, and 8 to 15 four handle/text badge pairs.
     * Reordering them breaks that reader.
     */
    private static final String[] APP_FRIENDS_PROJECTION = {
            "id as _id", "name", "email", "score", "rank", "photo_url", "ehash", "gender", "badge_handle_0", "badge_text_0",
            "badge_handle_1", "badge_text_1", "badge_handle_2", "badge_text_2", "badge_handle_3", "badge_text_3"};
    private static final String[] APP_FRIEND_ID_PROJECTION = {"id"};

    /**
     * Number of badge handle/text column pairs. setFriends drops badges beyond this count, and
     * getAppFriend reads at most this many.
     */
    private static final int MAX_FRIEND_BADGE_COUNT = 4;
    /**
     * Keys under which saveToJson stores the last successful received and sent friend-request
     * responses.
     */
    private static final String FRIEND_REQUESTS_RECEIVED_JSON = "com.talvario.drivewell.FRIEND_REQUESTS_RECEIVED_JSON";
    private static final String FRIEND_REQUESTS_SENT_JSON = "com.talvario.drivewell.FRIEND_REQUESTS_SENT_JSON";

    private static final String TAG = "FriendManager";

    private final ContactsManager mContactsManger;

    public FriendManager(Model model) {
        super(model);

        mContactsManger = new ContactsManager(model);
    }

    private SQLiteDatabase getDb() {
        return FriendManagerDb.getDb(getModel().getContext());
    }

    /**
     * Deletes every row of each listed table, which here is only app_friends. Failures are logged
     * instead of thrown, so deregistration goes on. Locking on this keeps the delete from
     * interleaving with the writes in setFriends.
     */
    private void deregisterDevice() {
        for (String table : new String[]{APP_FRIENDS_TABLE_NAME}) {
            try {
                synchronized (this) {
                    getDb().delete(table, null, null);
                }
            } catch (Exception e) {
                CLog.w(TAG, e.getMessage());
            }
        }
    }

    /**
     * The query returns rows by name ascending, and Collections.sort is stable, so friends with
     * equal scores stay in name order. For example, Bo 3.0, Al 5.0 and Ann 3.0 are read as Al,
     * Ann, Bo and sorted to Al 5.0, Ann 3.0, Bo 3.0. Read errors are not caught, but the cursor is
     * closed in finally either way.
     */
    private AppFriends getAppFriends() {
        List<AppFriend> friends = new ArrayList<AppFriend>();
        Cursor cursor = null;
        try {
            cursor = getAppFriendsCursor();
            while (cursor.moveToNext()) {
                AppFriend friend = getAppFriend(cursor);
                friends.add(friend);
                CLog.v(TAG, "read friend " + friend);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // sort friends by score, decreasing
        if (friends.size() > 0) {
            Collections.sort(friends, new AppFriendScoreComparator());
        }
        return new AppFriends(friends);
    }

    private Cursor getAppFriendsCursor() {
        SQLiteDatabase db = getDb();
        return db.query(APP_FRIENDS_TABLE_NAME, APP_FRIENDS_PROJECTION, null, null, null,
                null, "name asc", null);
    }

    /**
     * Writes to the table only on HTTP 200; any other code leaves the stored friends as they were.
     * A null friends list is logged and ignored inside setFriends.
     */
    public void FriendsBackgroundCallback(Friends friends) {
        CLog.v(TAG, "FriendsBackgroundCallback start success=" + friends.httpCode);
        if (friends.httpCode == HttpURLConnection.HTTP_OK) {
            setFriends(friends.friends);
        }
        CLog.v(TAG, "doInBackgroundEndCallback end");
    }

    /**
     * Posts the server's list itself rather than a table read, so subscribers get it in server
     * order, not sorted by score.
     */
    public void FriendsPostExecuteCallback(Friends friends) {
        CLog.v(TAG, "FriendsPostExecuteCallback start httpCode=" + friends.httpCode + " response=" + friends);
        if (friends.httpCode == HttpURLConnection.HTTP_OK) {
            BusProvider.getInstance().post(new AppFriends(friends.friends));
        }
    }

    public void loadFriends() {
        loadFriends(null);
    }

    /**
     * Returns null when reading the rows fails, so that setFriends can tell a failed read apart
     * from an empty table. An exception thrown by the query call itself is outside the try and
     * propagates.
     */
    private Set<Integer> getFriendIds() {
        Set<Integer> ids = new HashSet<Integer>();
        Cursor cursor = getDb().query(APP_FRIENDS_TABLE_NAME, APP_FRIEND_ID_PROJECTION, null, null,
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            CLog.e(TAG, "getFriendIds", e);
            ids = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Merges the incoming list into the table by id. For example, stored ids {1,2,3} and incoming
     * [2,4] give an update of 2, an insert of 4 and deletes of 1 and 3. If an id appears twice in
     * the list, the first entry updates it and removes it from oldIds, so the second entry goes to
     * insert.
     */
    private void setFriends(List<AppFriend> friends) {
        CLog.v(TAG, "setFriends");
        if (friends == null) {
            CLog.e(TAG, "setFriends: null friends");
            return;
        }
        int insertCount = 0;
        int updateCount = 0;
        int deleteCount = 0;
        Set<Integer> oldIds = getFriendIds();
        // If the current ids could not be read, nothing is written, because every friend would
        // otherwise be inserted again.
        if (oldIds == null) {
            return;
        }
        for (AppFriend friend : friends) {
            ContentValues values = new ContentValues();
            values.put("id", friend.friendId);
            values.put("name", friend.name != null ? friend.name.trim() : null);
            values.put("email", friend.email != null ? friend.email.trim() : null);
            values.put("score", friend.score);
            values.put("rank", friend.rank);
            values.put("photo_url", friend.photoUrl);
            values.put("ehash", friend.ehash);
            Gender gender = friend.gender;
            // Stores 1 for male and 0 for any other gender. A null gender is left out of the
            // values, so an update keeps the stored gender and an insert leaves the column to its
            // default.
            if (gender != null) {
                values.put("gender", gender == Gender.male ? 1 : 0);
            }
            List<Badge> badges = friend.badges;
            // The pre-increment stops after the fourth badge. With six badges, indexes 0 to 3 are
            // written and index ends at 4. With two badges, the loop below nulls slots 2 and 3.
            // Nulling matters on update, where it clears badges left over from an earlier sync.
            int index = 0;
            if (badges != null) {
                for (Badge badge : badges) {
                    values.put("badge_handle_" + index, badge.handle);
                    values.put("badge_text_" + index, badge.text);
                    if (++index == MAX_FRIEND_BADGE_COUNT) {
                        break;
                    }
                }
            }
            for (; index < MAX_FRIEND_BADGE_COUNT; index++) {
                values.putNull("badge_handle_" + index);
                values.putNull("badge_text_" + index);
            }

            try {
                // Both counters go up before the write, so a write that fails and is only logged
                // is still counted.
                synchronized (this) {
                    if (oldIds.contains(friend.friendId)) {
                        updateCount++;
                        getDb().update(APP_FRIENDS_TABLE_NAME, values, "id = ?", new String[]{"" + friend.friendId});
                    } else {
                        insertCount++;
                        getDb().insert(APP_FRIENDS_TABLE_NAME, null, values);
                    }
                }
            } catch (Exception e) {
                CLog.e(TAG, "setFriends", e);
            }
            // The id is removed whether or not the write succeeded, so the friend is not deleted
            // in the loop below.
            oldIds.remove(friend.friendId);
        }

        // anything left in oldIds must be deleted
        deleteCount = oldIds.size();
        // deleteCount is set before these deletes run, so it counts attempts, including any that
        // fail.
        for (Integer id : oldIds) {
            try {
                synchronized (this) {
                    getDb().delete(APP_FRIENDS_TABLE_NAME, "id = ?", new String[]{"" + id});
                }
            } catch (Exception e) {
                CLog.e(TAG, "setFriends", e);
            }
        }
        // Nothing is logged at info level when the sync only updated rows.
        if (insertCount > 0 || deleteCount > 0) {
            CLog.i(TAG, "setFriends insert=" + insertCount + " update=" + updateCount + " delete=" + deleteCount);
        }
    }

    /**
     * Badge pairs sit at columns 8+2k and 9+2k. Reading stops at the first null handle, so badges
     * after a gap are never returned. badges stays null when a friend has no badges. Fields that
     * are not stored are passed to Badge as 0 and null.
     */
    private AppFriend getAppFriend(Cursor cursor) {
        List<Badge> badges = null;
        for (int tokenIndex = 0; tokenIndex < MAX_FRIEND_BADGE_COUNT * 2; tokenIndex += 2) {
            String handle = cursor.getString(tokenIndex + 8);
            String text = cursor.getString(tokenIndex + 9);
            if (handle == null) {
                break;
            }
            if (badges == null) {
                badges = new ArrayList<Badge>();
            }
            Badge badge = new Badge(handle, 0, null, text, null);
            badges.add(badge);
        }
        Gender gender = null;
        // A null column gives a null gender, 1 gives male, and any other value gives female.
        if (!cursor.isNull(7)) {
            gender = (cursor.getInt(7) == 1) ? Gender.male : Gender.female;
        }
        // The constructor takes gender before photo_url and ehash, so the column indexes are not
        // passed in ascending order.
        return new AppFriend(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3),
                cursor.getInt(4), gender, cursor.getString(5), cursor.getString(6), badges);
    }

    /**
     * Swapping the arguments to Float.compare yields a descending order by score. Float.compare
     * also orders NaN and signed zeros consistently.
     */
    public class AppFriendScoreComparator implements Comparator<AppFriend> {
        private AppFriendScoreComparator() {
        }

        @Override
        public int compare(AppFriend left, AppFriend right) {
            return Float.compare(right.score, left.score);
        }
    }

    /**
     * Only DEREGISTERED clears the friends table; every other auth change is only logged.
     */
    @Subscribe
    public void onAuthStateChange(AuthStateChange change) {
        CLog.v(TAG, "onAuthStateChange " + change);
        switch (change) {
            case DEREGISTERED:
                deregisterDevice();
                break;
            default:
                break;
        }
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
     * Only forwards the pause to the contacts manager; it is not an override like onStart and
     * onStop.
     */
    public void onPause() {
        mContactsManger.onPause();
    }

    /**
     * Runs on the thread that loadFriends starts. The table read and the bus post happen on that
     * thread, and only the callback is handed to the UI thread.
     */
    public class LoadFriendsTask implements Runnable {
        final Callback<AppFriends> callback;

        public LoadFriendsTask(Callback<AppFriends> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            AppFriends friends = getAppFriends();
            BusProvider.getInstance().post(friends);
            postToUiThread(callback, friends);
        }
    }

    /**
     * POSTs the invite to PATH_INVITE_FRIENDS. In the background phase it posts an
     * InviteFriendResponse carrying the success flag. After execution it stores the response as
     * sent requests and, for a phone invite, opens the SMS app with the server-supplied text.
     */
    public class InviteFriendTask extends AppServerAsyncTask<InviteFriendRequest, InviteFriendsResponse> {
        private static final String TAG = "InviteFriendTask";
        static final String PATH_INVITE_FRIENDS = "/mobile/v3/invite_friends";
        boolean isPhoneInvite = false;
        List<InviteFriendRequest.Invitee> invitees;
        final InviteFriendRequest mRequest;
        final Model mModel;
        DwApp dwApp;

        public InviteFriendTask(DwApp dwApp, InviteFriendRequest request,
                                QueuedNetworkCallback<InviteFriendsResponse> callback, Model model) {
            super(HttpMethod.POST, PATH_INVITE_FRIENDS, request,
                    new TypeToken<InviteFriendRequest>() {
                    }.getType(),
                    new TypeToken<InviteFriendsResponse>() {
                    }.getType(),
                    callback, TAG, model);
            CLog.v(TAG, "InviteFriendTask start " + request);
            invitees = request.to;
            this.mRequest = request;
            this.mModel = model;
            this.dwApp = dwApp;
        }

        @Override
        public void doInBackgroundEndCallback(InviteFriendsResponse response) {
            CLog.v(TAG, "doInBackgrounEndCallback start");
            if (response.httpCode == HttpURLConnection.HTTP_OK) {
                CLog.d(TAG, "invite response: " + response.rawBody);

                CLog.v(TAG, "invited " + invitees);
            }
            // An invite counts as a phone invite exactly when the request has a mobile number; the
            // bus event carries this flag on both success and failure.
            isPhoneInvite = (mRequest.getMobile() != null);
            if (response.httpCode == HttpURLConnection.HTTP_OK)
                BusProvider.getInstance().post(new InviteFriendResponse(invitees, true, isPhoneInvite));
            else
                BusProvider.getInstance().post(new InviteFriendResponse(invitees, false, isPhoneInvite));
            CLog.v(TAG, "doInBackgroundEndCallback end");
        }

        @Override
        public void onPostExecuteCallback(InviteFriendsResponse response) {
            CLog.v(TAG, "onPostExecuteCallback start");
            if (response.httpCode == HttpURLConnection.HTTP_OK) {

                // Passing an InviteFriendsResponse to saveFriendRequestsSent means it is a
                // FriendRequestsSentResponse, so the saved JSON includes the requests this invite
                // created.
                DataCache.get().friendManager.observe(dwApp, manager -> manager.saveFriendRequestsSent(response));

                String mobile = mRequest.getMobile();
                if (mobile != null) {
                    List<FriendMobileText> texts = response.mobileTexts;
                    if (texts != null && texts.size() > 0) {
                        for (FriendMobileText text : texts) {
                            // Only texts whose mobile string equals the request's number exactly
                            // are sent, and each match starts its own SMS intent.
                            if (mobile.equals(text.mobile)) {
                                CLog.v(TAG, "Sending text to: " + text.mobile);
                                sendSms(text.text, text.mobile);
                            }
                        }
                    }
                }
            }
            CLog.v(TAG, "onPostExecuteCallback end");
        }

        /**
         * Builds an ACTION_SENDTO intent to smsto:<number> with the body in sms_body. It is aimed
         * at the default SMS app when the platform reports one. FLAG_ACTIVITY_NEW_TASK is required
         * by Android when the starting context is not an Activity. Any failure shows a toast
         * asking for email and logs the error.
         */
        private void sendSms(String body, String phoneNumber) {
            try {
                CLog.v(TAG, "sendSms KITKAT method");
                String smsPackage = android.provider.Telephony.Sms.getDefaultSmsPackage(mModel.getContext());
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("sms_body", body);
                sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                sendIntent.putExtra("exit_on_sent", true);
                if (smsPackage != null) {
                    sendIntent.setPackage(smsPackage);
                }
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mModel.getContext().startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(mModel.getContext(), "Error sending SMS.  Please send an email instead.", Toast.LENGTH_LONG).show();
                CLog.e(TAG, "sendSms", e);
            }
        }
    }

    /**
     * Stores the response only on HTTP 200, so a failed call keeps the previously saved JSON.
     */
    public void saveFriendRequestsSent(FriendRequestsSentResponse response) {
        if (response.httpCode == HttpURLConnection.HTTP_OK) {
            Type type = new TypeToken<FriendRequestsSentResponse>() {
            }.getType();
            saveToJson(TAG, FRIEND_REQUESTS_SENT_JSON, response, type);
        }
    }

    public void saveFriendRequestsReceived(FriendRequestsResponse response) {
        if (response.httpCode == HttpURLConnection.HTTP_OK) {
            Type type = new TypeToken<FriendRequestsResponse>() {
            }.getType();
            saveToJson(TAG, FRIEND_REQUESTS_RECEIVED_JSON, response, type);
        }
    }

    /**
     * Checks manager state, then hands the invite task to the scheduler's runUniqueTask together
     * with the caller's callback.
     */
    public void pushInvite(DwApp dwApp, InviteFriendRequest request,
                           QueuedNetworkCallback<InviteFriendsResponse> callback) {
        checkState();
        InviteFriendTask task = new InviteFriendTask(dwApp, request, callback, mModel);
        mModel.getTaskScheduler().runUniqueTask(task, callback);
    }

    /**
     * Overloads that accept by the new friend's ehash or by friend id; both check state before
     * posting.
     */
    public void pushAcceptFriendInvite(DwApp dwApp, String newFriendEhash) {
        checkState();
        acceptFriendInvite(dwApp, new FriendInviteAcceptRequest(newFriendEhash));
    }

    public void pushAcceptFriendInvite(DwApp dwApp, int friendId) {
        checkState();
        acceptFriendInvite(dwApp, new FriendInviteAcceptRequest(friendId));
    }

    /**
     * The accept response is saved as received requests, so its type extends
     * FriendRequestsResponse. When the stream completes, the leaderboard is pulled with no delay
     * so that the new friend shows up. onError only logs.
     */
    public void acceptFriendInvite(DwApp dwApp, FriendInviteAcceptRequest invite) {
        PassThruRequester.get(mContext)
                .post(PATH_ACCEPT_FRIEND_INVITES, invite,
                        FriendInviteAcceptRequest.class,
                        FriendInviteAcceptResponse.class,
                        new OnNextObserver<FriendInviteAcceptResponse>() {
                            @Override
                            public void onNext(FriendInviteAcceptResponse acceptResponse) {
                                saveFriendRequestsReceived(acceptResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CLog.e(TAG, "Failed during the POST " + PATH_ACCEPT_FRIEND_INVITES + " call ", e);
                            }

                            @Override
                            public void onComplete() {
                                DataCache.get().leaderboardManager.observe(dwApp, manager -> manager.pullLeaderboard(Delay.NONE));
                            }
                        });
    }

    /**
     * Works like accept, but completion does not trigger a leaderboard refresh.
     */
    public void pushIgnoreFriendInvite(int friendId) {
        checkState();

        PassThruRequester.get(mContext)
                .post(PATH_IGNORE_FRIEND_INVITES, new FriendInviteIgnoreRequest(friendId),
                        FriendInviteIgnoreRequest.class,
                        FriendInviteIgnoreResponse.class,
                        new OnNextObserver<FriendInviteIgnoreResponse>() {
                            @Override
                            public void onNext(FriendInviteIgnoreResponse ignoreResponse) {
                                saveFriendRequestsReceived(ignoreResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CLog.e(TAG, "Failed during the POST " + PATH_IGNORE_FRIEND_INVITES + " call ", e);
                            }
                        });
    }

    /**
     * Each call starts its own thread, so concurrent calls read the table independently.
     */
    public void loadFriends(Callback<AppFriends> callback) {
        checkState();
        Thread t = new Thread(new LoadFriendsTask(callback));
        t.start();
    }

    /**
     * The limit of "1" returns at most one row, and moveToNext moves onto it. The method returns
     * null when no row matches or when the query or read throws.
     */
    public AppFriend getAppFriend(int friendId) {
        Cursor cursor = null;
        AppFriend appFriend = null;
        try {
            cursor = getDb().query(APP_FRIENDS_TABLE_NAME, APP_FRIENDS_PROJECTION, "id=?", new String[]{"" + friendId},
                    null, null, null, "1");
            if (cursor.getCount() != 0) {
                cursor.moveToNext();
                appFriend = getAppFriend(cursor);
                CLog.d(TAG, "getFriend" + appFriend);
                return appFriend;
            } else {
                CLog.d(TAG, "no app friend found id=" + friendId);
            }
        } catch (Exception e) {
            CLog.w(TAG, "Failed to find friend id=" + friendId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appFriend;
    }
}
