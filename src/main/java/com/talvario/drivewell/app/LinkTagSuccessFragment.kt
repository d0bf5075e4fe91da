/*
 * Shows the result screen after a tag is linked. Each resume pulls the vehicle list with no delay
 * and logs the screen; each pause logs it as left. Once the activity is created, the done button
 * and the back press both open the dashboard, while the second button opens the vehicles list. The
 * web view shows either a remote animation from marketing material or a local image, chosen by a
 * boolean resource.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.Delay

class LinkTagSuccessFragment : DwFragment() {
    companion object {
        const val TAG = "LinkTagSuccessFragment"

        @JvmStatic
        fun newInstance(): LinkTagSuccessFragment {
            val f: LinkTagSuccessFragment = LinkTagSuccessFragment()
            CLog.v(TAG, "LinkTagSuccessFragment newInstance")
            return f
        }
    }

    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.LINK_TAG_SUCCESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_link_tag_success
        mTitleResId = R.string.menu_link_tag
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume with Delay.NONE, so vehicle data is requested right after the
        // link.
        mModel.vehicleTagsManager.pullVehicles(Delay.NONE, null)
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val main: View = mFragmentView

        val done: View = main.findViewById<View>(R.id.button)
        done.setOnClickListener(
            View.OnClickListener {
                mActivity.showFragment("DashboardFragment")
            })

        val another: View = main.findViewById<View>(R.id.another)
        another.setOnClickListener(
            View.OnClickListener {
                mActivity.showFragment("VehiclesFragment")
            })

        displaySuccessImage()
        adjustUI()
    }

    fun adjustUI() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun displaySuccessImage() {
        val linkTagSuccessImage =
            mFragmentView.findViewById<DwWebView>(R.id.link_tag_success)
        // The resource background color is applied first; the local-image branch then replaces it
        // with transparent.
        linkTagSuccessImage.setBackgroundColor(mActivity.getResources().getColor(R.color.tag_link_success_image_bg))

        // When useLocalTagLinkingImage is false, the marketing url is loaded; when it is true, a
        // local HTML page is built.
        if (!resources.getBoolean(R.bool.useLocalTagLinkingImage)) {
            val m: MarketingMaterial? = mMarketing.resolve("TAG_INSTALLATION_GIF_LINK")
            // A missing entry or url is only logged and leaves the web view empty.
            if ((m == null) || (m.url == null)) {
                CLog.e(TAG, "Missing TAG_INSTALLATION_GIF_LINK")
            } else {
                linkTagSuccessImage.loadUrl(m.url)
            }
        } else {
            val context: Context? = getContext()
            // Without a context, the local image is skipped and only the background color set
            // above remains.
            if (context != null) {
                val locationUrl: String =
                    context.getResources().getString(R.string.activation_tag_image_location)
                val imageUrl: String = context.getResources().getString(R.string.link_tag_image_url)
                linkTagSuccessImage.setBackgroundColor(0x00000000)
                linkTagSuccessImage.loadDataWithBaseURL(
                    locationUrl,
                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                            "<html><center><img src=\"$imageUrl\"></html>",
                    "text/html",
                    "utf-8",
                    ""
                )
            }
        }
    }

    /**
     * Back always opens the dashboard, the same target as the done button.
     */
    override fun onBackPressed(): Boolean {
        CLog.v(TAG, "onBackPressed")
        mActivity.showFragment("DashboardFragment")
        return true
    }
}
