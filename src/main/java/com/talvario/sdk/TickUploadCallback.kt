package com.talvario.sdk

/** Told when a tick file rotation and upload ended. */
abstract class TickUploadCallback {
    abstract fun finished(failed: Boolean)
}
