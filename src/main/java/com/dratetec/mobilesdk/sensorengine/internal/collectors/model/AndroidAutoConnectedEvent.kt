package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** The phone connected to Android Auto; a connection starts a drive. */
data class AndroidAutoConnectedEvent(
    override val batteryLevel: Float
) : BaseData(), Battery, StateAffecting
