/*
 * Holds family-sharing settings read from JSON through Gson, where each field maps to a snake_case
 * key and stays null when that key is absent. A partial config can be completed by passing a fully
 * populated one to setDefaultsValueForMissingConfigs, which fills only the gaps and leaves values
 * already set untouched.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars so the merge can assign them in place; some property names differ
 * from their JSON keys, e.g. enableSharingButtonOnFamilyScreen reads
 * enable_opt_in_sharing_buttons.
 */
data class FamilySharingConfig(
    @SerializedName("disable_group_controls")
    var disableGroupControls: Boolean?,
    @SerializedName("hide_stats_all")
    var hideStatsAll: Boolean?,
    @SerializedName("prefer_first_name_over_username")
    var preferFirstNameOverUsername: Boolean?,
    @SerializedName("cache_refresh_interval_seconds")
    var cacheRefreshIntervalSeconds: Long?,

    @SerializedName("enable_opt_in_sharing_buttons")
    var enableSharingButtonOnFamilyScreen: Boolean?,

    @SerializedName("enable_auto_sharing_popup")
    var enableAutoSharingPopupDialog: Boolean?,

    @SerializedName("show_cumulative_metrics")
    var showCumulativeMetrics: Boolean?
) {
    // Copies each value that is still null from the given config.
    fun setDefaultsValueForMissingConfigs(familySharingConfig: FamilySharingConfig) {
        // A null in the source is copied as well, so a field can still be null after the merge;
        // false and 0 count as set and are kept.
        if (disableGroupControls == null) disableGroupControls = familySharingConfig.disableGroupControls
        if (hideStatsAll == null) hideStatsAll = familySharingConfig.hideStatsAll
        if (preferFirstNameOverUsername == null) preferFirstNameOverUsername = familySharingConfig.preferFirstNameOverUsername
        if (cacheRefreshIntervalSeconds == null) cacheRefreshIntervalSeconds = familySharingConfig.cacheRefreshIntervalSeconds
        if (enableSharingButtonOnFamilyScreen == null) enableSharingButtonOnFamilyScreen = familySharingConfig.enableSharingButtonOnFamilyScreen
        if (enableAutoSharingPopupDialog == null) enableAutoSharingPopupDialog = familySharingConfig.enableAutoSharingPopupDialog
        if (showCumulativeMetrics == null) showCumulativeMetrics = familySharingConfig.showCumulativeMetrics
    }
}
