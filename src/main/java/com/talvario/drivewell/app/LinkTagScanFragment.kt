/*
 * Runs the screen that links a tag to a vehicle, whose id is kept in the fragment arguments.
 * onActivityCreated binds the views and subscribes the fragment to the application-wide
 * LinkTagScanHandler, so it must run before onResume. onResume then either shows a button that
 * starts scanning when clicked, or starts scanning at once. The handler reports back through the
 * notify callbacks. A confirm callback asks the user about the detected tag, a complete callback
 * opens the success screen, and a failure callback maps each error to a terminal dialog, a
 * retry/cancel dialog or a silent restart. isSafeToCallFinishLinkingTag is shared by those
 * callbacks and onPause, which hands it to finishLinkingTag.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.managers.LinkTagScanHandler
import com.talvario.drivewell.managers.LinkTagScanSubscriber
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.widgets.BluetoothWarningTextView
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.VehicleTagLinkingError
import com.talvario.sdk.types.VehicleTagLinkingError.*

class LinkTagScanFragment : DwFragment(), LinkTagScanSubscriber {
    // Static entry points that receive the fragment as a parameter and forward to its members;
    // they carry no state of their own.
    companion object {
        @JvmStatic
        fun handleLinkButtonClick(fragment: LinkTagScanFragment, view: View?) {
            // Loading state set here is cleared in callFinishLinkingTag, but only while the button
            // is enabled.
            fragment.analyticsLogger.logEvent(fragment.SCREEN, AppAnalyticsScreenDw.LINK_TAG_BUTTON_PRESSED)
            fragment.beginTagScanning()
            fragment.mLinkTagScanButton.setLoading(true)
        }

        @JvmStatic
        fun handleRetryClick(fragment: LinkTagScanFragment, dialog: DialogInterface, which: Int) {
            // Retry from the retry/cancel dialog ends the current session and begins a new one for
            // the same vehicle.
            fragment.restartScanning()
        }

        @JvmStatic
        fun handleCancelClick(fragment: LinkTagScanFragment, dialog: DialogInterface, which: Int) {
            fragment.showVehiclesFragment()
        }

        @JvmStatic
        fun handleFailureDismiss(fragment: LinkTagScanFragment, dialog: DialogInterface) {
            // Logs the failure screen with false when the dialog closes, pairing with the true
            // logged when it was shown; errorReason holds the most recent failure's name.
            fragment.analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LINK_TAG_FAILURE, false, fragment.errorReason, null)
        }

        const val TAG = "LinkTagScanFragment"
        /**
         * Marketing-material key whose url is loaded into the web view when the local image is not
         * configured.
         */
        private const val MM_KEY = "TAG_ACTIVATION_GIF_LINK"
        protected const val ARG_VEHICLE_ID = "vehicle_id"
        @JvmField
        var isFragmentLive: Boolean = false

        @JvmStatic
        fun newInstance(vehicleId: Long): LinkTagScanFragment {
            // The vehicle id stored here is read back by getVehicleId with !!, so an instance
            // created without these arguments throws when scanning starts.
            val f = LinkTagScanFragment()

            val args = Bundle()
            args.putLong(ARG_VEHICLE_ID, vehicleId)
            f.arguments = args

            CLog.v(TAG, "LinkTagScanFragment newInstance")
            return f
        }
    }

    private lateinit var mLinkTagScanHandler: LinkTagScanHandler

    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.TAG_LINK
    // Created in onActivityCreated; the link button click turns its loading state on and
    // callFinishLinkingTag turns it off.
    lateinit var mLinkTagScanButton: StandardButtonHelper

    private lateinit var mProgressBar: ProgressBar
    private lateinit var mPleaseWaitText: TextView
    private lateinit var mBtWarningTextView: BluetoothWarningTextView

    @JvmField
    var errorReason: String? = null

    // Passed to finishLinkingTag on every finish. It starts true, turns false only when the user
    // confirms a tag, and returns to true on the complete, failed or "not mine" paths.
    private var isSafeToCallFinishLinkingTag = true

    // When the resource is false, the wait text's visibility is never changed by
    // toggleProgressBarVisibility.
    private var mShouldShowWaitText = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_link_tag_scan
        mTitleResId = R.string.menu_link_tag
    }

    // The LifecycleOwner overloads do nothing; the work happens in the Fragment lifecycle
    // overrides below.
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onDestroy() {
        super.onDestroy()
        isFragmentLive = false
    }

    override fun onPause() {
        super.onPause()
        CLog.d(TAG, "Calling finishLinkingTag with $isSafeToCallFinishLinkingTag flag")
        // On each pause the progress UI is hidden and the handler session is ended. The flag
        // passed along is false only while a confirmed link is still waiting for its result.
        toggleProgressBarVisibility(false)
        callFinishLinkingTag()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()

        // With the config enabled, scanning waits for a button click and the instruction text is
        // left as laid out; otherwise the steps text is shown and scanning begins immediately.
        if (showLinkTagButton()) {
            //show link tag button instead of beginning tag scanning
            mLinkTagScanButton.setVisibility(View.VISIBLE)
            mLinkTagScanButton.setOnClickListener(DwFragmentClickHandler(this, 2))
        } else {
            val linkTagInstructions = mActivity.findViewById<TextView>(R.id.tag_link_instructions)
            val steps = mActivity.getResources().getString(R.string.tag_link_steps)
            linkTagInstructions.text = steps

            beginTagScanning()
        }

        analyticsLogger.logAnalytics(SCREEN, true)
    }

    private fun beginTagScanning() {
        // Marked live before the handler starts, and the Bluetooth warning is refreshed after the
        // handler call.
        isFragmentLive = true
        mLinkTagScanHandler.beginLinkingTag(getVehicleId())
        mBtWarningTextView.refresh()
    }

    private fun callFinishLinkingTag() {
        // The button's loading state is reset only if the button is enabled; otherwise it is left
        // as it is.
        mLinkTagScanHandler.finishLinkingTag(isSafeToCallFinishLinkingTag)
        if (mLinkTagScanButton.isEnabled()) {
            mLinkTagScanButton.setLoading(false)
        }
    }

    private fun getVehicleId(): Long {
        // Throws if the fragment has no arguments.
        return arguments!!.getLong(ARG_VEHICLE_ID)
    }


    fun showLinkTagButton(): Boolean {
        // Decided by ConfigUtils from the activity, a config key taken from string resources, and
        // a boolean resource.
        return ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getResources()
                .getString(R.string.mobile_config_enable_link_tag_button_in_tag_activation_page),
            R.bool.enableLinkTagScanButton
        )
    }

    private fun setupLinkTagVideo() {
        val context = getContext()
        // The web view is made visible only when a context is attached and showLinkTagVideo is
        // true.
        if ((context != null) && context.getResources()
                .getBoolean(R.bool.showLinkTagVideo)
        ) {
            val linkTagScanVideo = mActivity.findViewById<DwWebView>(R.id.tag_button_press)
            linkTagScanVideo.setVisibility(View.VISIBLE)

            if (shouldShowImageInsteadOfGif()) {
                //display local image instead of gif for tag linking
                val locationUrl =
                    context.getResources().getString(R.string.activation_tag_image_location)
                val imagePath =
                    context.getResources().getString(R.string.activation_tag_image_path)
                // Transparent background, then a minimal HTML page whose img src is imagePath,
                // resolved against locationUrl as the base URL.
                linkTagScanVideo.setBackgroundColor(0x00000000)
                linkTagScanVideo.loadDataWithBaseURL(
                    locationUrl,
                    "<html><center><img src=\"$imagePath\"></html>",
                    "text/html",
                    "utf-8",
                    ""
                )
            } else {
                val m: MarketingMaterial? = mMarketing.resolve(MM_KEY)
                // A missing entry or url is only logged; the web view has already been made
                // visible and nothing is loaded into it here.
                if ((m == null) || (m.url == null)) {
                    CLog.e(TAG, "Missing $MM_KEY")
                } else {
                    linkTagScanVideo.loadUrl(m.url)
                }
            }
        }
    }

    private fun shouldShowImageInsteadOfGif(): Boolean {
        return ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getResources().getString(
                R.string.mobile_config_use_local_image_instead_of_gif
            ),
            R.bool.showLinkTagLocalImage
        )
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The progress and wait-text views are looked up through the activity, and the Bluetooth
        // warning through the fragment's own view.
        mProgressBar = mActivity.findViewById(R.id.link_tag_progress_bar)
        mPleaseWaitText = mActivity.findViewById(R.id.please_wait_tag_connect)
        mPleaseWaitText.setTypeface(null, Typeface.BOLD)

        val parentView = mFragmentView

        mBtWarningTextView = parentView.findViewById(R.id.enableTagBluetoothWarning)

        mShouldShowWaitText =
            mActivity.getResources().getBoolean(R.bool.shouldShowWaitTextOnTagLinkingScreen)

        // The handler is the one held by DwApplication, so every instance of this fragment
        // subscribes to the same object and receives the notify callbacks.
        mLinkTagScanHandler =
            (getActivity()!!.getApplicationContext() as DwApplication).linkTagScanHandler
        mLinkTagScanHandler.subscribeToTagLinkingStatus(this)

        // Wraps the shared standard-button layout, text and loading views found under the fragment
        // view.
        mLinkTagScanButton = StandardButtonHelper(
            parentView, R.id.standardButtonLayout,
            R.id.standardButtonText, R.id.standardButtonLoading
        )

        setupLinkTagVideo()
    }

    // Shows a non-cancelable dialog whose OK button dismisses it and opens the vehicles list. The
    // failure screen is logged as shown straight after.
    private fun showFailureDialog(message: String?): Unit {
        val builder: AlertDialog.Builder = AlertDialog.Builder(getContext())
        builder.setTitle(R.string.tagLinkFailedTitle)
        builder.setMessage(message)

        builder.setNeutralButton(R.string.OK,
            DialogInterface.OnClickListener { di: DialogInterface, _: Int ->
                di.dismiss()
                showVehiclesFragment()
            })
        builder.setCancelable(false)
        builder.setOnDismissListener(DialogDismissListener(0, this))
        builder.show()

        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LINK_TAG_FAILURE, true, errorReason, null)
    }

    // Ends the current session with the current flag value, then begins a new one for the same
    // vehicle. Used by retry, by tag read/write failures and by the "not mine" answer.
    fun restartScanning() {
        callFinishLinkingTag()
        mLinkTagScanHandler.beginLinkingTag(getVehicleId())
    }

    private fun showVehiclesFragment() {
        mActivity.showFragment("VehiclesFragment")
    }

    private fun showRetryCancelDialog(message: String) {
        // Used for the recoverable errors, no tags found and tag already linked. Retry restarts
        // scanning and cancel goes to the vehicles list; both buttons route through the static
        // handlers.
        val builder: AlertDialog.Builder = AlertDialog.Builder(getActivity())
        builder.setTitle(R.string.tagLinkFailedTitle)
        builder.setMessage(message)

        builder.setPositiveButton(R.string.tagLinkRetry, DialogClickListener(1, this))
        builder.setNegativeButton(R.string.cancel, DialogDismissClickListener(2, this))
        builder.setCancelable(false)
        builder.setOnDismissListener(DialogDismissListener(0, this))
        builder.show()

        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LINK_TAG_FAILURE, true, errorReason, null)
    }

    private fun toggleProgressBarVisibility(visible: Boolean) {
        // The progress bar and the optional wait text always change together.
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE)
            if (mShouldShowWaitText) {
                mPleaseWaitText.setVisibility(View.VISIBLE)
            }
        } else {
            mProgressBar.setVisibility(View.GONE)
            if (mShouldShowWaitText) {
                mPleaseWaitText.setVisibility(View.GONE)
            }
        }
    }

    override fun notifyOnTagLinkingFailed(vehicleId: Long, tagId: String?, error: VehicleTagLinkingError?){
        CLog.d(TAG, "onTagLinkingFailed")
        // Any failure makes the next finish call use true; error is dereferenced with !!, so a
        // null error throws here.
        isSafeToCallFinishLinkingTag = true
        toggleProgressBarVisibility(false)
        val context = getContext()
        // Stored before any dialog is shown because the dialogs log it.
        errorReason = error!!.toString()

        // For example, SCANNING_ERROR_NO_TAGS_FOUND opens the retry/cancel dialog, while
        // SCANNING_ERROR_TAG_NOT_FOUND opens the OK-only dialog. Dialog cases show nothing when
        // the fragment has no context.
        when (error) {
            SCANNING_ERROR_TAG_NOT_FOUND -> {
                if (context != null) {
                    showFailureDialog(context.getString(R.string.tag_linking_error_tag_not_found))
                }
            }

            SCANNING_ERROR_NO_TAGS_FOUND -> {
                if (context != null) {
                    showRetryCancelDialog(context.getString(R.string.tag_linking_error_no_tags_found))
                }
            }

            SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE -> if (context != null) {
                showFailureDialog(context.getString(R.string.tag_linking_error_network_failure))
            }

            SERVER_ERROR_VEHICLE_ALREADY_LINKED -> if (context != null) {
                showFailureDialog(context.getString(R.string.tag_linking_error_vehicle_already_linked))
            }

            SERVER_ERROR_TAG_ALREADY_LINKED -> if (context != null) {
                showRetryCancelDialog(context.getString(R.string.tag_linking_error_tag_already_linked))
            }

            SERVER_ERROR_UNKNOWN -> if (context != null) {
                // The tagId is formatted into the unknown-error message.
                showFailureDialog(String.format(context.getString(R.string.tag_linking_error_unknown), tagId))
            }

            // Read/write failures restart scanning with no dialog, even when there is no context.
            ERROR_READ_FROM_TAG_FAILED, ERROR_WRITE_TO_TAG_FAILED -> restartScanning()
            ERROR_UNSUPPORTED_INDICATION_MODE -> if (context != null) {
                showFailureDialog(context.getString(R.string.tag_linking_error_unsupported_indication))
            }
            else -> if (context != null) {
                showFailureDialog(context.getString(R.string.tag_linking_error_unsupported))
            }
        }
    }

    override fun notifyOnTagLinkingComplete(vehicleId: Long, tagId: String?) {
        CLog.d(TAG, "onTagLinkingComplete")
        // On success the flag is reset and the progress is hidden before the success fragment is
        // opened by its TAG.
        isSafeToCallFinishLinkingTag = true
        toggleProgressBarVisibility(false)
        mActivity.showFragment(LinkTagSuccessFragment.TAG)
    }

    override fun notifyOnTagLinkingConfirm(tagId: String?, shouldBlink: Boolean, shouldBeep: Boolean) {
        CLog.d(TAG, "onTagLinkingConfirm")
        toggleProgressBarVisibility(false)

        // One listener serves both buttons. Positive confirms the link, sets the flag false and
        // shows progress until the result arrives. Negative resets the flag and restarts scanning.
        val confirmTagLinkingListener =
            DialogInterface.OnClickListener { _, selection ->
                when (selection) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        mLinkTagScanHandler.confirmLinkingTag()
                        isSafeToCallFinishLinkingTag = false
                        toggleProgressBarVisibility(true)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        isSafeToCallFinishLinkingTag = true
                        this.restartScanning()
                    }
                }
            }

        val context = getContext()
        // Without a context no dialog is shown; the progress is already hidden at this point.
        if (context == null) {
            CLog.e(
                TAG,
                "Context is null. This should not have happened at this point. Please investigate further"
            )
            return
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.tagLinkDetectTitle)
        // If either indicator is requested, the handler is asked to signal the tag first (beep
        // passed before blink) and the dialog asks whether that tag signalled. Otherwise a plain
        // confirmation names the tagId.
        if (shouldBlink || shouldBeep) {
            mLinkTagScanHandler.indicateLinkingTag(shouldBeep, shouldBlink)
            builder.setMessage(String.format(context.getString(R.string.tagLinkBlink), tagId))
            builder.setPositiveButton(
                R.string.tagLinkBlinkConfirmButton,
                confirmTagLinkingListener
            )
            builder.setNegativeButton(R.string.tagLinkBlinkNegative, confirmTagLinkingListener)
        } else {
            builder.setMessage(String.format(context.getString(R.string.tagLinkConfirmRequest), tagId))
            builder.setPositiveButton(R.string.tagLinkConfirm, confirmTagLinkingListener)
            builder.setNegativeButton(R.string.tagLinkNotMine, confirmTagLinkingListener)
        }
        // Non-cancelable, so the dialog closes only through one of its two buttons and the
        // listener always runs.
        builder.setCancelable(false)
        builder.show()
    }
}
