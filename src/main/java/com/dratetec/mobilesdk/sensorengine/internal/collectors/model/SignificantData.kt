package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * Data that is kept whatever the recording state: events, states, Bluetooth devices, infractions
 * and timeouts, as opposed to the high rate samples that are only kept while recording.
 */
abstract class SignificantData : BaseData()
