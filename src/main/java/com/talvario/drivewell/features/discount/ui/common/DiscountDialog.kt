/*
 * Shows a popup with a header and a body and logs one analytics event while the popup is being
 * built. The header and body come from the title and description arguments. If those are absent,
 * they come from marketing-material keys instead. Callers get the popup from a newInstance
 * factory, which stores screen, action and any text in the arguments. onCreateDialog reads these
 * arguments back, inflates the binding and sizes the window to 80% of the display width.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.DiscountInfoDialogBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

class DiscountDialog() : DialogFragment() {
    // Kept in the arguments, so the fragment manager can build the dialog again with the
    // no-argument constructor when the activity is re-created.
    val screen get() = requireArguments().getSerializable("screen") as AppAnalyticsScreen
    /**
     * The factory sets this value: DISCOUNT_INFO_POPUP for the screen-only factory and
     * RISK_INFO_POPUP for the one taking text; a missing key makes the cast throw.
     */
    val action get() = requireArguments().getSerializable("action") as AppAnalyticsScreen

    /**
     * This replaces any existing arguments with a fresh bundle, so extra keys must be added after
     * construction.
     */
    constructor(screen: AppAnalyticsScreen, action: AppAnalyticsScreen) : this() {
        arguments = bundleOf("screen" to screen, "action" to action)
    }

    companion object {
        @JvmStatic
        fun onButtonClicked(dialog: DiscountDialog, view: View?) {
            dialog.dismiss()
        }

        const val TAG = "DiscountDialog"

        /**
         * No title, description or category is stored, so onCreateDialog falls back to the
         * marketing texts and logs with a null category.
         */
        fun newInstance(screen: AppAnalyticsScreen): DiscountDialog {
            val dialog = DiscountDialog(screen, AppAnalyticsScreenDw.DISCOUNT_INFO_POPUP)
            CLog.v(TAG, "DiscountDialog newInstance")
            return dialog
        }

        fun newInstance(
            title: String,
            description: String,
            screen: AppAnalyticsScreen,
            category: String,
        ): DiscountDialog {
            val dialog = DiscountDialog(screen, AppAnalyticsScreenDw.RISK_INFO_POPUP)
            // This is the bundle the constructor just created, so the three strings sit beside
            // screen and action.
            val bundle = dialog.requireArguments()
            bundle.putString("title", title)
            bundle.putString("description", description)
            bundle.putString("category", category)
            dialog.arguments = bundle
            CLog.v(TAG, "DiscountDialog newInstance")
            return dialog
        }
    }

    private var _viewBinding: DiscountInfoDialogBinding? = null
    /**
     * This throws if read before onCreateDialog assigns the binding.
     */
    private val binding get() = _viewBinding!!
    var mActivity: DwApp? = null
    /**
     * The existing window attributes are copied so only the width changes; for example, a 1080 px
     * wide display with fraction 0.8 gives 864 px.
     */
    private fun getLayoutWidth(dialog: Dialog, fraction: Float): WindowManager.LayoutParams {
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = displaymetrics.widthPixels

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = (width * fraction).toInt()
        return layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by the superclass is discarded; the Dialog built below is returned
        // instead.
        super.onCreateDialog(savedInstanceState)
        val arguments = arguments
        val title = arguments?.getString("title")
        val description = arguments?.getString("description")
        val category = arguments?.getString("category")
        // A null activity is allowed, but a non-null activity that is not a DwApp makes this cast
        // throw.
        mActivity = activity as DwApp?
        val builder = Dialog(requireContext())
        _viewBinding = DiscountInfoDialogBinding.inflate(LayoutInflater.from(context))
        builder.setContentView(binding.root)
        // Touches outside the popup do not close it, so the cancel button is the intended way out.
        builder.setCanceledOnTouchOutside(false)
        // The content view is set first, so the window exists when its attributes are copied.
        val layoutParams = getLayoutWidth(builder, 0.8f)
        builder.window!!.attributes = layoutParams
        builder.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT,
            ),
        )
        // The manager may be null; then the fallback header and description become null text.
        val marketMaterialMgr = MarketingMaterialsManager.get(context)
        val mDiscountHeader = marketMaterialMgr?.resolve(
            "DISCOUNT_INFO_POPUP_TITLE",
        )
        if(title != null){
            binding.dialogHeader.text = title
        }else{
            binding.dialogHeader.text = mDiscountHeader?.text
        }
        if(description != null){
            // Description arguments are parsed as HTML in legacy mode, while the marketing
            // description is set as plain text.
            binding.dialogDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        }else{
            val mDiscountDesc = marketMaterialMgr?.resolve(
                "DISCOUNT_INFO_POPUP_DESCRIPTION",
            )
            binding.dialogDescription.text = mDiscountDesc?.text
        }
        val mAnalyticsLogger: AppAnalyticsLogger? = mActivity?.analyticsLogger
        // When a logger exists, one event is sent, with the category or with null; without a DwApp
        // activity or a logger, nothing is logged.
        if(category != null && mAnalyticsLogger != null){
            mAnalyticsLogger.logCustomEvent(screen, this.action, category)
        }else{
            mAnalyticsLogger?.logCustomEvent(screen, this.action, null)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        return builder
    }

}
