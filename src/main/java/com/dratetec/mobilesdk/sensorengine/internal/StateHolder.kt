package com.dratetec.mobilesdk.sensorengine.internal


/** The processors of app.sensing name the pipeline's processor base by this name. */
typealias StateHolder<CONFIG> = PipelineHandle<CONFIG>

