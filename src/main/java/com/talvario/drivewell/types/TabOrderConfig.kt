/*
 * Builds four parallel lists for the main tabs: titles, icon resource ids, selected icon ids and
 * fragment tags, with one shared index per tab. getConfig clears the lists and reads a JSON array
 * of tab ids from ConfigUtils, then fills the lists in that order. When the value is empty, it
 * fills them from resource arrays instead. The constructor runs getConfig once, and the companion
 * keeps one shared instance built with the first context passed to get.
 */
package com.talvario.drivewell.types

import android.content.Context
import android.content.res.TypedArray
import com.talvario.drivewell.R
import com.talvario.drivewell.util.ConfigUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TabOrderConfig(context: Context) {
    private val titlesArrayList: ArrayList<String> = ArrayList()
    private val iconsArrayList: ArrayList<Int> = ArrayList()
    private val selectedIconsArrayList: ArrayList<Int> = ArrayList()
    private val fragmentsArrayList: ArrayList<String> = ArrayList()
    private lateinit var tabOrderArray: ArrayList<String>

    /**
     * The getters return the live lists, not copies, so a later getConfig or refreshConfig changes
     * what earlier callers hold.
     */
    fun getFragments(): ArrayList<String> {
        return fragmentsArrayList
    }

    fun getIcons(): ArrayList<Int> {
        return iconsArrayList
    }

    fun getSelectedIcons(): ArrayList<Int> {
        return selectedIconsArrayList
    }

    fun getTabTitles(): ArrayList<String> {
        return titlesArrayList
    }

    /**
     * Copies each resource id, using -1 for an entry that is not a resource, and then recycles the
     * TypedArray, so it must not be read after this call.
     */
    private fun populateTabIcons(tabArrayList: ArrayList<Int>, tabsArray: TypedArray) {
        (0 until tabsArray.length()).mapTo(tabArrayList) { tabsArray.getResourceId(it, -1) }
        tabsArray.recycle()
    }

    private fun setConfigValues(context: Context) {
        // Each known id appends one item to all four lists, which keeps their indices aligned. An
        // unknown or differently cased id, such as "crashassist", is skipped and gets no tab. For
        // ["triplist","more"], index 0 becomes TripListFragment and index 1 becomes MoreFragment.
        tabOrderArray.forEach {
            when (it) {
                "dashboard" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_dashboard))
                    iconsArrayList.add(R.drawable.dashboard)
                    selectedIconsArrayList.add(R.drawable.dashboard_highlight)
                    fragmentsArrayList.add("DashboardFragment")
                }
                "profile" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_profile))
                    iconsArrayList.add(R.drawable.profile)
                    selectedIconsArrayList.add(R.drawable.profile_highlight)
                    fragmentsArrayList.add("ProfileFragment")
                }
                "leaderboard" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_leaderboard))
                    iconsArrayList.add(R.drawable.leaderboard)
                    selectedIconsArrayList.add(R.drawable.leaderboard_highlight)
                    fragmentsArrayList.add("VariableLeaderboardFragment")
                }
                "triplist" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_trip_list))
                    iconsArrayList.add(R.drawable.trips)
                    selectedIconsArrayList.add(R.drawable.trips_highlight)
                    fragmentsArrayList.add("TripListFragment")
                }
                "crashAssist" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_crashAssist))
                    iconsArrayList.add(R.drawable.crash_assist)
                    selectedIconsArrayList.add(R.drawable.crash_assist_highlight)
                    fragmentsArrayList.add("CrashAssistFragment")
                }
                "more" -> {
                    titlesArrayList.add(context.resources.getString(R.string.menu_more))
                    iconsArrayList.add(R.drawable.hamburger)
                    selectedIconsArrayList.add(R.drawable.hamburger_highlight)
                    fragmentsArrayList.add("MoreFragment")
                }
            }
        }
    }

    private fun setDefaultValues(context: Context) {
        // Here index alignment relies on the four resource arrays having the same length and
        // order.
        titlesArrayList.addAll(context.resources.getStringArray(R.array.tab_titles))
        fragmentsArrayList.addAll(context.resources.getStringArray(R.array.tab_fragment_tags))
        populateTabIcons(iconsArrayList, context.resources.obtainTypedArray(R.array.tab_icons))
        populateTabIcons(selectedIconsArrayList, context.resources.obtainTypedArray(R.array.tab_icons_selected))
    }

    fun getConfig(context: Context) {
        val key_tab_order = context.resources.getString(R.string.mobile_config_key_main_tab_order)
        val tabOrderString = ConfigUtils.getConfigValue(key_tab_order, "")
        // Clearing first keeps a repeat call from appending a second set of tabs after the old
        // ones.
        resetVariables()
        if (tabOrderString.isNotEmpty()) {
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // The TypeToken passes the generic ArrayList<String> type to Gson. Text that is not
            // valid JSON makes fromJson throw, which leaves the lists empty.
            tabOrderArray = Gson().fromJson(tabOrderString, listType)
            setConfigValues(context)
        } else {
            setDefaultValues(context)
        }
    }

    private fun resetVariables() {
        titlesArrayList.clear()
        iconsArrayList.clear()
        selectedIconsArrayList.clear()
        fragmentsArrayList.clear()
    }

    fun refreshConfig(context: Context) {
        // Acts on the shared instance in the companion, whichever instance it is called on, and
        // does nothing if get has not yet run.
        tabOrderConfig?.getConfig(context)
    }

    /**
     * This block must stay below the list fields, because Kotlin runs initializers in declaration
     * order and getConfig needs the lists to exist.
     */
    init {
        getConfig(context)
    }

    companion object {
        private var tabOrderConfig: TabOrderConfig? = null

        // Creates the shared instance on first use
        @JvmStatic
        fun get(context: Context): TabOrderConfig {
            // Later calls ignore their context argument and return the instance built with the
            // first one.
            if (tabOrderConfig == null)
                tabOrderConfig = TabOrderConfig(context)
            return tabOrderConfig as TabOrderConfig
        }
    }
}
