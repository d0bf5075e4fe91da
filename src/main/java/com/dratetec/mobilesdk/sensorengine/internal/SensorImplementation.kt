package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What ManagerFactory's case 2 passes on unchanged from its provider. Nothing else constructs or
 * reads it, so it declares no state.
 */
class SensorImplementation
