package app.sensing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.location.j_2
import com.google.android.gms.common.GoogleApiAvailability

class LocationClientProvider(
  private val context: Context
) : LocationRequestProvider {
  /**
   * Returns null unless Play Services reports SUCCESS, so callers must handle having no client.
   */
  override fun createRequest(): j_2? = if (
    GoogleApiAvailability.instance.checkAvailability(context) == ConnectionResult.SUCCESS
  ) {
    j_2(context)
  } else null
}
