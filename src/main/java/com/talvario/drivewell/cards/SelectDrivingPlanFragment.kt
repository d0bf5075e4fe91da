/*
 * Shows the driving plans a user can pick from, then either selects a first monthly plan or
 * replaces the current one. onActivityCreated builds the DrivingPlanManager and reads a JSON plan
 * cache from Sp. It reuses that cache only if it was written today; otherwise it fetches plans on
 * an io thread, keeps the eligible ones, sorts them by distance_budget_km, caches them and shows
 * them on the main thread. A tap goes to select or update depending on whether the fragment has
 * arguments, and both paths need mManager to have been set first.
 */
package com.talvario.drivewell.cards

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.SelectDrivingPlanAdapter
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.drivingPlans.DrivingPlanManager
import com.talvario.drivewell.types.drivingPlans.DrivingPlan
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan
import com.talvario.sdk.CLog
import com.talvario.sdk.util.Sp
import com.google.gson.Gson

import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.Date

class SelectDrivingPlanFragment : DwFragment(), SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener, DefaultLifecycleObserver {

    private val gson = Gson()

    /**
     * Shape stored as JSON under DRIVING_PLAN_CACHE_KEY; date is when the list was written and
     * decides whether the cache is still usable.
     */
    class DrivingPlansCache(val plans: List<DrivingPlan>, val date: Date)

