/*
 * Handles hard-brake events by logging analytics, checking a stored user preference and a cooldown
 * window, and then playing an audio alert on the main thread. The stored last-alert time is shared
 * state between calls. It is written before playback and put back to its earlier value if playback
 * reports failure. Each event also starts a background check that may schedule a client config
 * fetch. All background work runs in new IO coroutine scopes that are not tied to any lifecycle.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.app.configuration.ConfigType
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertManager
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertManagerImpl
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.AppAnalyticsManager
import com.talvario.sdk.CLog
import com.talvario.sdk.hardbrake.HardBrakeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HardBrakeNotifierImpl(
    private val appAnalyticsManager: AppAnalyticsManager,
    private val hbStoreManager: HardBrakeDataStoreManager,
    private val context: Context,
) : HardBrakeNotifier {
    /**
     * Analytics event names passed to logEvent, plus the log tag.
     */
    private companion object {
        @Deprecated("Remove once data review")
        private const val ALERT_DETECTED_AUDIO_SKIPPED = "alert_detected_skip_audio_consecutive"

        @Deprecated("Remove once data review")
        private const val ALERT_DETECTED_AUDIO_DISABLED = "alert_detected_skip_audio_disabled"

        @Deprecated("Remove once data review")
        private const val ALERT_DETECTED = "alert_detected"

        @Deprecated("Remove once data review")
        private const val ALERT_DETECTED_AUDIO_PLAYBACK = "alert_playback"

        @Deprecated("Remove once data review")
        private const val ALERT_DETECTED_PLAY_AUDIO = "alert_detected_play_audio"

        @Deprecated("Remove once data review")
        private const val TAG = "HardBrakeAlertTag"
    }

    /**
     * Makes USER_CONFIG the active provider if it is not already, restores its cached config, and
     * schedules a fetch once the fetch interval since the last sync has passed.
     */
    private fun checkForConfigFetch() {
        CoroutineScope(Dispatchers.IO).launch {
            val cfgManager = DwApplication.mClientConfigManager
            val ac = cfgManager.activeConfiguration
            if (ac.configType != ConfigType.USER_CONFIG) {
                cfgManager.setConfigProvider(
                    ConfigType.USER_CONFIG,
                    cfgManager.getProvider(ConfigType.USER_CONFIG)
                )
            }
            cfgManager.tryRestoreCachedConfigToActive(ConfigType.USER_CONFIG)
            // synchTime is in milliseconds and the interval is in seconds, hence the factor of
            // 1000. For example, synchTime 1,000,000 with a 600 s interval gives 1,600,000; at now
            // 1,700,000 the result is -100, so a fetch is scheduled. Integer division truncates
            // toward zero, so an overrun of under one second yields 0 and no fetch.
            val remaining = ((cfgManager.activeConfiguration.synchTime + cfgManager.defaultFetchIntervalSeconds * 1000 - System.currentTimeMillis()) / 1000).toInt()
            if (remaining < 0) {
                cfgManager.scheduleFetch()
            }
        }
    }

    /**
     * Every event is logged under the CMT_HARD_BRAKE screen with the event id attached.
     */
    private fun logEvent(event: String, eventId: String) {
        appAnalyticsManager.logCustomEvent(
            AppAnalyticsScreenDw.CMT_HARD_BRAKE,
            event,
            eventId,
            null
        )
    }

    override fun onHardBrake(p0: HardBrakeEvent) {
        // Dashes become underscores, so "a-b" is logged as "a_b".
        val eventId = p0.identifier.replace('-', '_')
        CLog.i(TAG, "Hard Brake Detected, eventId: $eventId")
        CoroutineScope(Dispatchers.IO).launch {
            // Logged for every event, before the preference and cooldown filters.
            logEvent(ALERT_DETECTED, eventId)
            val userPref = hbStoreManager.getHBAUserPreference()
            if (!userPref) {
                CLog.i(TAG, "Hard Brake Detected, eventId: $eventId, user disabled")
                logEvent(ALERT_DETECTED_AUDIO_DISABLED, eventId)
                return@launch
            }

            //need the last hardbreak executed time later in case request failed
            val lastHardBreakExecutedTime = hbStoreManager.getHBALastExecutedTime()

            val currentTime = System.currentTimeMillis()
            val hbDiffInterval =
                context.resources.getInteger(R.integer.hbInterval)

            val diff = currentTime - lastHardBreakExecutedTime
            // A stored time of 0 means no alert has been recorded, so the first event always
            // passes. The resource value is compared directly with a millisecond difference. With
            // a value of 5000, a last alert at 10,000 and now at 14,000, diff is 4000, so the
            // event is skipped. The bound is inclusive.
            if (diff <= hbDiffInterval && lastHardBreakExecutedTime != 0L) {
                logEvent(ALERT_DETECTED_AUDIO_SKIPPED, eventId)
                CLog.i(TAG, "Hard Brake Detected, eventId: $eventId, skipped consecutive")
                return@launch
            }

            // Recorded before playback, so an event arriving while audio plays falls inside the
            // cooldown.
            hbStoreManager.updateHardBrakeLastExecutedTime(currentTime)

            logEvent(ALERT_DETECTED_PLAY_AUDIO, eventId)

            CLog.i(TAG, "Hard Brake Detected, eventId: $eventId, about to play audio")
            //play on the main thread
            withContext(Dispatchers.Main) {
                // The previous time is passed along so a failed playback can restore it.
                playAudioAlert(eventId, lastHardBreakExecutedTime)
            }

        }
        //check config updates
        checkForConfigFetch()
    }

    /**
     * Builds a new AudioAlertManagerImpl on each call, logs the playback device label through its
     * callback, then plays the alert.
     */
    fun playAudioAlert(eventId: String, lastHardBreakExecutedTime: Long) {
        val audioManager: AudioAlertManager = AudioAlertManagerImpl(context)
        audioManager.getDevicePlaybackLabel {
            logEvent(
                ALERT_DETECTED_AUDIO_PLAYBACK,
                it
            )
        }
        audioManager.playAudioAlert { complete ->
            CLog.i(
                TAG,
                "Hard Brake Detected, eventId: $eventId, audio play started"
            )
            if (complete) {
                CLog.i(
                    TAG,
                    "Hard Brake Detected, eventId: $eventId, audio play completed"
                )
            } else {
                CLog.i(
                    TAG,
                    "Hard Brake Detected, eventId: $eventId, audio was not played request failed"
                )
                // Undoes the write made before playback, so a failed alert does not start a
                // cooldown. If the earlier value was 0, the next event is not throttled.
                saveLastExecutedTime(lastHardBreakExecutedTime)
            }
        }
    }

    /**
     * The data store write runs in a new IO coroutine instead of the calling thread.
     */
    fun saveLastExecutedTime(lastHbExecutedTime: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            hbStoreManager.updateHardBrakeLastExecutedTime(lastHbExecutedTime)
        }
    }
}
