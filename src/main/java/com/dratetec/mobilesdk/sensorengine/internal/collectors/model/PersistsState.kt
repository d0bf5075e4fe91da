package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

interface PersistsState {

    /**
     * The tracking state the item was taken in; it round-trips as a plain String.
     */
    var trackingState: String

}
