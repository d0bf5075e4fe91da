package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Each state is a field-less subclass with one shared INSTANCE. Equality is not overridden, so two
 * separately built objects of one state are not equal.
 */
sealed class UploadOutcome {

    object Active : UploadOutcome()

    object Failed : UploadOutcome()

    object Idle : UploadOutcome()

    object Pending : UploadOutcome()
}