    private var mManager: DrivingPlanManager? = null
    private var mAdapter: SelectDrivingPlanAdapter? = null

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super<DwFragment>.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_selectdriving_plan
        mTitleResId = R.string.title_select_a_plan
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val sp = Sp.get()
        mManager = DrivingPlanManager(mModel, mActivity)
        // The cache is used only when the key exists, its value is non-empty and its date falls on
        // today in the device's time zone. Every other case fetches fresh plans, so a cache
        // written yesterday at 23:59 is ignored today.
        if (sp.contains(DRIVING_PLAN_CACHE_KEY)) {
            val cacheJson = sp.getString(DRIVING_PLAN_CACHE_KEY, "")
            if (!TextUtils.isEmpty(cacheJson)) {
                val planCache = gson.fromJson<DrivingPlansCache>(cacheJson, DrivingPlansCache::class.java)

                if (DateUtils.isToday(planCache.date.time)) {
                    showResults(planCache.plans)
                } else {
                    fetchDrivingPlans()
                }
            } else {
                fetchDrivingPlans()
            }
        } else {
            fetchDrivingPlans()
        }
    }

    /**
     * The list is flattened into single plans so filter can drop ineligible ones, then toList
     * gathers them back into one list. An empty result still arrives as a successful empty list,
     * is cached and stays on screen for the rest of the day.
     */
    private fun fetchDrivingPlans() {
        //Getting the list of available plans from API call and populating that information on UI
        mManager!!.drivingPlans
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap { list -> Observable.fromIterable(list) }
                .filter { drivingPlan -> isEligible(drivingPlan) }
                .toList()
                .map { list -> sortPlansByDistance(list) }
                .toMaybe()
                .doAfterSuccess { drivingPlans -> cachePlans(this, drivingPlans) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plansObserver)
    }

    /**
     * Errors are only logged, so a failed fetch leaves the list unset and shows no message.
     */
    private val plansObserver = object : MaybeObserver<List<DrivingPlan>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(plans: List<DrivingPlan>) {
            showResults(plans)
        }
        override fun onError(e: Throwable) {
            CLog.e(TAG, e.message)
        }

        override fun onComplete() {
        }
    }

    private val userDrivingPlanSingleObserver = object : SingleObserver<UserDrivingPlan> {
        override fun onSubscribe(d: Disposable) {
        }

        // Records that a plan now exists, then confirms and leaves the screen; the mActivity check
        // skips the UI steps when the fragment is no longer attached.
        override fun onSuccess(drivingPlan: UserDrivingPlan) {
            Sp.get().edit().putBoolean(DRIVING_PAN_EXIST_KEY, true)
                    .apply()
            if (mActivity != null) {
                Toast.makeText(mActivity, R.string.driving_plan_selected, Toast.LENGTH_LONG).show()
                mActivity.onBackPressed()
            }
        }

        override fun onError(e: Throwable) {
            CLog.e(TAG, e.message)
            if (mActivity != null) {
                Toast.makeText(context, R.string.error_selecting_driving_plan, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun selectMonthlyPlan(plan: DrivingPlan) {
        //When new driving plan is selected
        mManager!!
                .selectMonthlyDrivingPlan(plan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDrivingPlanSingleObserver)
    }

    /**
     * Precondition: arguments must hold a non-null UserDrivingPlan under DRIVING_PAN_EXIST_KEY.
     * newInstance(null) still sets arguments, so it reaches this path, and the !! throws.
     */
    private fun updateMonthlyPlan(drivingPlanId: Int) {
        //When new driving plan is selected
        val currentPlan = arguments!!.getParcelable<UserDrivingPlan>(DRIVING_PAN_EXIST_KEY)!!
        mManager!!
                .updateMonthlyDrivingPlan(currentPlan.id, drivingPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserDrivingPlan> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        CLog.e(TAG, e.message)
                    }

                    override fun onSuccess(userDrivingPlan: UserDrivingPlan) {
                        val sp = Sp.get()
                        val newEditor = sp.edit()
                        // Stores the old and new driving_plan ids side by side, so both are still
                        // readable after this screen closes.
                        newEditor.putInt(OLD_PLAN_KEY, currentPlan.driving_plan)
                        newEditor.putInt(NEW_PLAN_KEY, userDrivingPlan.driving_plan)
                        newEditor.apply()

                        Toast.makeText(mActivity, R.string.driving_plan_updated, Toast.LENGTH_LONG).show()
                        mActivity.onBackPressed()
                    }
                })
    }

    /**
     * Sorts in place before building a new adapter, so cached and fetched lists come out in the
     * same order. The adapter's positions therefore match this sorted list.
     */
    private fun showResults(plans: List<DrivingPlan>) {
        Collections.sort(plans) { a, b -> compareByDistance(a, b) }
        mAdapter = SelectDrivingPlanAdapter(
                context,
                mMarketing,
                plans,
                this,
                mActivity.isMilesPreferred
        )

        val recyclerView = mFragmentView.findViewById<RecyclerView>(R.id.rv_plans)
        recyclerView.adapter = mAdapter

    }

    /**
     * position indexes the adapter's sorted list. With no arguments, as from newInstance(), a
     * first plan is selected; with any arguments, as from newInstance(plan), the current plan is
     * updated to this plan's id.
     */
    override fun onDrivingPlanSelected(position: Int) {
        val drivingPlan = mAdapter!!.drivinglans[position]
        if (arguments == null)
            selectMonthlyPlan(drivingPlan)
        else
            updateMonthlyPlan(drivingPlan.id)
    }

    companion object {
        private const val DRIVING_PLAN_CACHE_KEY = "com.drivewellmileagetrial.drivingapp.app.DRIVING_PLAN_CACHE_KEY"
        const val TAG = "SelectDrivingPlanFragment"
        const val OLD_PLAN_KEY = "com.drivewellmileagetrial.drivingapp.app.OLD_PLAN_KEY"
        const val NEW_PLAN_KEY = "com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY"
        const val DRIVING_PAN_EXIST_KEY = "com.drivewellmileagetrial.drivingapp.app.DRIVING_PAN_EXIST_KEY"

        @JvmStatic
        fun newInstance(): SelectDrivingPlanFragment {
            val fragment = SelectDrivingPlanFragment()
            CLog.v(TAG, "SelectDrivingPlanFragment newInstance")
            return fragment
        }

        @JvmStatic
        fun newInstance(drivingPlan: UserDrivingPlan?): SelectDrivingPlanFragment {
            val fragment = SelectDrivingPlanFragment()
            val args = Bundle()
            args.putParcelable(DRIVING_PAN_EXIST_KEY, drivingPlan)
            fragment.arguments = args
            CLog.v(TAG, "SelectDrivingPlanFragment newInstance")
            return fragment
        }

        private fun isEligible(drivingPlan: DrivingPlan): Boolean {
            return drivingPlan.eligible
        }

        @JvmStatic
        fun compareByDistance(a: DrivingPlan, b: DrivingPlan): Int {
            return a.distance_budget_km.compareTo(b.distance_budget_km)
        }

        /**
         * Sorts the given list in place and returns that same instance, so the list must be
         * mutable.
         */
        private fun sortPlansByDistance(list: List<DrivingPlan>): List<DrivingPlan> {
            Collections.sort(list) { a, b ->
                // sort eligible plans per distance
                compareByDistance(a, b)
            }
            return list
        }

        @JvmStatic
        fun cachePlans(fragment: SelectDrivingPlanFragment, drivingPlans: List<DrivingPlan>) {
            val sp = Sp.get()
            val planCache = DrivingPlansCache(drivingPlans, Date())
            val planCacheJson = fragment.gson.toJson(planCache)
            sp.edit().putString(DRIVING_PLAN_CACHE_KEY, planCacheJson).apply()
        }
    }
}
