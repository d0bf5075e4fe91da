/*
 * Shows a feedback survey whose title, body, button labels, hint and dialog texts come from a JSON
 * object fetched through FeedbackSurveyUtils, with the survey items listed in a RecyclerView.
 * onActivityCreated sets things up in order: it fetches the content, reads the analytics
 * identifiers and the config key argument, raises a shown counter on first creation, fills the
 * texts, then attaches the adapter and click handlers. submitClicked logs the submit event and
 * shows a confirmation dialog whose button pops the back stack. onResume and onPause log the
 * screen event with true and false.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.FeedbackSurveyRecyclerAdapter
import com.talvario.drivewell.databinding.FragmentFeedbackSurveyBinding
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.util.FeedbackSurveyUtils
import com.talvario.sdk.CLog

import org.json.JSONObject

class FeedbackSurveyFragment : DwFragment() {

    /**
     * Null until onActivityCreated runs. Each getString on it throws JSONException when a key is
     * missing, so the server content must carry every key read here.
     */
    private var feedbackContent: JSONObject? = null
    /**
     * Taken from feedbackContent's "analytics_identifier" object. getJSONObject throws if that
     * object is absent, so this is non-null whenever feedbackContent is.
     */
    private var analyticsIdentifier: JSONObject? = null

    private lateinit var viewBinding: FragmentFeedbackSurveyBinding

    /**
     * Null when the fragment was built with the no-argument newInstance. It forms part of the
     * preference name in incrementFeedShownCount.
     */
    private var FEEDBACK_MOBILE_CONFIG_KEY: String?= null

    companion object {
        /**
         * Static entry points take the fragment as an explicit parameter. The view argument is
         * ignored.
         */
        @JvmStatic
        fun hideKeyboardOnClick(fragment: FeedbackSurveyFragment, view: View?) {
            fragment.hideSoftKeyboard()
        }

        @JvmStatic
        fun onSubmitClicked(fragment: FeedbackSurveyFragment, view: View?) {
            fragment.submitClicked()
        }

        const val TAG = "FeedbackFragment"
        const val ARG_MOBILE_CONFIG_KEY = "ARG_MOBILE_CONFIG_KEY"

        @JvmStatic
        fun newInstance(): FeedbackSurveyFragment {
            return FeedbackSurveyFragment()
        }

        /**
         * The key goes into the arguments bundle, so it is restored with the fragment and read
         * back in onActivityCreated.
         */
        fun newInstance(mobileConfigKey: String): FeedbackSurveyFragment {
            val fragment = FeedbackSurveyFragment()
            val args = Bundle()
            args.putString(ARG_MOBILE_CONFIG_KEY, mobileConfigKey)
            fragment.arguments = args
            CLog.v(TAG, "FeedbackSurveyFragment newInstance")
            return fragment
        }
        const val PREF_FEEDBACK_SHOWN_COUNT = "PREF_FEEDBACK_SHOWN_COUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.feedbackTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container. Its root is kept in
        // mFragmentView as well as returned.
        viewBinding = FragmentFeedbackSurveyBinding.inflate(inflater, container, false)
        mFragmentView = viewBinding.root
        return mFragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must run before setStringValues and the hint, which all read feedbackContent. If it
        // yields null, every text lookup gives null and the views get null text.
        feedbackContent = FeedbackSurveyUtils.fetchFeedbackContent(mActivity)
        analyticsIdentifier = feedbackContent?.getJSONObject("analytics_identifier")
        FEEDBACK_MOBILE_CONFIG_KEY = arguments?.getString(ARG_MOBILE_CONFIG_KEY)
        if (savedInstanceState == null) incrementFeedShownCount()
        setStringValues()
        val items = FeedbackSurveyUtils.getFeedbackItems(mActivity)
        val adapter = FeedbackSurveyRecyclerAdapter(
            items,
            mActivity,
            viewBinding.fragmentFeedback
        )
        viewBinding.optionsList.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.optionsList.adapter = adapter
        viewBinding.feedbackEditText.hint = feedbackContent?.getString("placeholder")?.let { textFromServerContent(it) }
        viewBinding.topPart.setOnClickListener(DwFragmentNavClickListener(this, 0))
        showThankYouPopUp()
    }

    /**
     * This only registers the submit button's click handler. The dialog itself is built in
     * submitClicked.
     */
    private fun showThankYouPopUp() {
        viewBinding.submitButton.setOnClickListener(DwFragmentClickHandler(this, 1))
    }

    private fun submitClicked() {
        run {
            val builder = AlertDialog.Builder(mActivity)
            // Both events are built up front so the dialog button's lambda can capture
            // doneClickedEvent. Each is null when identifiers or its key are absent.
            val doneClickedEvent = analyticsIdentifier?.getString("done_button")?.let {
                CustomAnalyticsEvent(
                    it
                )
            }
            val buttonEvent: CustomAnalyticsEvent? =
                analyticsIdentifier?.getString("submit_button")?.let { CustomAnalyticsEvent(it) }
            
            // The submit event is logged only when both the identifiers and "submit_button" are
            // present. It is paired with an event built from "screen".
            analyticsIdentifier?.let {
                buttonEvent?.let {
                    analyticsLogger.logEvent(
                        CustomAnalyticsEvent(analyticsIdentifier!!.getString("screen")),
                        buttonEvent
                    )
                }
            }
            // The keyboard is hidden before the dialog opens so it does not stay over the dialog.
            hideSoftKeyboard()
            builder.setTitle((feedbackContent?.getString("submit_dialog_title"))?.let { textFromServerContent(it) })
            .setMessage((feedbackContent?.getString("submit_confirmation"))?.let { textFromServerContent(it) })
            .setPositiveButton((feedbackContent?.getString("submit_done_button_title"))?.let { textFromServerContent(it) }
            ) { dialog, _ ->
                dialog?.dismiss()
                // Popping the back stack removes the survey once the user confirms. The done event
                // is logged after that, and only when it was built.
                val fm = mActivity.supportFragmentManager
                fm.popBackStack()
                if (doneClickedEvent != null) {
                    analyticsIdentifier?.let {
                        analyticsLogger.logEvent(
                            CustomAnalyticsEvent(it.getString("screen")),
                            doneClickedEvent
                        )
                    }
                }
            }
            builder.create().show()
        }
    }

    private fun setStringValues() {
        // Each text passes through textFromServerContent, so raw server strings are never shown
        // directly.
        viewBinding.title.text = feedbackContent?.getString("title")?.let { textFromServerContent(it) }
        viewBinding.subHeader.text = feedbackContent?.getString("body")?.let { textFromServerContent(it) }
        viewBinding.submitButton.text = feedbackContent?.getString("submit_button_title")?.let { textFromServerContent(it) }
    }

    private fun textFromServerContent(serverContent: String): String {
        return FeedbackSurveyUtils.textFromServerContent(mActivity, serverContent)
    }

    /**
     * These LifecycleOwner callbacks are empty and separate from the Fragment's own onResume and
     * onPause overrides below.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
    /**
     * Runs once when the survey is first created, not again when it is recreated after a
     * configuration change. With no stored value the default of 1 is read, so the first call
     * writes 2. When no config key was passed, the key ends in the literal text "null", so all
     * such surveys share one counter.
     */
    private fun incrementFeedShownCount() {
        // For example, a key "abc" gives the name PREF_FEEDBACK_SHOWN_COUNT_abc.
        val prefName = "${PREF_FEEDBACK_SHOWN_COUNT}_$FEEDBACK_MOBILE_CONFIG_KEY"
        val feedShowPref = mActivity.sharedPreferences.getInt(prefName, 1)
        val editor = mActivity.sharedPreferences.edit()
        editor.putInt(prefName, feedShowPref + 1)
        editor.apply()
    }

    /**
     * Each resume logs the screen event with true, paired with false in onPause. Nothing is logged
     * when the identifiers are missing.
     */
    override fun onResume() {
        super.onResume()
        analyticsIdentifier?.let {
            analyticsLogger.logAnalytics(
                CustomAnalyticsEvent(
                    analyticsIdentifier!!.getString("screen")
                ), true)
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsIdentifier?.let {
            analyticsLogger.logAnalytics(
                CustomAnalyticsEvent(
                    analyticsIdentifier!!.getString("screen")
                ), false)
        }
    }
}
