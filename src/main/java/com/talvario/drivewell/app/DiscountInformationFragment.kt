/*
 * Shows the user's projected discount on a card. onActivityCreated fetches the discount manager
 * singleton and the projected_discount card, styles the card body and calls the applyAboutDiscount
 * hook. Each onResume reads the manager's current discount and builds userDiscountDisplayText,
 * then writes that text into the card body. The open methods form a template that subclasses can
 * override to change the default text, the formatting, the styling or the extra content. Screen
 * analytics are logged as started on resume and as stopped on pause, under SCREEN.
 */
package com.talvario.drivewell.app

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.discount.Discount
import com.talvario.drivewell.discount.DiscountInformationManager
import com.talvario.drivewell.util.DiscountUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault

/**
 * Class Responsible for Discount Info and showing that to user.
 *
 * */
open class DiscountInformationFragment : DwFragment() {
    protected var discountData: Discount? = null
    protected var userDiscountDisplayText: String? = null
    protected lateinit var projectedDiscountView: View
    protected lateinit var discountManager: DiscountInformationManager
    /**
     * Analytics screen for this view; it is a var so that a subclass can report under a different
     * screen.
     */
    protected var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.DISCOUNT

    /**
     * The LifecycleOwner callbacks are left empty; this fragment reacts through the Fragment
     * lifecycle methods below.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout and title are chosen here, before view creation, so that the DwFragment
        // fields hold them when the view is built.
        mLayoutResId = R.layout.fragment_discount
        mTitleResId = R.string.discount
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        discountManager = DiscountInformationManager.getInstance()
        // Needs mFragmentView already inflated, so this lookup must stay after
        // super.onActivityCreated.
        projectedDiscountView = mFragmentView.findViewById(R.id.projected_discount)
        projectedDiscountView.findViewById<TextView>(R.id.title).setText(R.string.projected_discount_card)
        setupView()
        applyAboutDiscount()
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // The discount is read again on every resume, so a value that changed while the screen was
        // hidden is shown on return.
        discountData = discountManager.discount
        // The default text is assigned first, so a null discount still leaves displayable text
        // rather than the previous value.
        assignDefaultValues()
        if (discountData != null) {
            assignActualValues()
        }
        updateDiscountValues()
    }

    open fun assignDefaultValues() {
        userDiscountDisplayText = mActivity.getString(R.string.discount_default_value)
    }

    open fun assignActualValues() {
        // Only called after the null check in onResume, which is why the non-null assertion holds
        // here.
        userDiscountDisplayText = DiscountUtils.getDiscountValues(mActivity, discountData!!, false)
    }

    open fun setupView() {
        // Body styling is done once per view creation; the text itself is refreshed separately in
        // updateDiscountValues.
        projectedDiscountView.findViewById<TextView>(R.id.body).setTextColor(resources.getColor(R.color.discount_value_text_color))
        projectedDiscountView.findViewById<TextView>(R.id.body).textSize = 48f
        projectedDiscountView.findViewById<TextView>(R.id.body).setTypeface(null, Typeface.BOLD)
    }

    open fun updateDiscountValues() {
        projectedDiscountView.findViewById<TextView>(R.id.body).text = userDiscountDisplayText
    }

    /**
     * No-op hook called at the end of onActivityCreated, for subclasses that add more discount
     * content.
     */
    open fun applyAboutDiscount() {}

    companion object {
        const val TAG = "DiscountInformationFragment"

        @JvmStatic
        fun newInstance(): DiscountInformationFragment {
            val fragment = DiscountInformationFragment()
            CLog.v(TAG, "DiscountInformationFragment newInstance")
            return fragment
        }
    }
}
