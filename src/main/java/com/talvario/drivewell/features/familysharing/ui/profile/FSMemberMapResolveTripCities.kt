/*
 * Reverse-geocodes a drive's start and end coordinates into place names and stores them in the
 * caller's ref holders. It then shows the names on the main thread.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.location.Address
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FSMemberMapFragment.resolveTripCities(
    drive: DriveObj?,
    startLocLabel: Ref.ObjectRef<List<Address>?>,
    source: Ref.ObjectRef<CharSequence>,
    endLocLabel: Ref.ObjectRef<List<Address>?>,
    destination: Ref.ObjectRef<CharSequence>
) {
    // A null drive, start or end returns before any lookup, so the refs and the views stay
    // unchanged.
    val startLoc = drive?.start ?: return
    val endLoc = drive.end ?: return

    startLocLabel.element = FamilyUtils.getFromLocationAwait(mCoder, startLoc.lat, startLoc.lon)
    // Only the first address is used. A null or empty result leaves source with its earlier value.
    startLocLabel.element?.takeIf { it.isNotEmpty() }?.let { addressList ->
        source.element = FamilyUtils.getLocationName(addressList[0]).toString()
    }

    endLocLabel.element = FamilyUtils.getFromLocationAwait(mCoder, endLoc.lat, endLoc.lon)
    endLocLabel.element?.takeIf { it.isNotEmpty() }?.let { addressList ->
        destination.element = FamilyUtils.getLocationName(addressList[0]).toString()
    }

    withContext(Dispatchers.Main) {
        // Show the resolved city names on the main thread.
        showTripCities(source, destination)
    }
}
