/*
 * Turns a JSON object into a TutorialView in two passes. First a plain Gson parses the top-level
 * fields, then the "value" key is read by its JSON shape and stored in a fresh TutorialValue.
 * Arrays become nested view lists, objects become a progress indicator only for page progress
 * indicator views, and primitives become strings. Both nested parses use
 * TutorialUtils.createGson().
 */
package com.talvario.drivewell.types

import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TutorialViewDeserializer : JsonDeserializer<TutorialView> {
    /**
     * A null element yields null. A non-null element must be a JSON object, since asJsonObject
     * throws otherwise. A view without a value key still gets an empty TutorialValue.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TutorialView? {
        json?.let {
            val tutorialView = Gson().fromJson(it, TutorialView::class.java)
            val jsonObject = it.asJsonObject
            val tutorialValue = TutorialValue()
            if (jsonObject.has("value")) {
                val valueElement = jsonObject.get("value")
                if (valueElement !is JsonNull) {
                    // The element is turned back into text and parsed again. For example, a value
                    // of [[{...},{...}]] becomes one row holding two views.
                    val valueJson = valueElement.toString()
                    try {
                        when (valueElement) {
                            is JsonArray -> {
                                val listType = object :
                                    TypeToken<ArrayList<ArrayList<TutorialView>>>() {}.type
                                tutorialValue.list =
                                    TutorialUtils.createGson().fromJson(valueJson, listType)
                            }
                            is JsonObject -> {
                                // Object values on any other view type are dropped, leaving the
                                // progress indicator null.
                                if (tutorialView.type() == TutorialViewType.PAGE_PROGRESS_INDICATOR) {
                                    val progressIndicatorType =
                                        object : TypeToken<TutorialProgressIndicator>() {}.type
                                    tutorialValue.progressIndicator =
                                        TutorialUtils.createGson().fromJson(
                                            valueJson,
                                            progressIndicatorType
                                        )
                                }
                            }
                            else -> {
                                tutorialValue.value = valueElement.asString
                            }
                        }
                    } catch (jsonSyntaxException: JsonSyntaxException) {
                        // A malformed value is logged, not thrown, and the view is still returned
                        // with whatever its value holds so far.
                        CLog.e(TAG, "Unable to parse tutorial view value", jsonSyntaxException)
                    }
                }
            }
            tutorialView.tutorialValue = tutorialValue
            return tutorialView
        }
        return null
    }

    companion object {
        private const val TAG = "TutorialViewDeserializer"
    }
}
