package app.sensing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

class NetworkTypeReader(
  private val connectivityManager: ConnectivityManager,
  private val telephonyManager: TelephonyManager,
) : Countable {

  /**
   * Return codes: 1 for no active network or capabilities, 2 for any non-cellular transport, 3 to
   * 6 for 2G to 5G, and 7 for an unlisted cellular type.
   */
  override fun count(): Int {
    // Check if there's an active network
    val activeNetwork = connectivityManager.activeNetwork ?: return 1

    // Get network capabilities for the active network
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return 1

    return when {
      // The generation comes from TelephonyManager.networkType, not from the active network's
      // capabilities.
      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
        // Check cellular network type for 2G/3G/4G/5G distinction
        when (telephonyManager.networkType) {
          // 2G networks
          1, // NETWORK_TYPE_GPRS
          2, // NETWORK_TYPE_EDGE
          4, // NETWORK_TYPE_CDMA
          7, // NETWORK_TYPE_1xRTT
          11 -> 3 // NETWORK_TYPE_IDEN

          // 3G networks
          3, // NETWORK_TYPE_UMTS
          5, // NETWORK_TYPE_EVDO_0
          6, // NETWORK_TYPE_EVDO_A
          8, // NETWORK_TYPE_HSDPA
          9, // NETWORK_TYPE_HSUPA
          10, // NETWORK_TYPE_HSPA
          12, // NETWORK_TYPE_EVDO_B
          14, // NETWORK_TYPE_EHRPD
          15 -> 4 // NETWORK_TYPE_HSPAP

          // 4G networks
          13 -> 5 // NETWORK_TYPE_LTE

          // 5G networks
          20 -> 6 // NETWORK_TYPE_NR

          else -> 7
        }
      }

      // Any non-cellular transport
      else -> 2
    }
  }
}
