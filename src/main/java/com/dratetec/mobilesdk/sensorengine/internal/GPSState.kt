package com.dratetec.mobilesdk.sensorengine.internal

/** Location access as drive detection sees it: location off, permission granted, denied or restricted to foreground. */
enum class GPSState { DISABLED, GRANTED, DENIED, RESTRICTED }

/** The location setting reported in the heartbeat. */
enum class GpsState { PREF_ON, PREF_OFF, HIGH_ACCURACY, UNKNOWN }
