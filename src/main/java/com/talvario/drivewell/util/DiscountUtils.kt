/*
 * Turns a discount into display text and formats its effective date. getDiscountValues takes the
 * unit from the discount, else from a unit config parsed from mobile config JSON, and passes the
 * number and unit to unitFormatted; getFormattedDate picks either a fixed pattern or a UTC
 * formatter.
 */
package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.discount.Discount
import com.talvario.drivewell.types.DiscountUnitsSettingsConfig
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DiscountUtils {
    companion object {
        /**
         * Never returns null: a blank config value, a syntax error or a null parse result all end
         * in the percent-symbol fallback below.
         */
        private fun getDiscountUnitsConfig(context: Context): DiscountUnitsSettingsConfig {
            var discountUnitsConfig: DiscountUnitsSettingsConfig? = null
            val ui_setting_json = context.getString(R.string.mobile_config_discount_unit_settings)
            val uiSettingString = ConfigUtils.getConfigValue(ui_setting_json, "")

            try {
                if (uiSettingString.isNotEmpty()) {
                    discountUnitsConfig = Gson().fromJson(uiSettingString, object : TypeToken<DiscountUnitsSettingsConfig>() {}.type)
                }
            } catch (jse: JsonSyntaxException) {
                // Only syntax errors are caught; they are logged and the config stays null.
                CLog.e("Unable to deserialize discount ui settings config: %s", uiSettingString, jse)
            }

            // make sure we definitely have one here
            if (discountUnitsConfig == null) {
                discountUnitsConfig = DiscountUnitsSettingsConfig(context.getString(R.string.percent_symbol), context.getString(R.string.percent_symbol))
            }

            return discountUnitsConfig
        }

        /**
         * A unit matching neither resource string returns the plain Double text, e.g. 0.25 gives
         * "0.25".
         */
        private fun unitFormatted(discountDouble: Double, context: Context, unit: String): String {
            var formattedValue = discountDouble.toString()
            when (unit) {
                context.resources.getString(R.string.percent_symbol) -> {
                    // Treats the value as a fraction: 0.155 gives 15.5, truncated to 15; 1.2 gives
                    // 120, capped at 100.
                    val displayPercentage = (discountDouble * 100).coerceAtMost(100.0)
                    formattedValue = "" + displayPercentage.toInt() + unit
                }
                context.resources.getString(R.string.dollar_symbol) -> {
                    // The Double text keeps its decimal, so 25 shows as 25.0 after the unit.
                    formattedValue = unit + discountDouble
                }
            }
            return formattedValue
        }

        @JvmStatic
        fun getDiscountValues(context: Context, discount: Discount, doesNextYearDiscountExist: Boolean) : String{
            // The Elvis branch runs only when the discount has no unit for this choice, so the
            // config is parsed only then.
            val discountUnit = discount.getDiscountUnit(doesNextYearDiscountExist)
                    ?: getDiscountUnitsConfig(context).getDefaultDiscountUnit(doesNextYearDiscountExist)

            val discountValue = discount.getDiscount(doesNextYearDiscountExist)
            return if (discountValue != null) {
                unitFormatted(discountValue.toDouble(), context, discountUnit)
            } else {
                // A missing amount shows the default-value string, and the unit goes unused.
                context.getString(R.string.discount_default_value)
            }
        }

        @JvmStatic
        fun getFormattedDate(context: Context, effectiveDate: Date): String {
            val config = ConfigUtils.getDateConversionConfig(context)

            var dateFormat : DateFormat = SimpleDateFormat("MM/dd/yyyy")
            // A null flag counts as false and keeps the fixed pattern.
            if(config.discountEffectiveDate == true) {
                dateFormat = ConfigUtils.getDateInUTCTimezone(context, true)
            }

            return dateFormat.format(effectiveDate)
        }
    }
}
