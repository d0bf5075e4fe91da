/*
 * Lets the user search for a username and send a friend invite from the result list. Each
 * keystroke in the action-bar search view stores the text, shows the spinner and restarts a
 * one-second delay on a handler. When typing pauses, UserStoppedTypingRunnable runs, and for
 * non-empty text its checkStateAndValidate calls validateUsername, whose response fills
 * AddFriendAdapter with the results that match the query ignoring case. The adapter checks each
 * row against `friends`, which pullFriends refreshes through onFriendsLoaded, to show either an
 * add button or an already-friends label. Tapping add pushes an invite through the cached
 * FriendManager and updates that row's spinner and label.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.SearchUsernameRequest
import com.talvario.drivewell.types.SearchUsernameResponse
import com.talvario.drivewell.types.friends.AppFriend
import com.talvario.drivewell.types.friends.AppFriends
import com.talvario.drivewell.types.friends.Friends
import com.talvario.drivewell.types.friends.InviteFriendRequest
import com.talvario.drivewell.types.friends.InviteFriendsResponse
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.AppAnalyticsManager
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.util.StringUtils

import com.squareup.otto.Subscribe

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer

class AddFriendFragment : DwFragment() {
    private val timer = Timer()
    /**
     * This is the wait used by postDelayed in onQueryTextChange: typing "ana" in quick keystrokes
     * sends one search, about a second after the last "a".
     */
    private val DELAY: Long = 1000 // milliseconds
    /**
     * Every logTap call in this fragment passes this screen, including the calls from the
     * adapter's row buttons.
     */
    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.ADD_FRIEND
    private lateinit var mAnalyticsManager: AppAnalyticsManager

    private lateinit var mAddFriendEmptyMessage: TextView
    private lateinit var mAddFriendListView: ListView
    /**
     * It is internal so UserStoppedTypingRunnable can clear it, and nullable because
     * onActivityCreated creates it.
     */
    internal var mAdapter: AddFriendAdapter? = null
    /**
     * A single instance is posted and removed on the query handler, so that handler holds at most
     * one pending run.
     */
    internal var userStoppedTyping: Runnable = UserStoppedTypingRunnable(this)
    /**
     * It holds the latest query text. onQueryTextChange sets it before the delayed runnable can
     * fire, and both the runnable and the search response read it with !!.
     */
    internal var searchString: String? = null
    internal var mProgressBar: ProgressBar? = null
    private lateinit var usernames: List<String>
    /**
     * It starts empty, so until a leaderboard load succeeds every matched username shows an add
     * button.
     */
    private var friends: List<AppFriend> = ArrayList()

    /**
     * Refreshes the leaderboard once the manager has read the stored friends, so the server's
     * list replaces `friends`, which the adapter reads to spot existing friends, after them.
     */
    private fun loadFriendsForManager(manager: FriendManager) {
        manager.loadFriends { pullFriends(manager) }
        manager.checkState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mAnalyticsManager is already set here because onCreate runs before onActivityCreated.
        mAnalyticsManager.logTap(SCREEN, getString(R.string.open_invite_usermatch), null)

        mAddFriendEmptyMessage = mFragmentView.findViewById(R.id.add_friend_empty_message) as TextView
        mAddFriendListView = mFragmentView.findViewById(R.id.add_friend_listview) as ListView
        mProgressBar = mFragmentView.findViewById(R.id.progress_bar) as ProgressBar

        // This same list becomes the adapter's backing list: ArrayAdapter's clear and addAll edit
        // it in place, and getView reads rows from it.
        usernames = ArrayList()
        mAdapter = AddFriendAdapter(requireContext(), R.layout.username_item, usernames)
        mAddFriendListView.adapter = mAdapter
    }

    override fun onBackPressed(): Boolean {
        // This restores the title that was hidden when the search view expanded.
        mActivity.showActionBarTitle()
        return super.onBackPressed()
    }

    //******************** BEGIN LIFECYCLE CALLBACKS ********************

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    //******************** END LIFECYCLE CALLBACKS ********************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_add_friend
        mTitleResId = R.string.menu_add_friends
        // The cast requires the app's Application to be a DwApplication.
        mAnalyticsManager = (requireActivity().application as DwApplication).analyticsManager
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val searchItem = menu.findItem(R.id.action_search)
        if (searchItem != null) {
            val searchView = searchItem.actionView as SearchView
            searchView.queryHint = getString(R.string.friend_search_hint)
            val searchText: TextView = searchView.findViewById<EditText>(R.id.search_src_text)

            // Returning false lets SearchView run its default close handling after the title is
            // restored.
            searchView.setOnCloseListener {
                mActivity.showActionBarTitle()
                false
            }

            searchView.setOnSearchClickListener { mActivity.hideActionbarTitle() }
            searchText.setTextColor(Color.WHITE)
            searchText.setHintTextColor(Color.WHITE)

            searchView.setIconifiedByDefault(true)
            searchView.isFocusable = true
            // This expands the field at once despite the iconified default, so the user can type
            // without tapping the icon.
            searchView.isIconified = false
            searchView.requestFocus()

            // The handler is bound to the main thread's looper, so the typing runnable runs there
            // and may touch views.
            val mHandler = Handler()
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String): Boolean {
                    // The spinner shows on every keystroke; it is hidden by the search response or
                    // failure or, for an empty query, by the typing runnable.
                    mProgressBar!!.visibility = View.VISIBLE
                    mAddFriendListView.visibility = View.GONE

                    // Restart the delay so the search runs only once typing pauses
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(userStoppedTyping, DELAY.toLong())

                    // The empty message appears only for an empty query; non-empty text hides it
                    // while results load.
                    if (!newText.isEmpty()) {
                        mAddFriendEmptyMessage.visibility = View.GONE
                    } else {
                        mAddFriendEmptyMessage.visibility = View.VISIBLE
                    }

                    searchString = newText

                    return true
                }

                // Returning true marks submit as handled, so SearchView takes no default action
                // and the search stays on the typing delay.
                override fun onQueryTextSubmit(newText: String): Boolean {
                    return true
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()

        val cache = DataCache.get()
        cache.friendManager.observe(this, ObserverDispatcher(0, this))
    }

    override fun onPause() {
        super.onPause()

        // This closes the keyboard that the auto-focused search field opened.
        hideSoftKeyboard()
    }

    /**
     * Fetches the friend leaderboard for the device language. On success, the manager's background
     * callback and then its post-execute callback run before the fragment's own list is replaced.
     * An error is only logged and leaves `friends` as it was.
     */
    fun pullFriends(manager: FriendManager) {
        val params = HashMap<String, String>()
        params["locale"] = StringUtils.getLanguage()
        val requester = PassThruRequester.get(mActivity)
        requester.get(
            "/mobile/v3/get_friend_leaderboard",
            params,
            null, null,
            Friends::class.java,
            object : OnNextObserver<Friends>() {
                override fun onError(e: Throwable) {
                    CLog.e(TAG, "Error occurred during the GET /mobile/v3/API get_friend_leaderboard call ", e)
                }

                override fun onNext(friends: Friends) {
                    manager.FriendsBackgroundCallback(friends)
                    manager.FriendsPostExecuteCallback(friends)
                    onFriendsLoaded(AppFriends(friends.friends))
                }
            },
            java.lang.Boolean.TRUE, true
        )
    }

    /**
     * Posts the query to the username search. A success goes to onSearchUsernameResponse. An error
     * is logged, the spinner is hidden and the list view is shown again with its previous rows.
     */
    fun validateUsername(username: String) {
        val requester = PassThruRequester.get(mActivity)
        requester.post(
            "/mobile/v3/search_username",
            SearchUsernameRequest(username),
            SearchUsernameRequest::class.java,
            SearchUsernameResponse::class.java,
            object : OnNextObserver<SearchUsernameResponse>() {
                override fun onError(e: Throwable) {
                    CLog.e(TAG, "Error occurred during the search of $username", e)
                    mProgressBar!!.visibility = View.GONE
                    mAddFriendListView.visibility = View.VISIBLE
                }

                override fun onNext(response: SearchUsernameResponse) {
                    onSearchUsernameResponse(response)
                }
            }
        )
    }

    @Subscribe
    fun onFriendsLoaded(friends: AppFriends) {
        // A result that is neither successful nor cached keeps the previous list, so
        // existing-friend labels stay in place.
        if (friends.isSuccess || friends.isCached) {
            this.friends = friends.friends
        }
    }

    @Subscribe
    fun onSearchUsernameResponse(response: SearchUsernameResponse) {
        // The spinner is cleared for any response code, but the rows change only on 200.
        mProgressBar!!.visibility = View.GONE
        mAddFriendListView.visibility = View.VISIBLE

        if (response.httpCode == 200) {
            val usernames = ArrayList<String>()
            // Keeps the leading run of results that equal the query ignoring case and stops at the
            // first mismatch. For query "Ana", the results ["ana","ANA","anabel","ana"] give
            // ["ana","ANA"].
            for (username in response.usernames) {
                if (username.lowercase(Locale.getDefault()) == searchString!!.lowercase(Locale.getDefault())) {
                    usernames.add(username)
                } else {
                    break
                }
            }

            // No match: show the typed username without an add button
            if (usernames.isEmpty()) {
                usernames.add(searchString!!)
                mAdapter!!.setIsAddValid(false)
            } else {
                mAnalyticsManager.logTap(SCREEN, getString(R.string.analytics_action_usermatch_matched), null)
                // Adding is allowed since the username exactly matches a search result;
                // the adapter also checks whether that user is already a friend
                mAdapter!!.setIsAddValid(true)
            }

            // The flag is set before the rows are replaced, so notifyDataSetChanged draws every
            // new row with it.
            mAdapter!!.clear()
            mAdapter!!.addAll(usernames)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmStatic
        fun loadFriendsForManager(fragment: AddFriendFragment, manager: FriendManager) {
            fragment.loadFriendsForManager(manager)
        }

        const val TAG = "AddFriendFragment"

        fun newInstance(): AddFriendFragment {
            return AddFriendFragment()
        }
    }

    /**
     * It is an inner class so contains can read the fragment's friends and the click handler can
     * use mActivity and mAnalyticsManager.
     */
    inner class AddFriendAdapter(
        context: Context,
        resource: Int,
        usernames: List<String>
    ) : ArrayAdapter<String>(context, resource, usernames) {
        /**
         * All rows share this flag; while it is false, every add button is hidden.
         */
        private var isAddValid = false
        private var usernames: List<String> = usernames
        private val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var holder: Holder? = null

        /**
         * Compares the username exactly, including case, with each friend's name. An empty friends
         * list always gives false.
         */
        fun contains(username: String): Boolean {
            for (friend in friends) {
                if (username == friend.name) {
                    return true
                }
            }
            return false
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val username = usernames[position]
            val holder: Holder

            // A new row is inflated when there is no view to recycle or the view carries no
            // Holder; otherwise the cached child views are reused.
            if (convertView == null || convertView.tag == null) {
                convertView = mInflater.inflate(R.layout.username_item, parent, false)
                holder = Holder()
                holder.usernameView = convertView.findViewById(R.id.username) as TextView
                holder.addButton = convertView.findViewById(R.id.add_friend_button) as ImageView
                holder.progressBar = convertView.findViewById(R.id.progress_bar) as ProgressBar
                holder.addedView = convertView.findViewById(R.id.user_added_text) as TextView
                convertView.tag = holder
            } else {
                holder = convertView.tag as Holder
            }

            // Rows are recycled, so state left by an earlier username or a pending invite is reset
            // on every bind.
            holder.progressBar.visibility = View.GONE
            holder.addedView.visibility = View.GONE

            if (isAddValid) {
                // The friend check uses this row's username, as the server spells it.
                val shouldAdd = !contains(username)

                if (shouldAdd) {
                    // The text is set while the label stays hidden, so a successful invite only
                    // needs to show it.
                    holder.addedView.setText(R.string.added_friend)
                    holder.addButton.visibility = View.VISIBLE
                } else {
                    holder.addButton.visibility = View.GONE
                    holder.addedView.visibility = View.VISIBLE
                    holder.addedView.setText(R.string.already_friends)
                }
            } else {
                holder.addButton.visibility = View.GONE
            }

            holder.usernameView.text = username
            // The listener captures this bind's username and holder, and the invite is sent for
            // that username.
            holder.addButton.setOnClickListener {
                mAnalyticsManager.logTap(SCREEN, getString(R.string.analytics_action_send_friend_request), null)
                holder.progressBar.visibility = View.VISIBLE

                val cache = DataCache.get()
                // The invite is built inside the manager callback, so it goes out once a
                // FriendManager is delivered.
                cache.friendManager.observe(mActivity) { manager ->
                    val invGroup = InviteFriendRequest(InviteFriendRequest.getInviteeByUsername(username))
                    manager.pushInvite(mActivity, invGroup, object: NetworkCallback<InviteFriendsResponse>() {
                        override fun post(response: InviteFriendsResponse) {
                            // The spinner is hidden on both outcomes; on failure the add button
                            // stays visible so the tap can be repeated.
                            holder.progressBar.visibility = View.GONE
                            if (response.isSuccess) {
                                // Hide add friend button
                                holder.addedView.visibility = View.VISIBLE
                                holder.addButton.visibility = View.GONE
                                mAnalyticsManager.logTap(SCREEN, mActivity.getString(R.string.analytics_action_send_friend_request_success), null)
                            } else {
                                Toast.makeText(mActivity, R.string.add_friend_failed, Toast.LENGTH_SHORT).show()
                                mAnalyticsManager.logTap(SCREEN, mActivity.getString(R.string.analytics_action_send_friend_request_fail), null)
                            }
                        }
                    })
                }
            }
            // It is non-null here: the first branch assigns a view, and the else branch runs only
            // when convertView was not null.
            return convertView!!
        }

        fun setIsAddValid(isAddValid: Boolean) {
            this.isAddValid = isAddValid
        }

        /**
         * It is stored as the row view's tag, so recycled rows skip repeated findViewById calls.
         */
        inner class Holder {
            lateinit var usernameView: TextView
            lateinit var addButton: ImageView
            lateinit var addedView: TextView
            lateinit var progressBar: ProgressBar
        }
    }
}
