/*
 * Renders one family member's trips as cards in a RecyclerView, filling each card from a DriveObj
 * with a route, vehicle name, start time, distance and duration, a map thumbnail, a rating or
 * status text and a transport-mode icon. onCreateViewHolder inflates the card and prepares the
 * shared Geocoder, and onBindViewHolder then fills every view, pushing slow work off the main
 * thread. Reverse geocoding runs on an IO coroutine, and thumbnails missing from MapHandler's
 * cache are requested through MapHandler's channel from the adapter's own MainScope. Both write
 * back only if the view's tag still holds the trip id, so results for a recycled card are dropped.
 * Clicks pass the list and position to the ClickListener.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.FamilyTripContainerBinding
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.MapHandler
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.UserTransportationMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale

/**
 * vehicleInfo maps a vehicle id, as a Long, to its display name, and mActivity is the Context for
 * strings, colours and the Geocoder. Through MainScope, each launch here runs on the main
 * dispatcher.
 */
class FSMemberTripsAdapter(
    val profileDriveObj: MutableList<DriveObj>,
    val mActivity: DwApp,
    val vehicleInfo: HashMap<Long, String>,
    val listener: ClickListener

) : RecyclerView.Adapter<FSMemberTripsAdapter.MemberViewHolder>(), CoroutineScope by MainScope() {

    /**
     * Each holder keeps the text views' original ColorStateLists from inflation, so a bind can
     * restore them after an earlier bind turned them grey.
     */
    inner class MemberViewHolder(val binding: FamilyTripContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val startTimeColors = binding.driveStartTimeTextView.textColors
        val distanceColors = binding.driveDistanceForDurationTextView.textColors
    }

    /**
     * Stays null when Geocoder.isPresent() is false, and is passed as it is to
     * FamilyUtils.getFromLocationAwait.
     */
    var mCoder: Geocoder? = null

    /**
     * Returns the cached thumbnail for the drive id, or null on a cache miss, which makes the
     * caller request one through displayMapDetails.
     */
    private fun displayMap(obj: DriveObj): Bitmap? {
        val thumbnail = MapHandler.mCache.get(obj.id)
        return thumbnail
    }

    /**
     * send can suspend, so the request goes out from a coroutine in the adapter's scope. Each
     * callback first compares map.tag with this trip's id, so a bitmap or error that arrives after
     * the holder was bound to another trip is ignored. A failure shows the no_trip_data image.
     */
    private fun displayMapDetails(obj: DriveObj, binding: FamilyTripContainerBinding) {
        launch {
            MapHandler.thumbnailRequests.send(
                FSMemberTripsFragment.MapRequest(obj, object : MapObserver<Bitmap> {
                    override fun onError(e: Throwable) {
                        if (binding.map.tag == obj.id) binding.map.setImageResource(R.drawable.no_trip_data)
                    }

                    override fun onResponse(t: Bitmap) {
                        if (binding.map.tag == obj.id) binding.map.setImageBitmap(t)
                    }
                })
            )
        }
    }

    /**
     * A tagged drive always gets the tag icon, whatever its mode. For example, a tagged DRIVER
     * trip shows the tag icon and grey text, while an untagged DRIVER trip shows its mode icon and
     * keeps the default colours.
     */
    private fun displayTranspotationLabel(
        utm: UserTransportationMode?, obj: DriveObj,
        binding: FamilyTripContainerBinding
    ) {
        if (obj.tagDrive) {
            binding.driveLabelImageView.setImageResource(R.drawable.tag_only_color)
        } else {
            val id = FamilyUtils.getImageResId(utm, mActivity)
            binding.driveLabelImageView.setImageResource(id)
        }
        // The grey text colour is applied unless this is an untagged DRIVER or
        // DRIVER_NO_DISTRACTION trip. onBindViewHolder sets the default colours back first.
        if (!((utm == UserTransportationMode.DRIVER || utm == UserTransportationMode.DRIVER_NO_DISTRACTION) && !obj.tagDrive)) {
            binding.driveStartTimeTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.non_driver_trip_card_text
                )
            )
            binding.driveDistanceForDurationTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.non_driver_trip_card_text
                )
            )
        }
    }

    override fun getItemCount() = profileDriveObj.size

    /**
     * Called from each onCreateViewHolder, so mCoder is replaced by a new Geocoder every time a
     * holder is created, as long as one is available.
     */
    private fun geocoderEnable() {
        if (Geocoder.isPresent()) mCoder = Geocoder(mActivity, Locale.getDefault())
    }

    /**
     * vehicleId is widened to Long because the map is keyed by Long. An id that is not in the map
     * returns null, and the card then hides the vehicle name.
     */
    private fun getVehicleName(obj: DriveObj): String? {
        var vehicleName: String? = null
        vehicleInfo?.let {
            obj.vehicleId
            vehicleName = vehicleInfo?.get(obj.vehicleId.toLong())
        }
        return vehicleName
    }

    /**
     * ratingStatus is a string resource id, where 0 means no status. The first matching case wins:
     * a non-zero status shows that text, then a tagged drive hides both rating and status, and
     * only then are the star bars used. The low-battery icon is hidden first, so only the last
     * branch can show it.
     */
    private fun showHideRatingBar(
        ratingStatus: Int,
        label: UserTransportationMode, obj: DriveObj,
        binding: FamilyTripContainerBinding
    ) {
        if (ConfigUtils.shouldHideRatingBar(mActivity)) {
            binding.ratingBarContainer.setVisibility(View.GONE)
        }
        binding.lowBatteryIcon.setVisibility(View.GONE)
        if (ratingStatus != 0) {
            binding.driveRatingBar.setVisibility(View.GONE)
            binding.driveRatingBarLow.setVisibility(View.GONE)
            binding.driveRatingBarMedium.setVisibility(View.GONE)
            binding.driveStatusTextView.setText(mActivity.getString(ratingStatus))
            binding.driveStatusTextView.setVisibility(View.VISIBLE)
        } else if (obj.tagDrive) {
            binding.driveRatingBar.setVisibility(View.GONE)
            binding.driveRatingBarLow.setVisibility(View.GONE)
            binding.driveRatingBarMedium.setVisibility(View.GONE)
            binding.driveStatusTextView.setVisibility(View.GONE)
        } else {
            binding.driveStatusTextView.setVisibility(View.GONE)
            // A DRIVER_NO_DISTRACTION label is scored with passengerStarRating, and any other
            // driving label with starRating. A rating at or below RATING_LOW shows the low bar,
            // one at or below RATING_MEDIUM shows the medium bar, and anything higher shows the
            // normal bar.
            if (!TripUtils.isTransportationLabelNonDriving(label)) {
                val rating =
                    if (label == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                        obj.passengerStarRating
                    } else {
                        obj.starRating
                    }
                if (rating <= DwApp.RATING_LOW) {
                    binding.driveRatingBar.setVisibility(View.GONE)
                    binding.driveRatingBarLow.setVisibility(View.VISIBLE)
                    binding.driveRatingBarLow.setRating(rating.toFloat())
                    binding.driveRatingBarMedium.setVisibility(View.GONE)
                    binding.driveStatusTextView.setVisibility(View.GONE)
                } else if (rating <= DwApp.RATING_MEDIUM) {
                    binding.driveRatingBar.setVisibility(View.GONE)
                    binding.driveRatingBarLow.setVisibility(View.GONE)
                    binding.driveRatingBarMedium.setRating(rating.toFloat())
                    binding.driveRatingBarMedium.setVisibility(View.VISIBLE)
                    binding.driveStatusTextView.setVisibility(View.GONE)
                } else {
                    binding.driveRatingBar.setVisibility(View.VISIBLE)
                    binding.driveRatingBarLow.setVisibility(View.GONE)
                    binding.driveRatingBar.setRating(rating.toFloat())
                    binding.driveRatingBarMedium.setVisibility(View.GONE)
                    binding.driveStatusTextView.setVisibility(View.GONE)
                }
            } else {
                // A non-driving label has no score, so all bars are hidden, and the config chooses
                // which wording of the no-score text to show.
                binding.driveRatingBar.setVisibility(View.GONE)
                binding.driveRatingBarLow.setVisibility(View.GONE)
                binding.driveRatingBarMedium.setVisibility(View.GONE)
                binding.driveStatusTextView.setText(
                    if (ConfigUtils.shouldHideScoreText(mActivity)) {
                        mActivity.getString(R.string.trip_status_no_score_without_score_text)
                    } else {
                        mActivity.getString(R.string.trip_status_no_score)
                    }
                )
                binding.driveStatusTextView.setVisibility(View.VISIBLE)
            }
            // The low-battery icon is only updated for untagged trips without a status message.
            // Other cards keep it hidden.
            if (obj.stopReason.equals(DriveStartStopMethod.LOW_BATTERY.name, true)) {
                binding.lowBatteryIcon.setVisibility(View.VISIBLE)
            } else {
                binding.lowBatteryIcon.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Every view is set on every bind, whether shown or hidden, because a recycled holder would
     * otherwise keep text, colours or visibility from its previous trip.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, i: Int) {
        var startLabelList: List<Address>? = null
        var endLabelList: List<Address>? = null
        val obj = profileDriveObj!![i]
        val label: UserTransportationMode = FamilyUtils.getEffectiveLabel(obj)
        // Reverse-geocode start and end in the background, then show the route text on the main thread.
        holder.binding.driveLocationTextView.tag = obj.id
        // This coroutine runs in a new scope and not in the adapter's MainScope. The two lookups
        // run one after the other, and the card is updated only after both have finished.
        CoroutineScope(Dispatchers.IO).launch {
            startLabelList = FamilyUtils.getFromLocationAwait(
                mCoder,
                obj.start.lat,
                obj.start.lon
            )
            endLabelList = FamilyUtils.getFromLocationAwait(
                mCoder,
                obj.end.lat,
                obj.end.lon
            )
            withContext(Dispatchers.Main) {
                // The tag was set to this trip's id before the launch, so a mismatch means the
                // holder now shows another trip and this result is thrown away.
                if (holder.binding.driveLocationTextView.tag != obj.id) return@withContext

                val location = holder.binding.driveLocationTextView
                val textView1 = holder.binding.driveLocationTextView
                textView1.setVisibility(View.VISIBLE)
                // Both the start and end lookups must return at least one address, or else the
                // unknown-location text is shown.
                if (!startLabelList.isNullOrEmpty()) {
                    if (!endLabelList.isNullOrEmpty()) {
                        location.setText(
                            FamilyUtils.getFormatLocation(
                                startLabelList, endLabelList,
                                mActivity, label
                            )
                        )
                    } else {
                        location.setText(mActivity.getResources().getString(R.string.tripListUnknownLocation))
                    }
                } else {
                    location.setText(mActivity.getResources().getString(R.string.tripListUnknownLocation))
                }
            }
        }
        var vehicleName = getVehicleName(obj)
        vehicleName?.let {
            holder.binding.driveVehicleName.setVisibility(View.VISIBLE)
            holder.binding.driveVehicleName.setText(it)
        } ?: run {
            holder.binding.driveVehicleName.setVisibility(View.GONE)
        }
        // Start time is formatted in the trip's own time zone, which is derived from its
        // utcOffset, not the device's zone.
        if (obj.start != null) {
            val tz = FamilyUtils.getTimeZomeFromOffset(obj.utcOffset)
            val startLocal = FamilyUtils.getFormatDateTime(
                obj.start.ts,
                tz, mActivity, label
            )
            holder.binding.driveStartTimeTextView.setText(startLocal)
        } else {
            holder.binding.driveStartTimeTextView.setText("")
        }
        // When no duration can be derived, the distance/duration text is cleared.
        val durationMs = FamilyUtils.getDurationMillis(obj)
        if (durationMs != null) {
            val durationString = FamilyUtils.formatDuration(durationMs, mActivity)
            // An untagged trip shows distance and duration through an HTML template, while a
            // tagged trip has no distance and shows only the duration.
            if (!obj.tagDrive) {
                val distStr =
                    FamilyUtils.formatDistance(obj.distanceMapmatchedKm.toDouble(), mActivity)
                holder.binding.driveDistanceForDurationTextView.setText(
                    HtmlCompat.fromHtml(
                        String.format(
                            mActivity.getString(R.string.tripItemDistanceForDuration),
                            distStr, durationString
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
            } else {
                holder.binding.driveDistanceForDurationTextView.setText(
                    String.format(
                        mActivity.getString(R.string.tripItemDistanceForDurationTagOnly),
                        durationString
                    )
                )
            }
        } else {
            holder.binding.driveDistanceForDurationTextView.setText("")
        }
        // The tag is set before the cache lookup, so that the callbacks in displayMapDetails can
        // tell whether this holder still shows this trip.
        holder.binding.map.tag = obj.id
        val bitmap = displayMap(obj)
        if (bitmap != null) {
            holder.binding.map.setImageBitmap(bitmap)
        } else {
            displayMapDetails(obj, holder.binding)
        }
        // Only a DRIVER label can get a status. A stop reason matching USER_LABEL, ignoring case,
        // gives the manually-stopped text. An untagged trip with a starRating below 0, for example
        // -1, gives insufficient data. Every other case stays 0, which lets showHideRatingBar
        // choose the bars.
        var ratingStatus: Int = 0
        if (label == UserTransportationMode.DRIVER) {
            if (obj.stopReason.equals(DriveStartStopMethod.USER_LABEL.name, true)) {
                ratingStatus = R.string.trip_status_no_score_stopped_manually
            } else {
                if (!obj.tagDrive) {
                    if (obj.starRating < 0) {
                        ratingStatus = R.string.trip_status_no_score_insufficient_data
                    }
                } else ratingStatus = 0
            }
        }
        showHideRatingBar(ratingStatus, label, obj, holder.binding)
        val tripLabelEnable = ConfigUtils.shouldEnableTripLabelling(mActivity)
        // The default colours are restored before displayTranspotationLabel runs. When labelling
        // is turned off, that method is skipped and the default colours stay.
        holder.binding.driveStartTimeTextView.setTextColor(holder.startTimeColors)
        holder.binding.driveDistanceForDurationTextView.setTextColor(holder.distanceColors)
        if (label != null && tripLabelEnable) {
            holder.binding.driveLabelImageView.setVisibility(View.VISIBLE)
            displayTranspotationLabel(label, obj, holder.binding)
        } else {
            holder.binding.driveLabelImageView.setVisibility(View.GONE)
        }
        // The lambda keeps the position i from this bind and passes the whole list with it.
        holder.binding.tripLayout.setOnClickListener {
            listener.onRecyclerViewItemClick(profileDriveObj, i)
        }

    }

    /**
     * Each new holder calls geocoderEnable, so mCoder is ready before the first bind starts a
     * geocoding lookup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = FamilyTripContainerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        geocoderEnable()
        return MemberViewHolder(binding)
    }
}
