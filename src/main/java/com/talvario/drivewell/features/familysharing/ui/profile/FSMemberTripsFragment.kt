/*
 * Shows one family member's trips as a list and renders static route thumbnails on an unattached
 * map view. onCreate reads the member position from the arguments. onCreateView asks the view
 * model to load that member's drive details. onViewCreated then collects the state and profile
 * flows while the view is STARTED, and each profile decides between a not-shared notice, an
 * empty-trips prompt or the trip list. Separately, onActivityCreated builds a hidden lite-mode
 * MapView; once it loads, a worker takes requests from MapHandler.thumbnailRequests, draws each
 * route, snapshots it, caches the bitmap by drive id and reports back to the request's observer.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilymemberTripsBinding
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.MapHandler
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.sdk.CLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class FSMemberTripsFragment : Hilt_FSMemberTripsFragment(),CoroutineScope, ClickListener {

    /**
     * Uses the Main dispatcher plus a SupervisorJob, so one failing child does not cancel its
     * siblings; it is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    /**
     * Delegates the CoroutineScope interface to scope, so plain launch calls in this class, such
     * as the thumbnail worker, run in it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set in onCreateView and cleared in onDestroy; the viewBinding getter's !! throws if read
     * outside that window.
     */
    private var _viewBinding: FragmentFamilymemberTripsBinding? = null

    private val viewBinding: FragmentFamilymemberTripsBinding
        get() = _viewBinding!!

    private val familyviewmodel: FSDetailedViewModel by viewModels()

    /**
     * Stays null only when there are no arguments; with arguments but no MEMBER_POSITION key,
     * Bundle.getInt yields 0.
     */
    var mPosition : Int? = null
    lateinit var mMapView : MapView
    /**
     * Assigned only after the hidden map's first load; the worker skips drawing while it is null.
     */
    var mHiddenMapForStatic: GoogleMap? = null

    /**
     * Pairs the drive to draw with the observer that receives the bitmap or an error.
     */
    data class MapRequest(val driveObj:DriveObj,val observer: MapObserver<Bitmap>)
    /**
     * Pixel padding kept around the route bounds when fitting the camera.
     */
    val STATIC_MAP_PADDING_PX = 30;

    /**
     * Kept so onDestroyView can cancel the worker.
     */
    var staticMapJob: Job? = null

    companion object {
        const val TAG = "FSMemberTripsFragment"

        @JvmStatic
        fun newInstance(): FSMemberTripsFragment {
            val fragment = FSMemberTripsFragment()
            CLog.v(TAG, "FSMemberTripsFragment newInstance")
            return fragment
        }
    }

    /**
     * The !! on allowSharingTripData throws if the profile, its userGroups or the flag is null. A
     * profile with sharing off shows the notice. A results list that is present but empty shows
     * the prompt with the member's name. A null or non-empty results list falls through to the
     * trip list.
     */
    private fun handleFamilyDetailsInfo(familyMemberInfo: MemberProfile?){
        var mTripItem: List<DriveLinks.DriveLink>?
        mTripItem = familyMemberInfo?.driveLinks?.results
        val shareTrips = familyMemberInfo?.userGroups?.allowSharingTripData!!

        if(!shareTrips){
            viewBinding.txtNoDataNotice.setText(mActivity.getString(R.string.family_profile_trips_not_shared_text))
            viewBinding.tripPlaceholder.visibility = GONE
            viewBinding.frmNoDataNoticeContainer.visibility = VISIBLE
            viewBinding.tripList.visibility = GONE
            return
        }
        if(mTripItem != null && mTripItem!!.isEmpty()){
            viewBinding.frmNoDataNoticeContainer.visibility = VISIBLE
            viewBinding.txtNoDataNotice.setText(
                mActivity.resources.getString(
                    R.string.family_profile_no_trips_prompt,
                    FamilyUtils.getFamilyMemberNameForDisplay(familyMemberInfo)
                )
            )
            viewBinding.tripPlaceholder.visibility = VISIBLE
            viewBinding.tripList.visibility = GONE
        }else {
            viewBinding.tripList.visibility = VISIBLE
            viewBinding.frmNoDataNoticeContainer.visibility = GONE
            // familyMemberInfo is non-null here because the earlier !! would have thrown; the list
            // is built from driveObj, not from the results list checked above.
            setFamilyTripListView(familyMemberInfo.driveObj)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.tripListLoading.visibility = VISIBLE
        } else {
            viewBinding.tripListLoading.visibility = GONE
        }
    }

    /**
     * Loading toggles the spinner, Error shows a long toast, and Init changes nothing.
     */
    private fun handleState(state: FamilySharingUiState){
        when(state){
            is FamilySharingUiState.IsLoading -> handleLoading(state.isLoading)
            is FamilySharingUiState.Error -> showToast(requireActivity(),state.message)
            is FamilySharingUiState.Init -> {}
        }
    }

    private fun observeFamilyDetailedInfo(){
        // Collection pauses below STARTED and ends with the view lifecycle, so each new view
        // re-subscribes through onViewCreated.
        familyviewmodel.mMemberProfileDetails.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { familyMemberInfo -> handleFamilyDetailsInfo(familyMemberInfo) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun observeState(){
        familyviewmodel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state -> handleState(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Called from onViewCreated only when a member position is known.
     */
    private fun observer(){
        observeState()
        observeFamilyDetailedInfo()
    }
    private fun setFamilyTripListView(mTripItem :List<DriveObj>) {
        val vehicleInfo = familyviewmodel.getVehicleInfo(mActivity)
        viewBinding.tripList.layoutManager = LinearLayoutManager(mActivity)
        // Each profile emission installs a new adapter over a mutable copy, with this fragment as
        // the click listener.
        viewBinding.tripList.adapter = FSMemberTripsAdapter(mTripItem.toMutableList(), mActivity, vehicleInfo, this)
    }

    private fun showToast(context: Context,message:String){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    // Renders queued thumbnail requests one at a time on the hidden map,
    // waiting for each snapshot before taking the next request
    private fun startMapThumbnailCoroutine(): Job {
        // Bounds and polyline are built on Default, and all map calls switch to Main. The loop
        // runs until the job is cancelled, and a failed request is reported to its observer
        // without stopping the loop.
        return launch(Dispatchers.Default) {
            while (true) {
                val mapRequest = MapHandler.thumbnailRequests.receive()
                val driveObj = mapRequest.driveObj
                val observer = mapRequest.observer

                try {
                    val id = driveObj.id

                    val start = LatLng(driveObj.start.lat, driveObj.start.lon)
                    val end = LatLng(driveObj.end.lat, driveObj.end.lon)
                    val waypoints = driveObj.waypoints

                    // Bounds cover only the waypoints, not the start and end points. With no
                    // waypoints, LatLngBounds.Builder.build throws IllegalStateException, which
                    // the outer catch passes to observer.onError.
                    val bounds = waypoints.fold(LatLngBounds.Builder()) { acc, i ->
                        val latLng = LatLng(i.lat,i.lon)
                        acc.include(latLng)
                        acc
                    }.build()

                    // The line follows the waypoints in list order, two pixels wide.
                    val polylineOptions = PolylineOptions().apply {
                        color(mActivity.resources.getColor(R.color.app_black))
                        width(2.0f)
                        waypoints.forEach { point ->
                            add(LatLng(point.lat, point.lon))
                        }
                    }

                    // signalled from the snapshot callback once the current request is done
                    val endSignal: Channel<Boolean> = Channel(Channel.RENDEZVOUS)


                    // GoogleMap must be used on the main thread.
                    withContext(Dispatchers.Main) {
                        val map = mHiddenMapForStatic

                        if (map == null) {
                            return@withContext
                        }
                        // Removes the previous request's markers and polyline before drawing this
                        // one.
                        map.clear()
                        map.addMarker(
                            MarkerOptions()
                                .position(start)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.drawable.map_marker_start_static
                                    )
                                ))
                        map.addMarker(
                            MarkerOptions()
                                .position(end)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_end_static)))
                        map.addPolyline(polylineOptions)

                        // newLatLngBounds with padding needs a laid-out view, which the measure
                        // and layout in onActivityCreated provide.
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(bounds,STATIC_MAP_PADDING_PX)
                        )
                        // onMapLoadedCallback for static map
                        map.setOnMapLoadedCallback {
                            // Unregisters first, so a later load of the same map does not snapshot
                            // this request again.
                            mHiddenMapForStatic?.setOnMapLoadedCallback(null)

                            // snapshotCallback for static map
                            mHiddenMapForStatic?.snapshot { bitmap ->

                                try {
                                    if (bitmap == null) {
                                        observer.onError(Throwable("Failed to obtain snapshot driveid: $id"))
                                    } else {
                                        // The bitmap is cached under the drive id before the
                                        // observer receives it.
                                        MapHandler.mCache.put(id, bitmap)
                                        observer.onResponse(bitmap)
                                    }
                                    // The worker is suspended in receive, so this rendezvous send
                                    // completes and lets it take the next request.
                                    endSignal.trySendBlocking(true)
                                } catch (t: Throwable) {
                                    // Closing with t makes the worker's receive rethrow t, which
                                    // the outer catch reports to the observer.
                                    endSignal.close(t)
                                }

                            } ?: run {
                                // Reached when mHiddenMapForStatic is null by the time the map
                                // loads; sending false still releases the worker.
                                try {
                                    observer.onError(Throwable("Map not ready: failed to obtain snapshot for: drive id:$id"))
                                    endSignal.trySendBlocking(false)
                                } catch (t: Throwable) {
                                    endSignal.close(t)
                                }
                            }
                        }
                    }
                    // Suspends until the snapshot callback sends or closes the channel.
                    endSignal.receive()
                } catch (t: Throwable) {
                    // Errors are delivered on Main, as the snapshot callback does.
                    withContext(Dispatchers.Main) {
                        observer.onError(t)
                    }
                }
            }
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lite mode renders a static image; the toolbar and compass are turned off for the
        // thumbnails.
        val gOpts = GoogleMapOptions().apply {
            mapToolbarEnabled(false)
            compassEnabled(false)
            liteMode(true)
        }
        mMapView = MapView(
            mActivity,
            gOpts
        )
        // This view is never attached, so only the lifecycle calls made here and in onDestroyView
        // reach it.
        mMapView.onCreate(savedInstanceState)

        mMapView.getMapAsync { googleMap ->
            // size the off-screen map view so snapshots have the thumbnail dimensions
            val display = mActivity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width: Int = size.x
            // A snapshot takes its size from the view, so each thumbnail is as wide as the display
            // and as tall as static_map_thumbnail_height.
            val height: Int = resources.getDimensionPixelSize(
                R.dimen.static_map_thumbnail_height
            )

            mMapView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    height, View.MeasureSpec.EXACTLY
                )
            )
            mMapView.layout(0, 0, width, height)

            // No request is taken from the queue until the map has loaded once and been published
            // to mHiddenMapForStatic.
            googleMap.setOnMapLoadedCallback {
                mHiddenMapForStatic = googleMap
                staticMapJob = startMapThumbnailCoroutine().also { job -> job.invokeOnCompletion {} }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root.
        _viewBinding = FragmentFamilymemberTripsBinding.inflate(inflater, container, false)
        // Starts a fresh load of the member's drive details each time a view is created.
        mPosition?.let { familyviewmodel.getFSMemberDriveDetailed(it) }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(mPosition != null) {
            observer()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * MEMBER_POSITION is left out when the position is null; ADAPTER_POSITION is always sent to
     * the map fragment.
     */
    override fun onRecyclerViewItemClick(driveObj: List<DriveObj>, adapterPosition: Int) {
        val bundle =  Bundle()
        mPosition?.let {
            bundle.putInt("MEMBER_POSITION", it)
        }
        bundle.putInt("ADAPTER_POSITION",adapterPosition)
        mActivity.showFragment("FSMemberMapFragment",bundle)

    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mLayoutResId is set before the arguments are read.
        mLayoutResId = R.layout.fragment_familymember_trips
        arguments?.let {
            mPosition = it.getInt("MEMBER_POSITION")
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The next view gets its own hidden map and worker from onActivityCreated, so this view's
        // are stopped here.
        staticMapJob?.cancel()
        // mMapView is initialised in onActivityCreated, which must have run before this.
        mMapView.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding and the fragment scope are released here, which also ends any coroutine
        // still running in scope.
        _viewBinding = null
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // Without a member position the fragment loads nothing, so the user is sent to
        // FamilySharingDetailsFragment instead.
        if(mPosition == null) {
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }
}
