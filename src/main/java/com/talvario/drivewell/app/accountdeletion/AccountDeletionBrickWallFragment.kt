/*
 * Shows the account deletion confirmation screen, filling its header and description from
 * marketing materials, with local string resources as fallback. Each resume reads from the account
 * deletion config whether the screen may be dismissed, falling back to a boolean resource. When it
 * is not dismissible, the action bar is hidden and back presses are consumed. Otherwise the flag
 * that newInstance put into the arguments decides whether going back also pops one more back stack
 * entry. The screen is logged to analytics as shown on resume and as hidden on pause.
 */
package com.talvario.drivewell.app.accountdeletion

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.api.LogUtil
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.managers.models.AccountDeletionConfig
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog

class AccountDeletionBrickWallFragment : DwFragment() {

    /**
     * Assigned only in onResume, and only when the screen is dismissible; read by
     * skipRequestDeletionFragment.
     */
    private var isComingFromDeletionRequestFragment: Boolean = false
    /**
     * Starts true, but onResume overwrites it from config on every resume, so
     * setBrickWallDismissible holds only until the next resume.
     */
    private var isBrickWallDismissible: Boolean = true

    // Pops the deletion request screen as well when this screen was opened from it
    private fun skipRequestDeletionFragment() {
        val activity = activity
        val stackSize = activity?.supportFragmentManager?.backStackEntryCount
        // With one or more back stack entries and the flag true, one entry is popped here before
        // onBackPressed's base handling runs. A count of 0 or a false flag pops nothing and only
        // logs.
        if (stackSize != null && stackSize >= 1 && isComingFromDeletionRequestFragment) {
            activity.supportFragmentManager.popBackStack()
        } else if (stackSize == null) {
            CLog.d(TAG, "Stack Size is null and isComingFromDeletionRequestFragment $isComingFromDeletionRequestFragment")
        } else {
            CLog.d(TAG, "Stack Size is $stackSize and isComingFromDeletionRequestFragment $isComingFromDeletionRequestFragment")
        }
    }

    /**
     * Resolves key in marketing materials and applies either its HTML, parsed with Html.fromHtml,
     * or its plain text. When mm is null or nothing resolves, resId is read from resources with
     * the same HTML choice.
     */
    private fun updateWithMarketingText(
        mm: MarketingMaterialsManager?,
        key: String,
        textView: TextView,
        resId: Int,
        fromHtml: Boolean
    ) {

        val marketingMaterialText = mm?.resolve(key)

        if (marketingMaterialText != null) {
            if (fromHtml) {
                textView.text = Html.fromHtml(marketingMaterialText.html)
            } else {
                textView.text = marketingMaterialText.text
            }
        } else {
            LogUtil.logWithTag("Using local values instead of mm for ", key, TAG)
            if (fromHtml) {
                textView.text = Html.fromHtml(requireContext().resources.getString(resId))
            } else {
                textView.text = requireContext().resources.getString(resId)
            }
        }
    }

    /**
     * Either a null config model or a null field falls back to R.bool.isBrickWallDismissible.
     * requireContext means this must run while the fragment is attached.
     */
    fun getBrickWallDismissibleFromConfig(): Boolean {
        val accountDeletionConfig = ConfigUtils.modelFromConfig(
            requireContext(),
            AccountDeletionConfig::class.java,
            R.string.account_deletion_config_key
        )
        return accountDeletionConfig?.isBrickWallDismissible
            ?: resources.getBoolean(R.bool.isBrickWallDismissible)
    }

    fun isBrickWallDismissible(): Boolean {
        return isBrickWallDismissible
    }

    fun setBrickWallDismissible(brickWallDismissible: Boolean) {
        isBrickWallDismissible = brickWallDismissible
    }

    /**
     * Returning true without any other work consumes the back press, keeping the user on this
     * screen when it is not dismissible.
     */
    override fun onBackPressed(): Boolean {
        return if (isBrickWallDismissible) {
            skipRequestDeletionFragment()
            super.onBackPressed()
        } else {
            true
        }
    }

    /**
     * These LifecycleOwner callbacks are empty; behaviour lives in the Fragment overrides.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.v(TAG, "init AccountDeletionBrickWallFragment")
        // Set here rather than later because onCreate always runs before the view is created.
        mLayoutResId = R.layout.fragment_account_deletion_brickwall
        mTitleResId = R.string.account_deletion
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_CONFIRMATION_SCREEN,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ACCOUNT_DELETION_CONFIRMATION_SCREEN, true)
        // Because the config is re-read on every resume, a changed value takes effect the next
        // time the screen resumes.
        isBrickWallDismissible = getBrickWallDismissibleFromConfig()
        if (!isBrickWallDismissible) {
            mActivity?.supportActionBar?.hide()
        } else {
            // Arguments being null, for example when the fragment was not built through
            // newInstance, gives false; a missing key also gives false through getBoolean's
            // default.
            isComingFromDeletionRequestFragment =
                arguments != null && requireArguments().getBoolean(IS_COMING_FROM_DELETION_REQUEST_KEY)
            CLog.i(TAG, " isComingFromDeletionRequestFragment $isComingFromDeletionRequestFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val marketingMaterialsManager: MarketingMaterialsManager =
            MarketingMaterialsManager.get(mActivity)

        val accountDeletionConfirmationHeader: TextView =
            view.findViewById(R.id.account_deletion_confirmation_header)

        // The header is set as plain text, while the description below is parsed as HTML (last
        // argument true).
        updateWithMarketingText(
            marketingMaterialsManager,
            "ACCOUNT_DELETION_HEADER_TEXT",
            accountDeletionConfirmationHeader,
            R.string.account_deletion_confirmation_header,
            false
        )

        val accountDeletionConfirmationSubHeader: TextView =
            view.findViewById(R.id.account_deletion_confirmation_sub_header)

        updateWithMarketingText(
            marketingMaterialsManager,
            "ACCOUNT_DELETION_DESCRIPTION",
            accountDeletionConfirmationSubHeader,
            R.string.account_deletion_confirmation_detailed_text,
            true
        )
    }

    companion object {
        const val IS_COMING_FROM_DELETION_REQUEST_KEY = "IS_COMING_FROM_DELETION_REQUEST_KEY"
        const val TAG = "AccountDeletionBrickWallFragment"

        @JvmStatic
        fun newInstance(isComingFromDeletionRequestFragment: Boolean): DwFragment {
            val df = AccountDeletionBrickWallFragment()
            val args = Bundle()
            CLog.i(
                TAG,
                "$IS_COMING_FROM_DELETION_REQUEST_KEY $isComingFromDeletionRequestFragment"
            )
            args.putBoolean(
                IS_COMING_FROM_DELETION_REQUEST_KEY,
                isComingFromDeletionRequestFragment
            )
            df.arguments = args
            return df
        }
    }
}
