/*
 * Puts the start and end names into the trip summary views and gives both the trip summary text
 * style.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.R
import kotlin.jvm.internal.Ref

internal suspend fun FSMemberMapFragment.showTripCities(
    source: Ref.ObjectRef<CharSequence>,
    destination: Ref.ObjectRef<CharSequence>
) {
    // Shows whatever each ref holds, including a value set before any lookup.
    binding.mapTripSummary.txtStartCity.text = source.element
    binding.mapTripSummary.txtEndCity.text = destination.element
    binding.mapTripSummary.txtStartCity.setTextAppearance(R.style.trip_summary_text)
    binding.mapTripSummary.txtEndCity.setTextAppearance(R.style.trip_summary_text)
}
