/*
 * Returns a FusedLocationProviderClient only when GoogleApiAvailability reports SUCCESS for this
 * context. Any other status, for example missing or outdated Play services, yields null, which
 * callers must handle.
 */
package app.sensing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.common.GoogleApiAvailability

class LocationClientProvider(
  private val context: Context
) : LocationRequestProvider {
  override fun createRequest(): FusedLocationProviderClient? = if (
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
  ) {
    LocationServices.getFusedLocationProviderClient(context)
  } else null
}
