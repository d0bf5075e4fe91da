/*
 * Holds one recording state: its name, collector and processor configurations, its flags, and
 * nextState, which maps incoming data to a transition or null.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

data class ConfiguredState(
    val stateName: String,
    val collectorConfigurations: Set<ActivityRequest>,
    val processorConfigurations: Set<FilterState>,
    val stateConfigParams: StateConfigParams,
    val isDriving: Boolean,
    val isWakeful: Boolean,
    val isForeground: Boolean,
    val nextState: (BaseData) -> StateTransition?
) {
    /**
     * Leaves out nextState and joins the lines into one. Data-class equals and hashCode still
     * include nextState.
     */
    override fun toString(): String {
        return """ConfiguredState(
        |stateName=$stateName,
        |collectorConfigurations=$collectorConfigurations,
        |processorConfigurations=$processorConfigurations,
        |stateConfigParams=$stateConfigParams, isDriving=$isDriving,
        |isWakeful=$isWakeful,
        |isForeground=$isForeground
        |)""".trimMargin().replace("\n", "")
    }
}
