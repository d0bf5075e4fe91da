package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

/**
 * Example config:
 * {
 *    "enable": true,
 *    "discount_scale": { // optional
 *      "range": [0,10],
 *      "label": "Discount in Dollar"
 *    },
 *    "unit_conversion": { // optional
 *      "unit_convert": true,
 *      "discount_current_unit": "$",
 *      "discount_unit": "$"
 *    },
 *    "discount_message": // optional
 *    {
 *      "message_list": "message_lists/discount_message_lists.json",
 *      "discount_range": [0,10] // map to discount_message_lists.json
 *    },
 *    "discount_risk_categories": [ // optional
 *          {
 *          "name": "good",
 *          "risk_scale": {
 *               "range": [0,3],
 *               "label": "Safe Driver"
 *          },
 *          "description": "You are a safe driver. Keep up the safe driving habits going! Do not forget to take time for yourself amidst all the driving. Take a mini break if you feel tired"
 *          },
 *          {
 *          "name": "ok",
 *          "risk_scale": {
 *               "range": [4,8],
 *               "label": "Okay Driver"
 *          },
 *          "description": "You are an okay driver. Although your accident risk is low, you should still try to maintain a good driving habit."
 *          },
 *          {
 *          "name": "bad",
 *          "risk_scale": {
 *               "range": [9,10],
 *               "label": "Risky Driver"
 *          },
 *          "description": "You are a risky driver. You can hurt yourself and other drivers on the road. Please improve your driving habits."
 *          }
 *    ]
 * }
 */

data class DiscountConfig(
    @SerializedName("discount_risk_categories")
    var discountRiskCategories: MutableList<DiscountRiskCategoryConfig>?,
    @SerializedName("enable")
    var enable: Boolean?,
    @SerializedName("discount_message")
    var discountMessage: DiscountMessageConfig?,
    @SerializedName("unit_conversion")
    var unitConversion: UnitConversionConfig?,
    @SerializedName("discount_scale")
    var discountScale: ScaleConfig?,
    @SerializedName("discount_current")
    var discountCurrent: DiscountCurrentConfig?,
) {
    /**
     * Fills discountCurrent from the given config only when this one has none; every other field
     * is left as parsed. This object is changed in place, and if the fallback also lacks
     * discountCurrent it stays null.
     */
    fun setDefaultsValueForSomeMissingConfigs(discountConfig: DiscountConfig) {
        if (this.discountCurrent == null) {
            this.discountCurrent = discountConfig.discountCurrent
        }
    }

    /**
     * Shared by discount_scale and each category's risk_scale. The examples give range as a [low,
     * high] pair such as [0,3]; nothing here checks its length or order.
     */
    data class ScaleConfig(
        @SerializedName("range")
        val range: List<Int>?,
        @SerializedName("label")
        val label: String?,
    )

    /**
     * The property names differ from the JSON keys: discountUnit reads "discount_current_unit" and
     * secondaryDiscountUnit reads "discount_unit".
     */
    data class UnitConversionConfig(
        @SerializedName("unit_convert")
        val unitConvert: Boolean?,
        @SerializedName("discount_current_unit")
        val discountUnit: String?,
        @SerializedName("discount_unit")
        val secondaryDiscountUnit: String?,
    )

    /**
     * In the example, messageList is a file path and discountRange is the range its entries map
     * to.
     */
    data class DiscountMessageConfig(
        @SerializedName("message_list")
        val messageList: String?,
        @SerializedName("discount_range")
        val discountRange: List<Int>?,
    )

    /**
     * Example discount_risk_categories config:
     * [
     * {
     *      "name": "good",
     *      "risk_scale": {
     *           "range": [0,3],
     *           "label": "Safe Driver"
     *       },
     *      "description": "You are a safe driver. Keep up the safe driving habits going! Do not forget to take time for yourself amidst all the driving. Take a mini break if you feel tired"
     * },
     * {
     *      "name": "ok",
     *      "risk_scale": {
     *           "range": [4,8],
     *           "label": "Okay Driver"
     *       },
     *      "description": "You are an okay driver. Although your accident risk is low, you should still try to maintain a good driving habit."
     * },
     * {
     *      "name": "bad",
     *      "risk_scale": {
     *           "range": [9,10],
     *           "label": "Risky Driver"
     *       },
     *      "description": "You are a risky driver. You can hurt yourself and other drivers on the road. Please improve your driving habits."
     * }
     * ]
     */
    data class DiscountRiskCategoryConfig(
        @SerializedName("name")
        val name: String?,
        @SerializedName("risk_scale")
        val riskScale: ScaleConfig?,
        @SerializedName("description")
        val description: String?
    )

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can
     * use it, so an absent key yields false or an empty label rather than null.
     */
    data class DiscountCurrentConfig(
        @SerializedName("enable")
        val enable: Boolean = false,
        @SerializedName("label")
        val label: String = ""
    )
}
