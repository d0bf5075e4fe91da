/*
 * Selector function that returns a ConfiguredState's isDriving flag, usable wherever a Function1
 * is expected.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState

internal object DrivingFlagSelector : Function1<ConfiguredState, Boolean> {
    override fun invoke(configuredState: ConfiguredState): Boolean = configuredState.isDriving
}
