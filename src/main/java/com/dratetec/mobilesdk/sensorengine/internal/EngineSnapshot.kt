package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What an EngineSnapshotSource supplies. Nothing reads it, so it declares no state.
 */
class EngineSnapshot
