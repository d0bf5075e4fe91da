package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo

/** A high rate sample that is handed to Pablo, which down samples it, instead of going on as is. */
interface DownSampled {
    fun downSample(downSampler: Pablo)
}
