package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

abstract class ActivityResultContract<I, O> {

  /**
   * The unchecked cast is not checked at runtime, so a wrong type fails only where value is read.
   */
  class SyncResult<T>(value: Serializable) {
    @JvmField
    val value: T = value as T
  }

  abstract fun createIntent(context: ComponentActivity, input: I): Intent

  abstract fun parseResult(intent: Intent?, resultCode: Int): O
  open fun createSynchronousResult(context: ComponentActivity, input: I): SyncResult<O>? = null
}
