/*
 * Shows a dashboard card that either opens an external app through a deep link or sends the user
 * to a store page. createView wires the close button, starts the card hidden and runs setupCard,
 * and onDashboardResumed runs setupCard again each time the dashboard returns. A dismissal flag in
 * shared preferences is checked on every setup and blocks the card for good once it is set. If the
 * target app is not installed, a one-time observer on the current profile decides visibility.
 * Subclasses restyle the card through styleCard.
 */
package com.talvario.drivewell.cards.deeplink_card

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.DeepLinkConfig
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.util.Sp

/**
 * DeepLinkCardManager controls the display of the DeepLinkCard on the Overview Page.
 * The close button hides the card and stores the dismissal.
 * If the app specified by the deepLinkConfig is installed, clicking the card opens it.
 * Otherwise the card is only shown to primary policy holders and clicking it navigates to the app store.
 */

open class DeepLinkCardManager(
    private val deepLinkConfig: DeepLinkConfig,
) : DashboardCardManager(R.layout.card_deep_link) {

    lateinit var closeButton: ImageView
    lateinit var textBody: TextView

    /**
     * Guards checkUserPolicy so the profile observer is registered once per manager, even though
     * setupCard runs on every resume.
     */
    private var policyObserverAdded = false

    override fun createView(): View {
        val view = super.createView()

        textBody = view.findViewById(R.id.tv_deeplink)
        closeButton = view.findViewById(R.id.close_deeplink_card)

        closeButton.setOnClickListener {
            setEnable(false)
            // Persisting false here makes isCardDismissed return true from then on, so later
            // setupCard calls and profile emissions keep the card hidden.
            Sp.get().edit().putBoolean(IS_DEEPLINK_CARD_ENABLED, false).apply()

            mActivity.analyticsLogger.logEvent(
                AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.DEEPLINK_CARD_DISMISSED
            )
        }
        // Starts hidden, and setupCard enables it only when the app is installed or the profile
        // shows a primary holder.
        setEnable(false)
        setupCard(deepLinkConfig)

        return view
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        setupCard(deepLinkConfig)
    }

    private fun setupCard(deepLinkConfig: DeepLinkConfig) {
        if (isCardDismissed()) {
            setEnable(false)
            return
        }
        // The click listener captures this value, so clicks follow the installed state from the
        // most recent setupCard call until the next resume.
        val appInstalled = checkDeepLinkAppInstalled(deepLinkConfig.packageName)
        styleCard(appInstalled)

        val cardView = cardView
        cardView?.setOnClickListener {
            if (appInstalled) {
                navigateToCorporateApp(deepLinkConfig)
                mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_OPEN_CORPORATE_APP
                )
            } else {
                navigateToStore()
                mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_GET_CORPORATE_APP
                )
            }
        }

        if (appInstalled) {
            setEnable(true)
        } else {
            // If the observer already exists, this returns at once and the card keeps whatever
            // state the observer last set.
            checkUserPolicy()
        }
    }

    private fun isCardDismissed(): Boolean {
        // The default true means a key that was never written counts as not dismissed.
        return !Sp.get().getBoolean(IS_DEEPLINK_CARD_ENABLED, true)
    }

    private fun checkDeepLinkAppInstalled(packageName: String?): Boolean {
        return try {
            // Only the exception matters here: any successful lookup, whatever gids it returns,
            // counts as installed.
            mActivity.packageManager.getPackageGids(packageName!!)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun checkUserPolicy() {
        if (policyObserverAdded) return
        policyObserverAdded = true
        val profile = DataCache.get().currentProfile
        profile.observe(mActivity) {
            // Profile emissions can arrive after a dismissal or after the app gets installed, so
            // both are rechecked and visibility is left untouched in those cases.
            if (isCardDismissed() || checkDeepLinkAppInstalled(deepLinkConfig.packageName)) {
                return@observe
            }
            val profileJson = Utils.getProfileRawBodyAsJSONObject()
            var policyHolder = false
            if (profileJson.has("policy_holder_type")) {
                val type = profileJson.getString("policy_holder_type")
                // The comparison ignores case, so "primary" or "Primary" enables the card. Any
                // other value, or a missing key, hides it.
                policyHolder = type.equals("PRIMARY", ignoreCase = true)
            }
            setEnable(policyHolder)
        }
    }

    /**
     * setupCard calls this hook with the installed flag before it attaches the click listener. The
     * default does nothing.
     */
    open fun styleCard(isAppAvailable: Boolean) {
        // Override me
    }

    private fun navigateToCorporateApp(deepLinkConfig: DeepLinkConfig) {
        val getMarketingURL =
            MarketingMaterialsManager.get(mActivity).resolve(deepLinkConfig.queryParamsContentKeyAndroid)
        if (getMarketingURL != null && getMarketingURL.html != null) {
            val profileJson = Utils.getProfileRawBodyAsJSONObject()
            val deeplinkUniqueId: String =
                mActivity.getString(R.string.profile_key_for_deeplink)
            val itemUniqueId =
                if (profileJson.has(deeplinkUniqueId)) profileJson.getString(deeplinkUniqueId) else ""
            val deeplinkScheme = deepLinkConfig.uriScheme ?: ""

            val deeplinkUrl = String.format(getMarketingURL.html.toString(), itemUniqueId)
            val uri: Uri = Uri.parse("${deeplinkScheme}${deeplinkUrl}")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            // If no activity can handle the URI, the click does nothing.
            if (intent.resolveActivity(mActivity.packageManager) != null) {
                mActivity.startActivity(intent)
            }
        }
    }

    private fun navigateToStore() {
        val refUrl =
            MarketingMaterialsManager.get(mActivity).resolve("deeplink_queryparams_referrer")
        val playStoreUrl = MarketingMaterialsManager.get(mActivity).resolve("deeplink_playstoreurl")

        playStoreUrl?.url?.let { url ->
            refUrl?.text?.let { text ->
                val builder = Uri.parse(url).buildUpon()
                val referrer: Uri = builder.appendQueryParameter("referrer", text).build()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = referrer
                mActivity.startActivity(intent)
            } ?: run {
                CLog.e("DeepLinkCardManager", "referrer url is null")
            }
        } ?: run {
            CLog.e("DeepLinkCardManager", "playstore url is null")
        }
    }

    companion object {
        @JvmStatic
        fun onCardClicked(manager: DeepLinkCardManager, view: View?) {
            if (manager.checkDeepLinkAppInstalled(manager.deepLinkConfig.packageName)) {
                manager.navigateToCorporateApp(manager.deepLinkConfig)
                manager.mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_OPEN_CORPORATE_APP
                )
            } else {
                manager.navigateToStore()
                manager.mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_GET_CORPORATE_APP
                )
            }
        }

        /**
         * Preference key shared by the close handler and isCardDismissed. A stored value of true,
         * or no value at all, lets the card show.
         */
        const val IS_DEEPLINK_CARD_ENABLED = "com.talvario.drivewell.IS_CARD_CLOSED"
    }
}
