/*
 * Drives a server-configured feedback survey through shared companion state. showFeedbackSurvey
 * stores the parsed config in feedbackConfigJson only when it is enabled, then opens the feedback
 * fragment if the stored show count allows. fetchFeedbackContent uses that config's contentKey to
 * load JSON from marketing materials into feedbackContentJson, and getFeedbackItems turns its
 * items into display strings. Calls must come in that order, since each step reads the field the
 * one before it wrote, and each call overwrites that field.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.os.Bundle
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.types.FeedbackConfig
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.sdk.CLog
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class FeedbackSurveyUtils {
    companion object {
        const val TAG = "FeedbackSurveyUtils"
        private var feedbackConfigJson: FeedbackConfig? = null
        private var feedbackContentJson: JSONObject? = null

        private fun getEnabledFeedback(feedbackConfigKey: String): FeedbackConfig? {
            val feedbackConfig = getFeedbackConfigFromKey(feedbackConfigKey)
            // Overwrites the shared config even with null, so a disabled or unparseable config
            // makes a later fetchFeedbackContent return null.
            feedbackConfigJson = if (feedbackConfig != null && feedbackConfig.enabled) feedbackConfig else null
            return feedbackConfigJson
        }

        private fun getFeedbackConfigFromKey(mobileConfigKey: String): FeedbackConfig? {
            return try {
                val jsonStr = ConfigUtils.getConfigValue(mobileConfigKey, "")
                val feedbackConfig = Gson().fromJson(jsonStr, FeedbackConfig::class.java)
                feedbackConfig.mobileConfigKey = mobileConfigKey
                feedbackConfig
            } catch (ex: Exception) {
                CLog.e(TAG, "Error parsing Feedback config json", ex)
                null
            }
        }

        private fun marketingMaterial(context: Context?, key: String): MarketingMaterial? {
            return if (context != null) MarketingMaterialsManager.get(context).resolve(key) else null
        }

        private fun retrieveFeedbackContent(app: DwApp, key: String): JSONObject? {
            val material = marketingMaterial(app, key)
            material?.text?.let { text ->
                try {
                    return JSONObject(text)
                } catch (ex: JSONException) {
                    CLog.e(TAG, "Unable to retrieve Feedback config json for key $key", ex)
                }
            }
            return null
        }

        @JvmStatic
        fun textFromServerContent(context: Context?, contentKey: String): String {
            val text = marketingMaterial(context, contentKey)
            // Prefers html over text; a null context, an unknown key or a material without either
            // gives an empty string.
            return text?.html ?: text?.text ?: ""
        }

        @JvmStatic
        fun fetchFeedbackContent(activity: DwApp): JSONObject? {
            val config = feedbackConfigJson
            feedbackContentJson = if (config != null) {
                val contentKey = config.contentKey
                if (contentKey != null) retrieveFeedbackContent(activity, contentKey) else null
            } else {
                null
            }
            return feedbackContentJson
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getFeedbackItems(context: Context?): List<String> {
            // getJSONArray throws JSONException when items is missing, so an empty list comes back
            // only when no content was fetched. Each entry is itself a content key, resolved
            // through textFromServerContent.
            feedbackContentJson?.getJSONArray("items")?.run {
                return listOf<String>().let {
                    with(it.toMutableList()) {
                        for (i in 0 until length()) {
                            add(textFromServerContent(context, getString(i)))
                        }
                        this
                    }
                }
            }

            return emptyList()
        }

        @JvmStatic
        fun showFeedbackSurvey(dwApp: DwApp, mobileConfigKey: String) {
            val feedbackConfig = getEnabledFeedback(mobileConfigKey)
            val key = "PREF_FEEDBACK_SHOWN_COUNT_$mobileConfigKey"
            val bundle = Bundle().apply {
                putString("ARG_MOBILE_CONFIG_KEY", mobileConfigKey)
            }
            feedbackConfig?.run {
                maxTimesToShow?.let {
                    val shouldShow =
                        dwApp.sharedPreferences.getInt(key, 1) <= it
                    if (shouldShow)
                        dwApp.showFragment("FeedbackFragment", bundle)
                }
            }
        }
    }
}
