/*
 * Builds the dashboard's bottom card from a view binding and refills its title and HTML body from
 * marketing materials on each dashboard resume. createView inflates the binding, picks out its two
 * text views and installs the binding root as mCardView. configureUI then resolves the two
 * marketing keys and writes the texts, with links in the body made clickable.
 */
package com.talvario.drivewell.cards

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DashboardFragment
import com.talvario.drivewell.databinding.DashboardFooterCardBinding

open class DashboardFooterCardManager() :
    DashboardCardManager(R.layout.dashboard_footer_card) {

    companion object {
        const val TAG = "DashboardFooterCardManager"
    }

    private var viewBinding: DashboardFooterCardBinding? = null
    private var cardTitle: TextView? = null
    private var cardFooter: TextView? = null
    /**
     * Keys resolved by configureUI. A key that resolves to nothing leaves an empty title or body.
     */
    val GENERIC_BOTTOM_TITLE_KEY = "GENERIC_BOTTOM_TITLE"
    val GENERIC_BOTTOM_TEXT_KEY = "GENERIC_BOTTOM_TEXT"

    /**
     * Reads the text views from the binding, so it must follow the inflate in createView. Before
     * that both stay null and configureUI changes nothing.
     */
    private fun setupView() {
        cardTitle = viewBinding?.cardTitle
        cardFooter = viewBinding?.bodyText
        cardTitle?.typeface = Typeface.DEFAULT_BOLD
    }


    fun configureUI() {
        cardTitle?.let {
            val mm = mMarketing.resolve(GENERIC_BOTTOM_TITLE_KEY)
            val title: String = mm?.text ?: ""
            it.text = title
        }

        // also sets up link handling and hands back the same view for let to fill. A null
        // cardFooter skips both.
        cardFooter?.also {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setLinkTextColor(mActivity.resources.getColor(R.color.footer_card_link_color))
        }?.let {
            val body = mMarketing.resolve(GENERIC_BOTTOM_TEXT_KEY)?.html ?: ""
            // The parsed HTML keeps its links as spans, which the LinkMovementMethod set above
            // makes clickable.
            it.text = Html.fromHtml(body)
        }
    }

    public override fun createView(): View {
        val baseView = super.createView()

        val inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With false, the parent only supplies layout parameters and the root is not attached to
        // it here.
        viewBinding = DashboardFooterCardBinding.inflate(inflater, mParentlayout, false)
        setupView()

        // Replaces whatever view super.createView set with the binding root, keeping its elevation.
        viewBinding?.root?.elevation = baseView.elevation
        mCardView = viewBinding?.root
        return mCardView
    }

    override fun onActivityCreated(dashboard: DashboardFragment, parent: ViewGroup): View {
        return super.onActivityCreated(dashboard, parent)
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // Runs after the base resume, so the title and body are resolved again on every dashboard
        // resume.
        configureUI()
    }

}
