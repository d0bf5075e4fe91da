/*
 * Dashboard card that pages through the driving-mileage plans of each entry received, with a page
 * indicator beneath. createView inflates the binding and builds the pager adapter from the unit
 * preference, mileage config and profile expiration date. filterDrivingPlans drops plans whose
 * start lies in the future and stores each entry in mUserDrivingPlanList. updatePagerAdapter
 * pushes that list to the adapter, and toggleNoDataView switches between the pager and a no-data
 * group.
 */
package com.talvario.drivewell.cards.mileagecards.verification

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard
import com.talvario.drivewell.databinding.MileageVerificationCardBinding
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.util.DataCache
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

class MileageVerificationCard : BaseMileageDashboardCard(R.layout.mileage_verification_card) {

    private var viewBinding: MileageVerificationCardBinding? = null
    private var mMileagePagerAdapter: MileageVerificationPageAdapter? = null
    private val mUserDrivingPlanList: MutableList<UserDrivingMileagePlan> = ArrayList()

    override fun createView(): View {
        // The base view is discarded; mCardView is replaced by the binding root at the end.
        super.createView()
        val inflater =
            mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewBinding = MileageVerificationCardBinding.inflate(inflater, mParentlayout, false)
        viewBinding?.mileageVerificationCardTitle?.typeface = Typeface.DEFAULT_BOLD
        val mileageVerificationContent = viewBinding!!.mileageVerificationContent
        val dataCache = DataCache.get()
        // This is null while no profile is loaded, and the adapter then receives null.
        val expirationDate = dataCache.currentProfile.value?.expirationDate
        val isMetric = mActivity.isMilesPreferred()
        val mileageConfig = MileageConfig.getMileageConfig(mActivity)
        mMileagePagerAdapter = MileageVerificationPageAdapter(null, isMetric, mileageConfig, expirationDate)
        mileageVerificationContent.adapter = mMileagePagerAdapter
        viewBinding?.mileagePageIndicator?.setViewPager(mileageVerificationContent)

        // Assigning mCardView makes the base class's card view refer to the inflated binding
        // layout.
        mCardView = viewBinding?.root
        return mCardView
    }

    override fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan) {
        val drivingPlanList = userDrivingMileagePlan.mDrivingPlansList
        if (!drivingPlanList.isNullOrEmpty()) {
            val dateTimeComparator = DateTimeComparator.getInstance()
            val iterator = drivingPlanList.iterator()
            val utcCurrentDateTime = DateTime()
            while (iterator.hasNext()) {
                // A negative compare means the start is after now. A plan starting tomorrow is
                // removed, while one starting now or earlier stays. The list is filtered in place,
                // so it must be mutable.
                if (dateTimeComparator.compare(utcCurrentDateTime, DateTime(iterator.next().startDate)) < 0) {
                    iterator.remove()
                }
            }
            // The same list object, now filtered, is assigned back. Entries with a null or empty
            // list skip filtering but are still added below.
            userDrivingMileagePlan.mDrivingPlansList = drivingPlanList

        }
        // Adds the vehicle's entry, or replaces the one it already has.
        addOrReplace(mUserDrivingPlanList, userDrivingMileagePlan)
    }

    /**
     * Exactly one of the two groups is visible at a time.
     */
    override fun toggleNoDataView(shouldEnableUi: Boolean) {
        if (shouldEnableUi) {
            viewBinding?.noDataViewGroupVerification?.visibility = View.GONE
            viewBinding?.verificationCardViewPagerGroup?.visibility = View.VISIBLE
        } else {
            viewBinding?.noDataViewGroupVerification?.visibility = View.VISIBLE
            viewBinding?.verificationCardViewPagerGroup?.visibility = View.GONE
        }
    }

    override fun updatePagerAdapter() {
        mMileagePagerAdapter?.updateNotifyDataSet(mUserDrivingPlanList)
        // The indicator appears only with two or more entries, so a single entry has nothing to
        // page through.
        if (mUserDrivingPlanList.size > 1) viewBinding?.mileagePageIndicator?.visibility = View.VISIBLE
        else viewBinding?.mileagePageIndicator?.visibility = View.GONE
    }
}
