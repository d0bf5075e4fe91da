package com.dratetec.mobilesdk.sensorengineinterface.internal

/** Whether the user is driving, as the app sets it by hand. */
enum class DrivingState { NOT_DRIVING, DRIVING }
