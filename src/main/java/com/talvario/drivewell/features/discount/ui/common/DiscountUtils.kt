/*
 * Holds shared state and helpers for the discount screens. Refresh-interval settings are read from
 * client config, with resource values as defaults. The loaded DiscountConfig is published to
 * DiscountRepo, and checks against it decide whether the discount card may show. Display text is
 * built from marketing materials. Most helpers read DiscountRepo.mDiscountConfig and mDiscountObj,
 * so their config-based branches only apply after loadDiscountConfig has run. The mutable fields
 * are process-wide singleton state.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import org.joda.time.DateTime
import kotlin.math.roundToInt

object DiscountUtils {

    private const val TAG = "DiscountUtils"

    /**
     * Both timestamps start at the moment this object is first initialized, not at any real sync,
     * and clearDiscountCache does not reset them.
     */
    var discountLastSync: DateTime = DateTime()
    var discountErrorSync: DateTime = DateTime()

    var discountAppOpenSync: Boolean = false
    /**
     * Starts as an empty Discount, and clearDiscountCache leaves it as it is.
     */
    var cacheDiscountData: Discount = Discount()

    /**
     * Within this object these flags, and discountAppOpenSync, are only ever set back to false, by
     * clearDiscountCache.
     */
    var isErrorDiscount: Boolean = false
    var isStaleEnable: Boolean = false
    var discountFetchHappened: Boolean = false


    /**
     * The resource integer is the default. A client config entry under the mobile_config key
     * overrides it only when the manager exists and has that key. getStaleRetryMins and
     * getErrorRetryMins follow the same pattern with their own keys and resources.
     */
    fun getUpdateIntervalMins(context: Context): Int {
        val configKey = context.getString(R.string.mobile_config_discount_update_interval)
        var updateIntervalMins = context.resources.getInteger(R.integer.discount_update_interval_mins)

        DwApplication.mClientConfigManager?.let {
            if (it.hasKey(configKey)) {
                updateIntervalMins = DwApplication.mClientConfigManager.getInteger(configKey).toInt()
            }
        }

        return updateIntervalMins
    }

    fun getStaleRetryMins(context: Context): Int {
        val configKey = context.getString(R.string.mobile_config_discount_stale_retry)
        var staleRetryMins = context.resources.getInteger(R.integer.discount_stale_retry_mins)

        DwApplication.mClientConfigManager?.let {
            if (it.hasKey(configKey)) {
                staleRetryMins = DwApplication.mClientConfigManager.getInteger(configKey).toInt()
            }
        }
        return staleRetryMins
    }

    fun getErrorRetryMins(context: Context): Int {
        val configKey = context.getString(R.string.mobile_config_discount_error_retry)
        var errorRetryMins = context.resources.getInteger(R.integer.discount_error_retry_mins)

        DwApplication.mClientConfigManager?.let {
            if (it.hasKey(configKey)) {
                errorRetryMins = DwApplication.mClientConfigManager.getInteger(configKey).toInt()
            }
        }
        return errorRetryMins
    }

    /**
     * Returns the resolved marketing material's text, or localKey itself when the key resolves to
     * nothing, so localKey acts as fallback text rather than a lookup key.
     */
    fun getMarketingMaterialString(key: String?, localKey: String, mActivity: DwApp):String {
        val manager = MarketingMaterialsManager.get(mActivity)
        return if(manager.resolve(key)!=null) {
            manager.resolve(key).text
        } else {
            localKey
        }
    }

    /**
     * Multiplies by 100 only when the config has unitConvert true and the given unit equals the
     * percent_symbol resource. Otherwise, or when no config is loaded, the value comes back
     * unchanged. For example, 0.125 with the percent unit gives 12.5.
     */
    fun discountUnitConversion(mActivity: DwApp, discount: Double, currentDiscountUnit: String?): Double {
        val config: DiscountConfig? = DiscountRepo.mDiscountConfig.value
        var convertedDiscount = discount

        config?.unitConversion?.unitConvert?.let {
            if (it && currentDiscountUnit == mActivity.resources.getString(R.string.percent_symbol)) {
                convertedDiscount = discount * 100
            }

        }

        return convertedDiscount
    }

    /**
     * Prefers the unit on the current discount object when it is non-empty, and otherwise falls
     * back to the config's discountUnit.
     */
    private fun getCurrentDiscountUnit(): String? {

        DiscountRepo.mDiscountObj.value?.let {
           it.discountUnit?.let { unit ->
                if(unit.isNotEmpty()) return unit
            }
        }

        return DiscountRepo.mDiscountConfig.value?.unitConversion!!.discountUnit
    }

    /**
     * Prefers the discount object's non-empty secondary unit, and otherwise uses the config's
     * secondaryDiscountUnit.
     */
    fun getProjectedDiscountUnit(): String? {
        DiscountRepo.mDiscountObj.value?.let {
            it.discountSecondaryUnit?.let { unit ->
                if(unit.isNotEmpty()) return unit
            }
        }

        return DiscountRepo.mDiscountConfig.value?.unitConversion!!.secondaryDiscountUnit
    }

    /**
     * Builds the current-saving line. The config label is used as a format string that takes one
     * integer. The fallback text keeps only the label's part before its first '%', followed by the
     * no-data text and the current unit.
     */
    fun setCurrentSaving(mActivity: DwApp, discountObj: Discount): String {
        val currentSavingText = StringBuilder()
        val discountConfigObj = DiscountRepo.mDiscountConfig.value

        val currentSavingStr = getMarketingMaterialString(discountConfigObj?.discountCurrent?.label,
                mActivity.resources.getString(R.string.current_saving), mActivity).split("%")
        currentSavingText.append(currentSavingStr[0]).append(' ')
        currentSavingText.append(getMarketingMaterialString("DISCOUNT_CARD_NOVALUE_TEXT", mActivity.resources.getString(R.string.no_data), mActivity)).append(' ').append(getCurrentDiscountUnit())
        var finalText = currentSavingText.toString()
        // Without conversion the value is rounded first, so 12.6 becomes 13.0. With conversion the
        // unrounded converted value replaces it and is truncated later by toInt, so 0.127 gives
        // 12.7 and then 12.
        var currentSaving = discountObj.discount?.roundToInt()?.toDouble()
        DiscountRepo.mDiscountConfig.value?.unitConversion?.let {
            if (it.unitConvert == true) {
                discountObj.discount?.let {discount->
                    currentSaving = discountUnitConversion(mActivity,discount, getCurrentDiscountUnit())
                }
            }
        }
        currentSaving?.let {
            // Values above 100 or below 0, and a null discount, leave the no-data fallback text as
            // the result.
            if(it>100||it<0){
                return finalText
            }
            // Clears the fallback so the builder holds only the formatted label followed by the
            // unit.
            currentSavingText.delete(0, finalText.length)
            currentSavingText.append(String.format(getMarketingMaterialString(DiscountRepo.mDiscountConfig.value?.discountCurrent?.label,
                    mActivity.resources.getString(R.string.current_saving), mActivity), it.toInt())).append(getCurrentDiscountUnit())
            finalText = currentSavingText.toString()
        }

        return finalText
    }

    /**
     * Picks the label for the band that contains the value. Labels come from the
     * marketing-material JSON named by the config's messageList, and there must be one more label
     * than range has bounds. For example, range [20, 50] gives index 0 for 20, index 1 for 35 and
     * index 2 for 60.
     */
    fun getDiscountStateMessage(range: List<Int>, selectedDiscountValue: Double, context: DwApp): String {

        // index of the first range bound the value does not exceed, or range.size if above all bounds
        var index = range.size

        for ((i, v) in range.withIndex()) {
            if(selectedDiscountValue <= v) {
                index = i
                break
            }
        }

        // Without a manager the message stays null, and the parse below ends in the fallback
        // string.
        val manager: MarketingMaterialsManager? = MarketingMaterialsManager.get(context)
        var message: MarketingMaterial? = null

        if(manager!=null){
            message = manager.resolve(DiscountRepo.mDiscountConfig.value?.discountMessage?.messageList)
        }

        // A missing material, unparsable JSON or too few labels all throw inside this block, and
        // each case returns the null_discount_state string.
        try {
            val labelsFormatter = Gson().fromJson<DiscountJsonFormatter>(message?.text, DiscountStateMsgArrayType().type)
            return labelsFormatter.labels[index]
        }
        catch (e: Exception) {
            CLog.e(TAG, "Unable to parse the key: ${DiscountRepo.mDiscountConfig.value?.discountMessage?.messageList} from server content")
            return context.getString(R.string.null_discount_state)
        }
    }

    /**
     * Maps only the literal '%' and '$' units to labels. Any other value, including null, yields
     * null.
     */
    fun getProjectedDiscountUnitLabel(context:DwApp, currentDiscountUnit: String?): String? {
        if (currentDiscountUnit == "%") {
            return context.resources.getString(R.string.percentage)
        } else if (currentDiscountUnit == "$") {
            return context.resources.getString(R.string.dollar)
        }
        return null
    }

    /**
     * Starts from a resource-based default that sets only the enable and current-saving display
     * flags and leaves the other sections null. A parsed server config replaces it after
     * setDefaultsValueForSomeMissingConfigs receives the default. If parsing throws or yields
     * null, the default is kept. Either way the result is published to
     * DiscountRepo.mDiscountConfig before being returned.
     */
    fun loadDiscountConfig(context: Context): DiscountConfig {

         var discountConfig = DiscountConfig(null,
                context.resources.getBoolean(R.bool.enableDiscount), null, null, null,
                DiscountConfig.DiscountCurrentConfig(
                        context.resources.getBoolean(R.bool.enableDiscountCurrentSavingDisplay),""))

        val key = context.resources.getString(R.string.mobile_config_key_discount_config)

        val configValue = ConfigUtils.getConfigValue(key, "")

        var config: DiscountConfig? = null

        try {
            config = Gson().fromJson<DiscountConfig>(configValue, LoadDiscountConfigType().type)
        }catch (ex:Exception){
            CLog.e(TAG, "Unable to deserialize discount config", ex)
        }

        if (config != null) {
            config.setDefaultsValueForSomeMissingConfigs(discountConfig)
            discountConfig = config
        }

        DiscountRepo.mDiscountConfig.value = discountConfig

        return discountConfig
    }

    /**
     * Every category needs a name plus either a riskScale with a two-element range and a non-empty
     * label, or a non-empty description. The first category that fails returns false.
     */
    private fun isValidRiskCategory(config: DiscountConfig): Boolean {

        config.discountRiskCategories!!.forEach {
            if(it.name.isNullOrEmpty())
                return false
            else{
                var hasRiskScale = false
                var hasDescription = false

                it.riskScale?.let { riskScale ->
                    if(!riskScale.range.isNullOrEmpty() && riskScale.range!!.size==2 &&
                            !riskScale.label.isNullOrEmpty())
                        hasRiskScale = true
                }
                if(!it.description.isNullOrEmpty())
                    hasDescription = true
                if(!hasRiskScale && !hasDescription)
                    return false
            }
        }
        return true
    }

    /**
     * Returns true only when every nested check passes. enable must be true, and unitConversion
     * needs unitConvert set and both units non-empty. discountScale needs at least two range
     * entries and a label, and discountMessage needs a range and a non-empty messageList. At least
     * one risk category must exist, and all categories must pass isValidRiskCategory. Any null
     * section leaves the result false.
     */
    fun enableDiscountCard(): Boolean {
        var result = false

        DiscountRepo.mDiscountConfig.value?.let { config ->
            config.enable?.let {enable->
               if(enable) {
                   config.unitConversion?.let { unitConversion ->
                       if(unitConversion.unitConvert != null && !unitConversion.discountUnit.isNullOrEmpty() && !unitConversion.secondaryDiscountUnit.isNullOrEmpty()) {
                           config.discountScale?.let { discountScale ->
                               var validRange = false
                               var validLabel = false
                               if(discountScale.range!=null && discountScale.range!!.size>=2) {
                                   validRange = true
                               }
                               if(!discountScale.label.isNullOrEmpty()) {
                                   validLabel = true
                               }
                               if(validLabel && validRange) {
                                   config.discountMessage?.let { discountMessage ->
                                       if (discountMessage.discountRange != null && !discountMessage.messageList.isNullOrEmpty()) {
                                           config.discountRiskCategories?.let { riskCategories ->
                                               if (riskCategories.isNotEmpty() && riskCategories.size>=1 && isValidRiskCategory(config))
                                                   result = true
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
            }
        }

        return result
    }


    /**
     * Nulls both repo values, so enableDiscountCard returns false until loadDiscountConfig runs
     * again.
     */
    fun clearDiscountCache(){
        DiscountRepo.mDiscountConfig.value = null
        DiscountRepo.mDiscountObj.value = null
        discountAppOpenSync = false
        isErrorDiscount = false
        isStaleEnable = false
        discountFetchHappened = false
    }
}

/**
 * A discount as shown on the cards and sent to analytics: rounded to a whole number.
 */
fun Double.toDisplayValue(): Int = roundToInt()
