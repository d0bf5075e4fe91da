/*
 * Builds one ViewPager page per user mileage plan, showing the vehicle title, the trial distance
 * target, the end date, the days remaining and a bar whose width is the driven distance scaled
 * against the trial distance. Pages are inflated fresh in instantiateItem and removed in
 * destroyItem. Because getItemPosition returns POSITION_NONE, every page is rebuilt after
 * updateNotifyDataSet replaces the list. Sizing the bar waits for a layout pass so that its
 * measured width is known.
 */
package com.talvario.drivewell.cards.mileagecards.verification

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.databinding.ItemMileageVerificationBinding
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.managers.models.VehicleDrivingPlan
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog

import androidx.core.graphics.drawable.DrawableCompat

import kotlin.math.roundToInt

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class MileageVerificationPageAdapter(
        list: List<UserDrivingMileagePlan>?,
        private val mIsMilesPreferred: Boolean,
        private val mMileageConfig: MileageConfig,
        private val expirationDate: Date?) : PagerAdapter() {

    private val mDateTimeFormatter = DateTimeFormat.forPattern("MMMM d")
    /**
     * Holds the adapter's own copy of the plans; a null constructor list leaves it empty, so
     * getCount returns zero.
     */
    private val mUserDrivingPlans = mutableListOf<UserDrivingMileagePlan>()

    init {
        if (list != null) {
            mUserDrivingPlans.addAll(list)
        }
    }

    private fun getFormatEndDate(endDate: DateTime): String {
        return mDateTimeFormatter.print(endDate)
    }

    internal fun getNumberFormat(value: Int): String {
        // Formats with US grouping whatever the device locale, e.g. 12345 becomes "12,345".
        return NumberFormat.getNumberInstance(Locale.US).format(value.toLong())
    }

    /**
     * Sums each vehicle's distance in the unit chosen by mIsMilesPreferred, so the total is in the
     * same unit as trialMileage.
     */
    private fun getTotalDistance(vehicleDrivingPlanList: List<VehicleDrivingPlan>) =
            vehicleDrivingPlanList.sumOf { it.getDistanceDriven(mIsMilesPreferred) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return mUserDrivingPlans.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-instantiates all pages instead of keeping the old views.
        return PagerAdapter.POSITION_NONE
    }

    fun updateNotifyDataSet(list: List<UserDrivingMileagePlan>?) {
        // A null or empty list is only logged and otherwise ignored, so the pages already shown
        // stay as they were.
        if (!list.isNullOrEmpty()) {
            mUserDrivingPlans.clear()
            mUserDrivingPlans.addAll(list)
            notifyDataSetChanged()
            return
        }
        CLog.e(TAG, "Mileage value sent to adapter is null")
    }

    /**
     * The config holds the trial distance in kilometres; it is converted with Utils.getAsMiles
     * when miles are preferred and returned unchanged otherwise.
     */
    private val trialMileage: Double
        get() {
            return if (mIsMilesPreferred) {
                val trialMileageKms = Utils.getAsMiles(mMileageConfig.trialMileageKms.toDouble())
                trialMileageKms
            } else {
                mMileageConfig.trialMileageKms.toDouble()
            }
        }

    private fun getView(container: ViewGroup, view: ViewGroup): ViewGroup {
        container.addView(view)
        return view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): ViewGroup {
        val context = container.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemVerificationBinding = ItemMileageVerificationBinding.inflate(inflater, container, false)
        val view = itemVerificationBinding.root
        val userPlan = mUserDrivingPlans[position]
        val drivingPlans = userPlan.mDrivingPlansList
        val mileageProgressBar = itemVerificationBinding.mileageProgressBar
        val progressView = itemVerificationBinding.progress
        itemVerificationBinding.itemVerificationCardTitle.setTypeface(Typeface.DEFAULT_BOLD)
        itemVerificationBinding.itemVerificationCardTitle.text = context.getString(R.string.mileage_pattern, userPlan.mVehicleName)
        // With no driving plans the page shows only the title; the distance, date and progress
        // views keep their layout defaults.
        if (drivingPlans == null || drivingPlans.isEmpty()) {
            return getView(container, view)
        }

        val totalDistanceDriven = getTotalDistance(drivingPlans)

        val trialDistanceView = itemVerificationBinding.trialKms
        trialDistanceView.setTypeface(trialDistanceView.getTypeface(), Typeface.BOLD)

        // Joda treats a null instant as the current time, so a null expirationDate yields now.
        val endDateTime = DateTime(expirationDate)
        val dateTimeComparator = DateTimeComparator.getInstance()
        val currentDateTime = DateTime()
        val endDateLabel = itemVerificationBinding.earnedSavings
        // Once the end date is earlier than now, the page stops after the title, leaving the end
        // date, days remaining, trial distance and bar unset.
        if (dateTimeComparator.compare(endDateTime, currentDateTime) < 0) {
            // mile verification time is done
            return getView(container, view)
        }

        endDateLabel.setText(R.string.end_date_label)
        val endDate = itemVerificationBinding.earnedSavingsDates
        endDate.text = getFormatEndDate(endDateTime)

        val daysRemaining = itemVerificationBinding.daysRemainingValue
        daysRemaining.setTypeface(daysRemaining.getTypeface(), Typeface.BOLD)
        daysRemaining.text = Utils.getDaysRemaining(DateTime(), endDateTime)

        val trialMileage = trialMileage
        // The label shows the rounded whole number, while the bar is scaled by the unrounded
        // value.
        val trialMileageKms = trialMileage.roundToInt()
        val maxValue = trialMileage
        trialDistanceView.text = getNumberFormat(trialMileageKms)
        drawProgress(itemVerificationBinding, progressView, mileageProgressBar, maxValue, context, this, totalDistanceDriven)

        return getView(container, view)
    }

    private fun drawProgress(itemVerificationBinding: ItemMileageVerificationBinding, progressView: TextView, mileageProgressBar: FrameLayout,
                             maxValue: Double, context: Context, mileageVerificationPagerAdapter: MileageVerificationPageAdapter,
                             totalDistanceDriven: Double) {
        // Zero or negative driven distance shows the no-drives view instead of the bar.
        if (totalDistanceDriven <= 0.0) {
            itemVerificationBinding.noDrives.visibility = View.VISIBLE
        } else if (totalDistanceDriven > 0.0) {
            progressView.visibility = View.VISIBLE
            mileageProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the sizing run only once, on the first
                    // layout pass, when the bar's width has been measured.
                    mileageProgressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    // Scales the bar's width by driven over trial distance, e.g. 300 driven of
                    // 1000 on a 600 px bar gives 180 px; past the trial distance it exceeds the
                    // bar's width.
                    val width = (totalDistanceDriven * mileageProgressBar.width / maxValue).toInt()
                    val minWidth = context.resources.getDimension(R.dimen.mileage_progress_min_width).toInt()
                    val parentWidth = mileageProgressBar.width
                    val kmsProcessText = mileageVerificationPagerAdapter.getNumberFormat(totalDistanceDriven.roundToInt())
                    progressView.text = kmsProcessText
                    // The minimum width keeps a short bar wide enough to stay visible with its
                    // label.
                    progressView.width = Math.max(minWidth, width)
                    // Reaching or passing the trial distance tints the progress background red;
                    // mutate keeps the tint off other views that share the same drawable.
                    if (width >= parentWidth) {
                        val tintedBGDrawable = progressView.background.mutate()
                        DrawableCompat.setTint(tintedBGDrawable, context.resources.getColor(R.color.red))
                    }
                }
            })
        }
    }

    companion object {
        private const val TAG = "MileageVerificationPagerAdapter"
    }
}
