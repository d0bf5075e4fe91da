package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What EngineServiceFactory builds on each get(). Nothing else constructs or reads it, so it
 * declares no state.
 */
class EngineService
