/*
 * Three planting stages: not planted, planting, then planted.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum PlantingState {
    NotPlanted,
    Planting,
    Planted
}
