/*
 * Shows a list of driving-behaviour streaks in a RecyclerView, using one of two row layouts picked
 * once by the dashboard flag passed to the constructor. onCreateViewHolder inflates either the
 * compact dashboard row or the detailed row, and onBindViewHolder hands the streak at each
 * position to that holder's bindStreak. Both holders call the shared fillStreaks in the base
 * holder, which sets the name, icon and trip counts for the streak's handle and stores a
 * lowercased behaviour name in streakName. The detailed holder then parses the best and current
 * timestamps and fills in distance, duration and date ranges, showing or hiding the total labels;
 * it relies on fillStreaks having set streakName first.
 */
package com.talvario.drivewell.features.streaks.ui.details

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.StreaksItemBinding
import com.talvario.drivewell.databinding.StreaksItemDashBinding
import com.talvario.drivewell.features.streaks.data.model.Streaks.Handle
import com.talvario.drivewell.features.streaks.data.model.Streaks.Streak
import com.talvario.drivewell.util.ConfigUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Adapter for streaks recycler view
 */
class StreaksRecyclerAdapter(private val mStreaks: List<Streak>,
                             private val mContext: Context,
                             private val mIsDashboard: Boolean,
                             private val isMilesPreferred: Boolean = false) : RecyclerView.Adapter<StreaksRecyclerAdapter.StreakBaseViewViewHolder>() {

    override fun getItemCount(): Int {
        return mStreaks.size
    }

    /**
     * Every row gets the same type, because the flag is fixed per adapter; the type only matters
     * for picking the layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mIsDashboard) STREAK_DASHBOARD_VIEW_TYPE else STREAK_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: StreakBaseViewViewHolder, position: Int) {
        holder.bindStreak(mStreaks[position])
    }

    /**
     * Dashboard rows get only name, icon and trip counts; detailed rows also take the miles
     * preference, which they need to scale and label distances.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreakBaseViewViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == STREAK_DASHBOARD_VIEW_TYPE) {
            val binding = StreaksItemDashBinding.inflate(inflater, parent, false)
            StreakDashboardViewHolder(binding)
        } else {
            val binding = StreaksItemBinding.inflate(inflater, parent, false)
            StreakViewHolder(binding, isMilesPreferred)
        }
    }

    companion object {
        const val TAG = "StreaksRecyclerAdapter"
        /**
         * The two view types only need to differ from each other; onCreateViewHolder checks for
         * the dashboard value and treats anything else as the detailed row.
         */
        const val STREAK_VIEW_TYPE = 100
        const val STREAK_DASHBOARD_VIEW_TYPE = 200
    }

    /**
     * Detailed row: fillStreaks covers the shared fields, then the best streak is shown as a
     * closed date range and the current streak as a range ending "today".
     */
    class StreakViewHolder(viewBinding: StreaksItemBinding, private val showMiles: Boolean) : StreakBaseViewViewHolder(viewBinding.root) {
        private val mStreakImage: ImageView = viewBinding.streakImage
        private val mStreakName: TextView = viewBinding.streakName
        private val mNumTripsBest: TextView = viewBinding.numTripsBest
        private val mNumTripsCurrent: TextView = viewBinding.numTripsCurrent
        private var mTotalDistanceTimeBest: TextView = viewBinding.totalDistanceTimeBest
        private var mTotalDistanceTimeCurrent: TextView = viewBinding.totalDistanceTimeCurrent
        /**
         * The two total labels are hidden whenever the matching streak has no data to show.
         */
        private var mBestTotal: TextView = viewBinding.streaksTotalLabel
        private var mCurrentTotal: TextView = viewBinding.streaksTotalCurrentLabel
        private var mTimeframeBest: TextView = viewBinding.timeFrameBest
        private var mTimeframeCurrent: TextView = viewBinding.timeFrameCurrent

        override fun bindStreak(streak: Streak) {
            fillStreaks(streak, mStreakName, mStreakImage, mNumTripsBest, mNumTripsCurrent)

            // fill time frame
            val displayDateFormat = ConfigUtils.getDateFormat(itemView.context, true)

            // The literal 'Z' in this pattern is matched as a character, not read as a zone, so
            // the parser's time zone is set to UTC explicitly.
            val parseDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            parseDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val bestStreak = streak.best
            val currentStreak = streak.current

            // With miles shown, the stored distance is multiplied by 0.62137 before rounding, e.g.
            // 10.0 becomes 6.2137 and is shown as 6; otherwise 10.0 is shown as 10.
            val bestDistance: Int = if(showMiles) (bestStreak.distance * 0.62137).roundToInt() else bestStreak.distance.roundToInt()
            val bestDuration = (bestStreak.duration).roundToInt()

            // Set when either best timestamp fails to parse, which also stops the current streak
            // from being shown, so a row never shows a current streak next to a broken best one.
            var shouldSkipCurrentStreak = false
            var bestStartDate: String? = null
            var bestEndDate: String? = null

            var haveBest = false
            var haveCurrent = false

            val bestStartTs = bestStreak.startTs
            val bestEndTs = bestStreak.endTs

            // Best data is shown only if there is at least one trip and both timestamps exist. The
            // nested try blocks make haveBest true only when both the start and the end parse; a
            // failure on either one leaves it false.
            if (bestStreak.tripCount > 0 && bestStartTs != null && bestEndTs != null) {
                try {
                    bestStartDate = displayDateFormat.format(parseDateFormat.parse(bestStartTs))
                    try {
                        bestEndDate = displayDateFormat.format(parseDateFormat.parse(bestEndTs))
                        haveBest = true
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        shouldSkipCurrentStreak = true
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    shouldSkipCurrentStreak = true
                }
            }

            var currentStartDate: String? = null
            val currentStartTs = currentStreak.startTs
            try {
                // The current streak only needs a start time, since its range always ends at the
                // "today" string; it is skipped when the best streak's dates failed to parse.
                if (!shouldSkipCurrentStreak && currentStreak.tripCount > 0 && currentStartTs != null) {
                    currentStartDate = displayDateFormat.format(parseDateFormat.parse(currentStartTs))
                    haveCurrent = true
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Computed even when there is no current streak, but only used in the haveCurrent
            // branch below; the same 0.62137 scaling applies as for the best distance.
            val currentDistance: Int = if(showMiles) (currentStreak.distance * 0.62137).roundToInt() else currentStreak.distance.roundToInt()
            val currentDuration = (currentStreak.duration).roundToInt()

            if (haveBest) {
                // The format string is chosen to match the unit used for bestDistance, and it is
                // filled with the rounded distance and duration as integers.
                val bestDistanceTimeFormat = itemView.context.getString(if (showMiles) R.string.streaks_distance_time_miles else R.string.streaks_distance_time_km)
                val bestDistanceTimeStr = String.format(bestDistanceTimeFormat,
                        bestDistance, bestDuration)
                mTotalDistanceTimeBest.text = bestDistanceTimeStr

                val bestDate = itemView.context.getString(R.string.streaks_to, bestStartDate, bestEndDate)
                // The range string is parsed as HTML, so markup in the streaks_to resource is
                // rendered rather than shown as text.
                mTimeframeBest.text = Html.fromHtml(bestDate)
                mTimeframeBest.visibility = View.VISIBLE
                mBestTotal.visibility = View.VISIBLE
            } else {
                // With no best streak, the distance line shows a fixed message and the date range
                // and total label are hidden.
                mTotalDistanceTimeBest.setText(R.string.streaks_no_best)
                mTimeframeBest.visibility = View.GONE
                mBestTotal.visibility = View.GONE
            }

            if (haveCurrent) {
                val currentDistanceTimeFormat = itemView.context.getString(if (showMiles) R.string.streaks_distance_time_miles else R.string.streaks_distance_time_km)
                val currentDistanceTimeStr = String.format(
                        currentDistanceTimeFormat,
                        currentDistance, currentDuration)
                mTotalDistanceTimeCurrent.text = currentDistanceTimeStr
                // The current range always uses the localized "today" string as its end date.
                val currentDate = itemView.context.getString(R.string.streaks_to, currentStartDate, itemView.context.getString(R.string.streaks_today))
                mTimeframeCurrent.text = Html.fromHtml(currentDate)
                mTimeframeCurrent.visibility = View.VISIBLE
                mCurrentTotal.visibility = View.VISIBLE
            } else {
                val noStreakString = itemView.context.getString(R.string.streaks_no_current)
                // The "no current streak" message is formatted with streakName, the lowercased
                // behaviour name that fillStreaks stored.
                val currentNoString = String.format(noStreakString, streakName)
                mTotalDistanceTimeCurrent.text = currentNoString
                mTimeframeCurrent.visibility = View.GONE
                mCurrentTotal.visibility = View.GONE
            }
        }
    }

    /**
     * ViewHolder for dashboard streaks screen
     */
    class StreakDashboardViewHolder(viewBinding: StreaksItemDashBinding) : StreakBaseViewViewHolder(viewBinding.root) {
        private val mStreakImage: ImageView = viewBinding.streakImage
        private val mStreakName: TextView = viewBinding.streakName
        private val mNumTripsBest: TextView = viewBinding.numTripsBest
        private val mNumTripsCurrent: TextView = viewBinding.numTripsCurrent

        override fun bindStreak(streak: Streak) {
            fillStreaks(streak, mStreakName, mStreakImage, mNumTripsBest, mNumTripsCurrent)
        }
    }

    abstract class StreakBaseViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by fillStreaks for each known handle and read later by the detailed holder's
         * no-current message.
         */
        lateinit var streakName: String

        abstract fun bindStreak(streak: Streak)

        /**
         * Each known handle maps to its own title, icon and lowercased legend name. Any other
         * handle returns at once, so the name, icon and trip counts are not set and streakName
         * keeps whatever it held before.
         */
        fun fillStreaks(streak: Streak, streakNameText: TextView, streakImage: ImageView,
                        numTripsBest: TextView, numTripsCurrent: TextView) {
            // fill in names and images
            when (streak.handle) {
                Handle.ACCELERATION -> {
                    streakNameText.setText(R.string.dash_streak_no_acceleration)
                    streakImage.setImageResource(R.drawable.streak_accel)
                    // Lowercased with the device locale so the name reads naturally when placed
                    // inside a sentence.
                    streakName = itemView.context.getString(R.string.mapTripLegendAcceleration).lowercase(Locale.getDefault())
                }
                Handle.BRAKING -> {
                    streakNameText.setText(R.string.dash_streak_no_braking)
                    streakImage.setImageResource(R.drawable.streak_braking)
                    streakName = itemView.context.getString(R.string.mapTripLegendBraking).lowercase(Locale.getDefault())
                }
                Handle.SPEEDING -> {
                    streakNameText.setText(R.string.dash_streak_no_speeding)
                    streakImage.setImageResource(R.drawable.streak_speeding)
                    streakName = itemView.context.getString(R.string.mapTripLegendSpeeding).lowercase(Locale.getDefault())
                }
                Handle.CORNERING -> {
                    streakNameText.setText(R.string.dash_streak_no_cornering)
                    streakImage.setImageResource(R.drawable.streak_cornering)
                    streakName = itemView.context.getString(R.string.mapTripLegendCornering).lowercase(Locale.getDefault())
                }
                Handle.DISTRACTION -> {
                    streakNameText.setText(R.string.dash_streak_no_distraction)
                    streakImage.setImageResource(R.drawable.streak_phone)
                    streakName = itemView.context.getString(R.string.mapTripLegendPhoneMotion).lowercase(Locale.getDefault())
                }
                else -> {
                    return // streakName not initialized
                }
            }

            val bestStreaks = streak.best

            // The trip count is passed both as the plural quantity and as the format argument,
            // e.g. 1 picks the singular form and 5 the plural, with the number placed in the text.
            numTripsBest.text = itemView.context.resources.getQuantityString(R.plurals.dash_streak_numtrips,
                    bestStreaks.tripCount, bestStreaks.tripCount)

            val currentStreaks = streak.current

            // The current trip count uses the same plural resource, so it reads the same way as
            // the best count.
            numTripsCurrent.text = itemView.context.resources.getQuantityString(R.plurals.dash_streak_numtrips,
                    currentStreaks.tripCount, currentStreaks.tripCount)
        }
    }
}
