/*
 * Gives Java callers a static entry point that asks the TickUploader for the given context to
 * rotate, passing true. It logs when the rotation starts and whether it finished without failure.
 */
package com.talvario.sdk

import android.content.Context

class TickUploaderHelper {

    companion object {
        @JvmStatic
        fun tickUploaderRotate(context: Context) {
            val mgr = TickUploader.get(context)
            CLog.i(TAG, "tickUploaderRotate: start")
            mgr.rotate(object : TickUploadCallback() {
                override fun finished(failed: Boolean) {
                    val success = !failed
                    CLog.i(TAG, "tickUploaderRotate: finished, success=$success")
                }
            }, true)
        }

        const val TAG: String = "TickUploaderHelper"
    }
}
