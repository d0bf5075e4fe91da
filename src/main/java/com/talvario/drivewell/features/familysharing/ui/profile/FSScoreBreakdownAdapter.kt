/*
 * Fills a score breakdown layout with one trip's star ratings, and also returns the same ratings
 * by name to the base adapter. The init block caches the app model, the trip and the account's TW
 * scoring flag, and sets showMiles from the app's distance preference. fillViews reads that flag
 * to fill either three rows (night, smoothness, roads) or five rows (braking, acceleration,
 * cornering, speeding, and phone motion or distraction). Each row goes through fillView, which
 * picks one of three rating bars by the value's band. scoreValue uses the same score lookups,
 * keyed by string.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.BaseScoreBreakdownAdapter
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.Model
import com.talvario.sdk.types.UserTransportationMode

/**
 * Takes the trip to show and the app object, which is passed to the base adapter and supplies the
 * model and the miles preference.
 */
class FSScoreBreakdownAdapter(
    val driveObj: DriveObj,
    val mActivity: DwApp,
) : BaseScoreBreakdownAdapter(mActivity) {
    val mModel: Model
    val mTrip: DriveObj
    /**
     * Read once in init from the account manager, so a change of scoring mode is only seen by a
     * new adapter instance.
     */
    val mIsTwScoring: Boolean

    /**
     * A null score becomes defaultScore; every caller here passes -1, which fillView treats as no
     * rating and shows as text.
     */
    private fun scoreIfNull(score: Float?, defaultScore: Float) =
        score ?: defaultScore


    /**
     * Finds the key label, three rating bars and a value text inside one row, sets the label from
     * keyStringRes, then shows one bar or the value text based on the trip label and the value.
     */
    override fun fillView(tripScoreView: View, keyStringRes: Int, value: Float) {
        val key = tripScoreView?.findViewById<View>(R.id.scoreBreakdownRatingKey) as TextView
        key.text = mContext.getString(keyStringRes)
        val rateBar =
            tripScoreView.findViewById<View>(R.id.scoreBreakdownValueRatingBar) as RatingBar
        val rateBarLow =
            tripScoreView.findViewById<View>(R.id.scoreBreakdownValueRatingBarLow) as RatingBar
        val rateBarMedium =
            tripScoreView.findViewById<View>(R.id.scoreBreakdownValueRatingBarMedium) as RatingBar
        val valueView =
            tripScoreView.findViewById<View>(R.id.scoreBreakdownValueTextView) as TextView
        // A non-driving trip label overrides the value: the row shows the low bar at zero stars,
        // so even a value of 4 shows an empty low bar.
        if (Utils.isTransportationLabelNonDriving(FamilyUtils.getEffectiveLabel(mTrip))) {
            rateBarLow.rating = 0.0f
            valueView.visibility = View.INVISIBLE
            rateBar.visibility = View.INVISIBLE
            rateBarMedium.visibility = View.INVISIBLE
            rateBarLow.visibility = View.VISIBLE
        } else if (value >= 0.0f) {
            // The bands include their upper limit: a value equal to RATING_LOW uses the low bar,
            // and one equal to RATING_MEDIUM uses the medium bar. Anything above uses the main
            // bar, and the other two bars and the value text are hidden.
            if (value <= DwApp.RATING_LOW) {
                rateBarLow.rating = value
                valueView.visibility = View.INVISIBLE
                rateBar.visibility = View.INVISIBLE
                rateBarMedium.visibility = View.INVISIBLE
                rateBarLow.visibility = View.VISIBLE
            } else if (value <= DwApp.RATING_MEDIUM) {
                rateBarMedium.rating = value
                valueView.visibility = View.INVISIBLE
                rateBar.visibility = View.INVISIBLE
                rateBarLow.visibility = View.INVISIBLE
                rateBarMedium.visibility = View.VISIBLE
            } else {
                rateBar.rating = value
                valueView.visibility = View.INVISIBLE
                rateBarMedium.visibility = View.INVISIBLE
                rateBarLow.visibility = View.INVISIBLE
                rateBar.visibility = View.VISIBLE
            }
        } else {
            // Negative values, such as the -1 for a missing score, show the value text and hide
            // the main bar; the low and medium bars keep the visibility they already had.
            valueView.visibility = View.VISIBLE
            rateBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Rows are found by the fixed ids scoreBreakdown1 to scoreBreakdown5, so the layout must
     * contain all five even when TW mode fills only three.
     */
    fun fillViews(layout: View) {
        if (mIsTwScoring) {
            val streetName3: View = layout.findViewById(R.id.scoreBreakdown1)
            fillView(streetName3, R.string.scoreBreakdownKeyNight,
                scoreIfNull(mTrip.starRatingNight.toFloat(), -1.0f)
            )
            val streetName4: View = layout.findViewById(R.id.scoreBreakdown2)
            fillView(streetName4, R.string.scoreBreakdownKeySmoothness,
                scoreIfNull(mTrip.starRatingSmoothness.toFloat(), -1.0f)
            )
            val streetName5: View = layout.findViewById(R.id.scoreBreakdown3)
            fillView(streetName5, R.string.scoreBreakdownKeyRoads,
                scoreIfNull(mTrip.starRatingRoads.toFloat(), -1.0f)
            )
            // In TW mode, rows 4 and 5 are set to GONE so they take no space, and the method
            // returns before the five-row branch.
            layout.findViewById<View>(R.id.scoreBreakdown4).visibility = View.GONE
            layout.findViewById<View>(R.id.scoreBreakdown5).visibility = View.GONE
            return
        }

        val streetName6: View = layout.findViewById(R.id.scoreBreakdown1)
        fillView(streetName6, R.string.scoreBreakdownKeyBreaking,
            scoreIfNull(mTrip.starRatingBrake.toFloat(), -1.0f)
        )
        val streetName7: View = layout.findViewById(R.id.scoreBreakdown2)
        fillView(streetName7, R.string.scoreBreakdownKeyAccel,
            scoreIfNull(mTrip.starRatingAccel.toFloat(), -1.0f)
        )
        val streetName: View = layout.findViewById(R.id.scoreBreakdown3)
        fillView(streetName, R.string.scoreBreakdownKeyCornering,
            scoreIfNull(mTrip.starRatingTurn.toFloat(), -1.0f)
        )
        val streetName2: View = layout.findViewById(R.id.scoreBreakdown4)
        fillView(streetName2, R.string.scoreBreakdownKeySpeeding,
            scoreIfNull(mTrip.starRatingSpeeding.toFloat(), -1.0f)
        )
        // The phone motion score is forced to 0 for trips labelled DRIVER_NO_DISTRACTION;
        // scoreValue applies the same rule, so both paths agree.
        var score = if (FamilyUtils.getEffectiveLabel(mTrip) == UserTransportationMode.DRIVER_NO_DISTRACTION) {
            0.0f
        } else {
            mTrip.starRatingPhoneMotion
        }
        // Both branches fill row 5 with the same score; only the row's label changes with the
        // premium distraction setting.
        if (!isPremiumDistractionEventsEnabled) {
            val streetName8: View = layout.findViewById(R.id.scoreBreakdown5)
            fillView(streetName8, R.string.scoreBreakdownKeyPhoneMotion,
                scoreIfNull(score.toFloat(), -1.0f)
            )
        } else {
            val streetName9: View = layout.findViewById(R.id.scoreBreakdown5)
            fillView(streetName9, R.string.scoreBreakdownKeyDistraction,
                scoreIfNull(score.toFloat(), -1.0f)
            )
        }
    }

    /**
     * Returns a score by key, with the same sources and phone motion rule as fillViews; unknown
     * keys, including night, smoothness and roads, return -1.
     */
    override fun scoreValue(scoreName: String): Float {
        return when (scoreName) {
            "speeding" -> scoreIfNull(mTrip.starRatingSpeeding.toFloat(), -1.0f)

            "cornering" -> scoreIfNull(mTrip.starRatingTurn.toFloat(), -1.0f)

            "phoneMotion" -> if (FamilyUtils.getEffectiveLabel(mTrip) == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                0.0f
            } else {
                scoreIfNull(mTrip.starRatingPhoneMotion.toFloat(), -1.0f)
            }

            "acceleration" -> scoreIfNull(mTrip.starRatingAccel.toFloat(), -1.0f)

            "braking" -> scoreIfNull(mTrip.starRatingBrake.toFloat(), -1.0f)

            else -> -1.0f
        }
    }

    /**
     * Runs after the constructor properties are set; mModel must be assigned before the account
     * manager is read from it.
     */
    init {
        mModel = mActivity.model
        mTrip = driveObj
        val accountManager = mModel.accountManager
        mIsTwScoring = accountManager.isTwScoring
        showMiles = mActivity.isMilesPreferred
    }
}
