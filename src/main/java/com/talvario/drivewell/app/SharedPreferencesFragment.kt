/*
 * Lists boolean preferences as key/switch rows and writes toggles back to whichever store holds
 * each key. onActivityCreated first reads five fixed keys through Sp into a map. initPrefs then
 * loads three SharedPreferences stores and adds the account-deletion flag from AppPrefs. Finally
 * the adapter copies the map's entries. That order matters: the map must exist before initPrefs
 * writes to it, and every entry must be present before the adapter takes its copy.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.talvario.sdk.util.Sp

public class SharedPreferencesFragment : DwFragment() {

    /**
     * These three stores stay null when no context was available in initPrefs. In that case switch
     * clicks change only the in-memory values.
     */
    private var mSP : SharedPreferences? = null
    private var mAppPrefs : SharedPreferences? = null
    private var mRetainedAppPrefs : SharedPreferences? = null

    private var mAdapter: SharedPreferenceAdapter? = null


    private lateinit var mSharedPreferences: HashMap<String, Boolean>
    private lateinit var mListView : ListView
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mLayoutResId = R.layout.fragment_shared_preferences
        mTitleResId = R.string.menu_shared_preferences
    }

    /**
     * These keys are read with a default of true, so a key never stored still shows as on.
     */
    private val sSharedPreferencesKeys = listOf<String>(
            "PREF_SHOULD_SHOW_WELCOME_DIALOG",
            "PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG",
            "PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG",
            "PREF_IS_USER_FIRST_SESSION",
            "PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG")

    private fun addAppPrefs() {
        // Read with a default of false. The !! depends on initPrefs assigning mAppPrefs just
        // before calling this.
        mSharedPreferences.put("REQUESTED_ACCOUNT_DELETION_KEY", mAppPrefs!!.getBoolean("REQUESTED_ACCOUNT_DELETION_KEY", false));
    }

    private fun initPrefs(ctx : Context?) {
        if (ctx == null) return

        mSP = Sp.get(ctx)
        mAppPrefs = AppPrefs.get(ctx)
        mRetainedAppPrefs = AppPrefs.getRetainedSp()
        addAppPrefs()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        CLog.v(TAG, "onActivityCreated")

        // Must be created before initPrefs, since addAppPrefs puts into this map.
        mSharedPreferences = HashMap()

        for (key in sSharedPreferencesKeys) {
            val hasPref = Sp.getBooleanPreference(Sp.get(), key, true)
            mSharedPreferences.put(key, hasPref)
        }

        initPrefs(context)

        mListView = mFragmentView!!.findViewById(R.id.shared_preferences_list)

        // The adapter snapshots the entries now, and rows follow HashMap iteration order rather
        // than the key list's order.
        mAdapter = SharedPreferenceAdapter(mActivity, mSharedPreferences)
        mListView.setAdapter(mAdapter)

    }

    inner class SharedPreferenceAdapter(context: Context, sharedPreferences: HashMap<String, Boolean>):
            BaseAdapter() {

        val mContext : Context = context
        private val mData: MutableList<MutableMap.MutableEntry<String, Boolean>> = ArrayList()

        override fun getItem(position: Int): MutableMap.MutableEntry<String, Boolean> {
            return mData[position]
        }

        override fun getItemId(postion: Int): Long {
            return postion.toLong()
        }

        override fun getCount(): Int {
            return mData.size
        }

        init {
            mData.addAll(sharedPreferences.entries)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view : View? = convertView
            // A recycled row is reused; only a new row is inflated.
            if (view == null) {
                val layoutInflater =
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = layoutInflater.inflate(R.layout.shared_preference_item, parent, false)
            }

            val item = getItem(position)

            val key : TextView = view!!.findViewById(R.id.shared_preference_key)
            val value : Switch = view.findViewById(R.id.shared_preference_value)
            key.text = item.key
            value.isChecked = item.value

            // The listener is replaced on every bind, so a recycled switch always acts on the
            // entry it currently shows.
            value.setOnClickListener(object: View.OnClickListener {
                override fun onClick(clickedView: View?) {
                    val sp = mSP
                    val appPrefs = mAppPrefs
                    val retainedAppPrefs = mRetainedAppPrefs
                    val key = item.key
                    // The entry comes from the HashMap, so setValue also updates
                    // mSharedPreferences.
                    item.setValue(value.isChecked)
                    // The first store that already contains the key wins: Sp, then AppPrefs, then
                    // the retained store. A key in none of them, such as a first-run default, is
                    // changed in memory only.
                    if (sp != null && sp.contains(key)) {
                        sp!!.edit().putBoolean(key, value.isChecked).apply()
                    } else if (appPrefs != null && appPrefs.contains(key)) {
                        appPrefs!!.edit().putBoolean(key, value.isChecked).apply()
                    } else if (retainedAppPrefs != null && retainedAppPrefs.contains(key)) {
                        retainedAppPrefs!!.edit().putBoolean(key, value.isChecked).apply()
                    }
                }
            })


            return view
        }

    }

    public companion object {
        public const val TAG = "SharedPreferencesFragment"

        @JvmStatic
        public fun newInstance() : SharedPreferencesFragment {

            val returnFragment = SharedPreferencesFragment()
            CLog.v(TAG, "SharedPreferencesFragment newInstance")
            return returnFragment
        }
    }

}
