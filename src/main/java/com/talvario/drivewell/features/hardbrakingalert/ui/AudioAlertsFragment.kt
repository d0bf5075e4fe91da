/*
 * Shows the audio alert settings screen: a header description, plus a hard-braking section that
 * appears only when the config lists the hard-braking alert id. The header text comes from
 * marketing content, falling back to a bundled string. The hard-braking toggle both follows and
 * writes a stored preference. A play button plays one sample alert at a time.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.FragmentAudioAlertsBinding
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.AppAnalyticsManager
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioAlertsFragment : DwFragment() {

    /**
     * Non-null only while a sample is playing; playAudio uses null to block overlapping plays, and
     * the completion callback or onPause clears it.
     */
    private var audioAlertManager: AudioAlertManager? = null
    private var _binding: FragmentAudioAlertsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_audio_alerts
        mTitleResId = R.string.audio_alerts
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAudioAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stopping and dropping the manager on pause ends any sample in progress, so the next tap
        // builds a fresh manager.
        audioAlertManager?.let {
            it.stopAudioAlert()
            audioAlertManager = null
        }

        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.CMT_AUDIO_ALERT,
            AppAnalyticsScreenDw.CMT_SCREEN_DISAPPEAR
        )
     }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.CMT_AUDIO_ALERT,
            AppAnalyticsScreenDw.CMT_SCREEN_APPEAR
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MarketingMaterialsManager.get(requireActivity()).let { marketing ->
            mMarketing = marketing

            // Header description
            marketing.resolve("AUDIO_ALERTS_HEADER_DESCRIPTION")?.html.also { html ->
                if (html.isNullOrEmpty()) {
                    // Used when the marketing entry is missing or empty; it is still parsed as
                    // HTML, so markup in the resource string renders.
                    val fallbackText = getString(R.string.audio_alerts_desc)
                    binding.fragmentAudioAlertDesc.text =
                        Html.fromHtml(fallbackText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.fragmentAudioAlertDesc.text =
                        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                }
            }
        }

        // iterate through available alerts for toggles
        ConfigUtils.isAudioAlertsEnabled(requireContext()).forEach { alertConfigItem ->
            when (alertConfigItem.alertId) {
                // Only the hard-braking id is matched; other alert ids from the config are
                // ignored.
                resources.getString(R.string.audio_alert_hard_braking_id) -> {
                    enableHardBrakingLayout()
                }
            }
        }
    }

    private fun enableHardBrakingLayout() {
        val dataStore = HardBrakeDataStoreManager.get(requireContext().applicationContext)

        binding.hardBrakingToggleLayout.visibility = View.VISIBLE
        binding.fragmentAudioAlertPlayAudioLayout.setOnClickListener { playAudio() }

        // A CompoundButton listener also fires when the collector below changes isChecked, so a
        // stored value that differs from the switch is logged and written back as well.
        binding.fragmentAudioAlertToggle.setOnCheckedChangeListener { _, isChecked ->
            val status = if (isChecked) "enabled" else "disabled"
            AppAnalyticsManager(requireContext()).logCustomEvent(
                AppAnalyticsScreenDw.CMT_HARD_BRAKE,
                "alert_setting", status, null
            )
            // Runs in the fragment's scope rather than the view's, so the write can finish after
            // the view is destroyed.
            lifecycleScope.launch {
                dataStore.updateHardBrakeUserPreference(isChecked)
            }
        }

        binding.fragmentAudioAlertHbToggleText.text = getMarketingString(
            "AUDIO_ALERTS_HARD_BRAKING_TITLE", R.string.hard_braking
        )

        binding.fragmentAudioAlertHbToggleDesc.text = getMarketingString(
            "AUDIO_ALERTS_HARD_BRAKING_SUBTITLE", R.string.audio_alert_hard_brake
        )

        binding.fragmentAudioAlertPlayAudioText.text = getMarketingString(
            "AUDIO_ALERTS_PLAY_BUTTON_TEXT", R.string.play_audio_sample
        )

        // Tied to the view lifecycle, so collection stops by onDestroyView, before _binding is
        // nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStore.preferences.collect {
                // Switches to the main thread before touching the view.
                withContext(Dispatchers.Main) {
                    binding.fragmentAudioAlertToggle.isChecked = it.hardBrakeNotificationsUserEnabled
                }
            }
        }
    }

    private fun playAudio() {
        // Taps while a sample is playing do nothing, and no analytics event is logged for them.
        if ( audioAlertManager == null) {
            audioAlertManager = AudioAlertManagerImpl(requireContext())
            // The completion callback clears the field so a later tap can play again.
            audioAlertManager!!.playAudioAlert {
                audioAlertManager = null
            }

            analyticsLogger.logEvent(
                AppAnalyticsScreenDw.CMT_HARD_BRAKE,
                AppAnalyticsScreenDw.CMT_HARD_BRAKE_SAMPLE_ALERT
            )
        }

    }

    companion object {
        @JvmStatic
        fun onPlayAudioClick(fragment: AudioAlertsFragment, view: View?) {
            fragment.playAudio()
        }

        const val TAG = "AudioAlertsFragment"

        @JvmStatic
        fun newInstance(): AudioAlertsFragment {
            CLog.v(TAG, "AudioAlertsFragment newInstance")
            return AudioAlertsFragment()
        }
    }
}
