package com.dratetec.mobilesdk.sensorengine.internal

/** How recording is doing: healthy, off, or running but missing something it needs. */
enum class RecordingStatus { Healthy, Inactive, NeedsAttention }
