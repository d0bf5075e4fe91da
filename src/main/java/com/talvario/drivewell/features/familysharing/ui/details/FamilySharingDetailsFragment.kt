/*
 * Shows a family sharing group as a member list, a map of member pins and an invite button, and
 * lets the user toggle their own trip and location sharing, leave or delete the group, and open
 * member profiles. Member data arrives through the view model's member flow, which is collected
 * only while the view is started. Each emission rebuilds the list adapter, the map pins and the
 * invite button together in updateFamilyListView. The map is obtained asynchronously after the
 * view is inflated, so onMapReady redraws from the repository's cached members in case the list
 * arrived first. Group controls and the one-time sharing prompt depend on the repository's current
 * FamilySharingConfig.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import androidx.fragment.app.setFragmentResult
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.features.familysharing.ui.create.FragmentClickListener
import com.talvario.drivewell.databinding.FragmentFamilyManagementBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.getFamilyMemberNameForDisplay
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.getFamilyMemberPhotourl
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.getIteratorColor
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.getMemberAbv
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.isFamilyAdmin
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils.isShowInviteButton
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.Sp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.talvario.drivewell.util.DataCache
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts both as the map-ready callback and as the list adapter's click listener, so the map and the
 * adapter report user actions back to this fragment.
 */
@AndroidEntryPoint
class FamilySharingDetailsFragment : Hilt_FamilySharingDetailsFragment(), OnMapReadyCallback, RecyclerViewClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView. getViewBinding throws outside that
     * window, and the async sharing callback checks this field before touching views.
     */
    private var _viewBinding: FragmentFamilyManagementBinding? = null
    private val familyViewModel: FamilySharingDetailsViewModel by viewModels()
    // Picasso holds its targets weakly, so the member photo pins' targets are kept here.
    private val pinTargets = mutableListOf<Target>()

    /**
     * Null until onMapReady. updateMap does nothing while it is null, so pins for members that
     * arrive earlier are only drawn by onMapReady's own redraw.
     */
    var mMap: GoogleMap? = null
    /**
     * Fraction of the map container's width used as bounds padding; configUI recomputes
     * mVisualPadding on each layout, e.g. a 1080 px wide container gives 216 px.
     */
    var mVisualPaddingFraction = 0.2f
    var mVisualPadding = 0
    var appBarLayout: AppBarLayout? = null
    /**
     * Held so onStop can remove the same instance that onStart added; it is only created when
     * branding is enabled.
     */
    var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.FAMILY
    /**
     * Zoom used when all visible pins share one coordinate, since bounds around a single point
     * cannot frame it.
     */
    private val DEFAULT_SINGLE_POINT_ZOOM_LEVEL = 18
    /**
     * Preference key recording whether the automatic sharing prompt may still be shown; a missing
     * value reads as true.
     */
    private val FIRST_TIME_SHOWING_SCREEN_PREF_KEY = "FIRST_TIME_SHOWING_SCREEN_PREF_KEY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mLayoutResId and mTitleResId are inherited fields, assigned here in onCreate before any
        // view is created.
        mLayoutResId = R.layout.fragment_family_management
        mTitleResId = R.string.family_members_fragment_title
    }

    /**
     * These owner-taking lifecycle callbacks are left empty; all lifecycle work happens in the
     * Fragment overrides.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Clearing an already null binding is harmless, so both destroy callbacks can reset it.
     */
    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onPause() {
        // Hides the spinner on leaving, so one left visible by an unfinished load is not shown
        // again on return.
        analyticsLogger.logAnalytics(SCREEN, false)
        getViewBinding().prgLoading.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)

        // Asks the view model to sync the group on every resume; results come back through the
        // flows collected in observer().
        familyViewModel.syncFamily(mActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configUI()
        observer()
    }

    private fun configUI() {
        // Padding is recomputed whenever the container is laid out, so it follows size changes.
        // Until the first layout it stays 0.
        getViewBinding().frmFamilyMapContainer.addOnLayoutChangeListener { view: View, _, _, _, _, _, _, _, _ ->
            mVisualPadding =
                (mVisualPaddingFraction * view.width).toInt() // use fraction of total width
        }
    }

    override fun onStart() {
        super.onStart()
        // The app bar lives in the activity layout rather than this fragment's view, so it is
        // looked up through mActivity and may be null.
        appBarLayout = mActivity.findViewById(R.id.profile_card_container)
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            // Positions the invite button for a fully expanded app bar before any scroll offset is
            // reported.
            adjustFooterPosition(0)

            offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                adjustFooterPosition(verticalOffset)
            }
        }
        // Registers only when the app bar was found and branding created a listener; onStop
        // repeats the same check before removing.
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout!!.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    override fun onStop() {
        super.onStop()
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout!!.removeOnOffsetChangedListener(offsetChangedListener)
        }
    }

    private fun observer() {
        observeState()
        observeFamilyInfo()
    }

    private fun observeState() {
        // flowWithLifecycle pauses collection below STARTED and launchIn ties it to the view
        // lifecycle, so no handler runs after onDestroyView, when the binding is null.
        familyViewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state -> handleState(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleState(state: FamilySharingUiState) {
        // IsLoading toggles the spinner and Error shows a long toast with its message; Init and
        // any other state are ignored.
        when (state) {
            is FamilySharingUiState.IsLoading -> handleLoading(state.isLoading)
            is FamilySharingUiState.Init -> {}
            is FamilySharingUiState.Error -> showToast(requireActivity(), state.message)
            else -> {}
        }
    }

    private fun observeFamilyInfo() {
        // The config load is requested before members are collected; the menu, the invite button
        // and the auto prompt all read FamilySharingRepo.mFSConfig.
        familyViewModel.loadFamilyConfig(mActivity)
        familyViewModel.mMemberProfileInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { members -> handleFamilyDetailsInfo(members.toMutableList()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleFamilyDetailsInfo(members: MutableList<MemberProfile>) {
        // The signed-in user's short id is compared with each member's app user id; if several
        // members match, the last one wins.
        val currentUserProfile: Profile? = DataCache.get().currentProfile.value
        val userId = currentUserProfile?.shortUserId
        var currentUserProfileMember: MemberProfile? = null
        // An empty list leaves the existing adapter, pins and invite button as they were.
        if (members.isNotEmpty()) {
            for (count in members.indices) {
                val member: MemberProfile? = members[count]
                if (member?.appUsersObj?.id == userId) currentUserProfileMember = member
            }
            updateFamilyListView(members)
            // Runs after the list and map are refreshed. A null member, when nobody matched,
            // suppresses the prompt.
            showLocationAutoSharingPopup(currentUserProfileMember)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            getViewBinding().prgLoading.visibility = View.VISIBLE
        } else {
            getViewBinding().prgLoading.visibility = View.GONE
        }
    }

    private fun setMapView() {
        // The map is a child fragment that must be present in the inflated layout under
        // google_map.
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment?
        supportMapFragment!!.getMapAsync(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so only this fragment's items are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_family_management, menu)
        val mFSConfig: FamilySharingConfig? = FamilySharingRepo.mFSConfig.value
        // When group controls are disabled the leave item is hidden; otherwise its title is chosen
        // by admin status.
        if (mFSConfig?.disableGroupControls == true)
            menu.findItem(R.id.menu_leave_group).isVisible = false
        else setLeaveGroupMenuItemTitle(menu.findItem(R.id.menu_leave_group))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding =
            FragmentFamilyManagementBinding.inflate(inflater, container, false)
        // getMapAsync is requested as soon as the view exists, so onMapReady may run before or
        // after the first member emission.
        setMapView()
        return getViewBinding().root
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        // Marker taps are routed to onMarkerClick, which opens the location dialog for matching
        // members.
        mMap?.setOnMarkerClickListener { marker: Marker -> onMarkerClick(marker) }
        mMap?.uiSettings?.setMapToolbarEnabled(false)
        // Zoom buttons, compass, toolbar and my-location button are turned off; a RemoteException
        // from the map service is rethrown unchecked as RuntimeRemoteException.
        mMap?.uiSettings?.let {
            try {
                it.setZoomControlsEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        mMap?.uiSettings?.let {
            try {
                it.setCompassEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        mMap?.uiSettings?.setMyLocationButtonEnabled(false)
        // Draws pins from the repository's cached members in case they were delivered before the
        // map was ready. An empty cache leaves the map untouched.
        val list: List<MemberProfile?> = FamilySharingRepo.mMemberProfile.value
        if (list.isNotEmpty()) {
            updateMap(list)
        }
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        // Members are matched by exact equality of their last location with the marker position,
        // so every member at that point gets its own dialog.
        val markerCoordinate: LatLng = marker.position
        val currentFamilyMembers: List<MemberProfile?> = FamilySharingRepo.mMemberProfile.value
        for (memberProfile in currentFamilyMembers) {
            if (memberProfile?.lastLocation?.lat == markerCoordinate.latitude && memberProfile.lastLocation?.lon == markerCoordinate.longitude) {
                familyViewModel.showLocationDialog(memberProfile, mActivity)
            }
        }
        // Returning false keeps the map's default behaviour, which centres the marker and shows
        // its info window.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_leave_group -> {
                // Leaving needs the loaded member list; before it loads, the user only sees a
                // toast. False is returned for every item, so selections are never reported as
                // consumed.
                if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                    familyViewModel.removeSelfProfile(mActivity, null)
                } else {
                    showToast(requireActivity(), getString(R.string.family_member_profile_loading_fragment_title))
                }
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        if (mActivity == null) {
            Log.w("FamilySharingDetailsFragment", "Found null mActivity in FamilySharingDetailsFragment.onBackPressed")
            return false
        } else {
            val fm: FragmentManager = mActivity.supportFragmentManager
            // With more than two back stack entries the dashboard is shown directly and the press
            // is consumed; otherwise the base class decides.
            if (fm.backStackEntryCount > 2) {
                mActivity.showFragment("DashboardFragment");
                return true
            }
            return super.onBackPressed()
        }
    }

    override fun onRecyclerViewItemDelete(profile: MemberProfile, position: Int) {
        // Only the adapter position is passed to the view model; the profile argument is not used.
        familyViewModel.removeMember(mActivity, position)
    }

    override fun onRecyclerViewItemClick(profile: MemberProfile, position: Int) {
        // The position is published under the MEMBER_POSITION key before the profile fragment is
        // shown, so a result listener for that key can read it.
        setFragmentResult("MEMBER_POSITION", bundleOf("MEMBER_POSITION" to position))
        mActivity.showFragment("FSMemberProfileFragment")
    }

    override fun launchSharingDialog() {
        val list: List<MemberProfile?> = FamilySharingRepo.mMemberProfile.value
        val currentUserMemberProfile: MemberProfile? = FamilyUtils.getCurrentFamilyMemberProfile(list)
        // Stop sharing is logged only when sharing is confirmed enabled; false and null both log
        // start sharing.
        when (familyViewModel.isUserTripAndLocationSharingEnabled(currentUserMemberProfile)) {
            true -> analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.FAMILY_STOP_SHARING)
            false -> analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.FAMILY_START_SHARING)
            else -> analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.FAMILY_START_SHARING)
        }
        val dialog = AlertDialog.Builder(
            mActivity
        )
        val sharingEnabled: Boolean? =
            familyViewModel.isUserTripAndLocationSharingEnabled(currentUserMemberProfile)
        // Title and message follow the same rule: only true means stop, so an unknown state offers
        // to start sharing.
        val title: String = if (sharingEnabled == true) {
            mActivity.getString(R.string.family_stop_sharing_dialog_title)
        } else {
            mActivity.getString(R.string.family_start_sharing_dialog_title)
        }
        dialog.setTitle(title)
        val message: String = if (sharingEnabled == true) {
            mActivity.getString(R.string.family_stop_sharing_dialog_message)
        } else {
            mActivity.getString(R.string.family_start_sharing_dialog_message)
        }
        dialog.setMessage(message)
        dialog.setNegativeButton(
            R.string.cancel
        ) { mDialog: DialogInterface, _: Int ->
            mDialog.dismiss()
        }
        dialog.setPositiveButton(
            R.string.yes
        ) { mDialog: DialogInterface?, _: Int ->
            // toggle sharing in the background, then close the dialog and refresh on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                // With no current member profile the click does nothing more. The requested state
                // is the inverse of the current one, with null treated as off, so null leads to
                // enabling.
                currentUserMemberProfile?.let { profile ->
                    familyViewModel.sharingProfile(
                        profile,
                        0,
                        familyViewModel.isUserTripAndLocationSharingEnabled(profile) != true
                    ).catch {
                        // A failed flow only closes the dialog; no error is shown and the list is
                        // not refreshed.
                        mDialog?.dismiss()
                    }.collect { result ->
                        withContext(Dispatchers.Main) {
                            mDialog?.dismiss()
                            // Views are refreshed only on SUCCESS and only if the view still
                            // exists, since this callback can outlive onDestroyView; the members
                            // are read again from the repository.
                            if (result == "SUCCESS" && _viewBinding != null) {
                                updateFamilyListView(FamilySharingRepo.mMemberProfile.value.toMutableList())
                            }
                        }
                    }
                }
            }
        }
        dialog.create().show()
    }

    private fun setLeaveGroupMenuItemTitle(menuItem: MenuItem): MenuItem {
        // Admin status is judged from the view model's latest member list; admins see delete
        // group, everyone else sees leave group.
        return menuItem.setTitle(if (isFamilyAdmin(familyViewModel.mMemberProfileInfo.value)) R.string.family_management_menu_delete_group else R.string.family_management_menu_leave_group)
    }

    fun updateFamilyListView(members: MutableList<MemberProfile>) {
        // Each call builds a new adapter instead of updating the old one, then redraws all pins
        // and re-evaluates the invite button.
        val updateFamilyListItems: List<FamilyItem> =
            familyViewModel.getUpdateFamilyListItems(members, mActivity)
        getViewBinding().vgvFamilyMembers.adapter =
            FamilySharingDetailsAdapter(updateFamilyListItems, members, mActivity, this)
        updateMap(members)
        addInviteButton(members)
    }

    private fun addInviteButton(members: MutableList<MemberProfile>) {
        // The button starts hidden on every refresh and is shown only when a config exists and
        // isShowInviteButton agrees; with no config it stays hidden.
        getViewBinding().imgAddMember.visibility = View.GONE
        getViewBinding().imgAddMember.setOnClickListener(FragmentClickListener(this, 1))
        var disableGroupControls: Boolean? = null
        val mFSConfig: FamilySharingConfig? = FamilySharingRepo.mFSConfig.value
        mFSConfig?.let {
            disableGroupControls = mFSConfig.disableGroupControls
        }
        val showInviteButton: Boolean =
            disableGroupControls?.let { isShowInviteButton(members, it) } ?: false
        if (showInviteButton) {
            CLog.i(TAG, "Showing the InviteButton")
            getViewBinding().imgAddMember.visibility = View.VISIBLE
        }
    }

    private fun updateMap(members: List<MemberProfile?>) {
        // coordinates removes duplicate positions so the camera logic counts distinct points,
        // while a marker is still added for every member, even ones sharing a point.
        val boundsBuilder = LatLngBounds.Builder()
        val coordinates: MutableSet<LatLng> = HashSet()

        if (members.isNotEmpty()) {
            mMap?.let {
                // Clearing the map removes the old markers, and the Picasso targets held for them
                // are dropped along with them.
                it.clear()
                pinTargets.clear()
                for (count in members.indices) {
                    val memberProfile: MemberProfile? = members[count]
                    val latitude = memberProfile?.lastLocation?.lat
                    val longitude = memberProfile?.lastLocation?.lon
                    // Members with no location, with exactly 0.0 on either axis, or not allowing
                    // location sharing get no marker.
                    if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                        if (memberProfile?.userGroups?.allowSharingLocationData == true) {
                            val location = LatLng(latitude!!, longitude!!)
                            if (!coordinates.contains(location)) {
                                coordinates.add(location)
                                boundsBuilder.include(location)
                            }
                            val markerOptions = MarkerOptions()
                            markerOptions.position(location)
                            markerOptions.title(getFamilyMemberNameForDisplay(memberProfile))
                            val marker = mMap?.addMarker(markerOptions)!!
                            // The photo callback only changes the icon while the marker still
                            // carries this tag.
                            marker.tag = location

                            val userPhotoUrl = getFamilyMemberPhotourl(memberProfile)
                            // With a photo URL, the pin keeps the default icon until Picasso
                            // delivers a bitmap resized to the pin dimension. Without one, a
                            // coloured pin with the member's abbreviation is drawn at once.
                            if (userPhotoUrl != "") {
                                val d = resources.getDimensionPixelSize(R.dimen.family_group_pin_content_dimen)
                                val requestCreator = Picasso.get().load(userPhotoUrl)
                                requestCreator.resize(d, d)
                                val target: Target = object : Target {
                                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                                        // The bitmap can arrive long after the request, so the
                                        // icon is only set when canPerformFGProcess returns true.
                                        if (canPerformFGProcess()) {
                                            if (marker.tag != null) {
                                                val drawpin = familyViewModel.drawPin(bitmap!!, mActivity)
                                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawpin)!!)
                                                marker.showInfoWindow()
                                            }
                                        }
                                    }

                                    // A failed photo load leaves the default marker icon in place.
                                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                                    }

                                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                                }

                                // Kept in pinTargets so the pending load keeps a live target until
                                // it completes.
                                pinTargets.add(target)
                                requestCreator.into(target)
                            } else {
                                // The colour comes from the member's index in the full list, e.g.
                                // the third member uses getIteratorColor(2, ...), so hidden
                                // members still use up their colour slots.
                                val mColor: Int = getIteratorColor(count, mActivity)
                                val mAbv: String = getMemberAbv(memberProfile)
                                //convert to bitmap:
                                val drawpin: Bitmap? = familyViewModel.drawPin(mAbv, mColor, mActivity)
                                marker.setIcon(drawpin?.let { BitmapDescriptorFactory.fromBitmap(it) })

                                while (true) {
                                    marker.showInfoWindow()
                                    break
                                }
                            }
                        }
                    }
                }
                // One distinct point is centred at zoom 18; two or more are fitted inside their
                // bounds with mVisualPadding; none leaves the camera where it was.
                if (coordinates.size == 1) {
                    moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            coordinates.iterator().next(),
                            DEFAULT_SINGLE_POINT_ZOOM_LEVEL.toFloat()
                        )
                    )
                } else if (coordinates.size > 1) {
                    moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            mVisualPadding
                        )
                    )
                }
            }
        }
    }

    private fun moveCamera(cameraUpdate: CameraUpdate) {
        try {
            mMap!!.moveCamera(cameraUpdate)
        } catch (e: RuntimeException) {
            // Both a RuntimeRemoteException and an IllegalStateException mean the map is not laid
            // out yet; anything else is passed on.
            if (e !is RuntimeRemoteException && e !is IllegalStateException) throw e
            CLog.e(
                TAG,
                "Couldn't move the camera position probably because map is not loaded yet",
                e
            )
            // Instead of dropping the update, the same CameraUpdate is replayed once the map
            // reports it has loaded.
            mMap!!.setOnMapLoadedCallback { mMap!!.moveCamera(cameraUpdate) }
        }
    }

    private fun adjustFooterPosition(verticalOffset: Int) {
        // Bottom margin is the app bar's height plus its vertical offset plus the margin
        // dimension; e.g. 600, -200 and 48 give 448, so the button moves with the collapsing bar.
        val position = mActivity.findViewById<AppBarLayout>(R.id.profile_card_container).measuredHeight +
                verticalOffset + resources
            .getDimensionPixelSize(R.dimen.family_group_page_add_button_right_margin)
        // imgAddMember must sit in a RelativeLayout, or this cast fails.
        val rlParams = getViewBinding().imgAddMember.layoutParams as RelativeLayout.LayoutParams
        rlParams.bottomMargin = position
        getViewBinding().imgAddMember.layoutParams = rlParams
    }

    private fun getViewBinding(): FragmentFamilyManagementBinding {
        // Throws when called before onCreateView or after onDestroyView.
        return _viewBinding!!
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun showLocationAutoSharingPopup(mMemberProfileLocal: MemberProfile?) {
        // avoid auto displaying the dialog unless the feature flag is enabled
        val fsConfig: FamilySharingConfig? = FamilySharingRepo.mFSConfig.value
        // A missing config counts as the popup being disabled.
        val autoOptOut = fsConfig?.let {
            fsConfig.enableAutoSharingPopupDialog
        } ?: false

        // The preference is read only when the feature flag is on.
        val isFirstTime = autoOptOut && Sp.get(mActivity)
            .getBoolean(FIRST_TIME_SHOWING_SCREEN_PREF_KEY, true)
        val shouldAutoDisplay = isFirstTime && mMemberProfileLocal != null
        if (shouldAutoDisplay) {
            // Update pref key
            Sp.get(mActivity).edit().putBoolean(FIRST_TIME_SHOWING_SCREEN_PREF_KEY, false).apply()

            // display the dialog if not already sharing
            val isAlreadySharing = (mMemberProfileLocal?.userGroups?.allowSharingTripData == true ||
                    mMemberProfileLocal?.userGroups?.allowSharingLocationData == true)
            // The preference has already been cleared at this point, so a user who was sharing on
            // the first visit is never prompted automatically later.
            if (!isAlreadySharing) {
                launchSharingDialog()
            }
        }
    }

    companion object {

        /**
         * Static entry points that forward to an instance, for callers that hold the fragment.
         */
        @JvmStatic
        fun onMarkerClick(fragment: FamilySharingDetailsFragment, marker: Marker): Boolean {
            return fragment.onMarkerClick(marker)
        }

        @JvmStatic
        fun showInviteFragment(fragment: FamilySharingDetailsFragment, view: View) {
            with(fragment) {
                mActivity.showFragment("FamilyInviteNewMembersFragment")
            }
        }
        const val TAG = "FamilySharingDetailsFragment"

        @JvmStatic
        fun newInstance(): FamilySharingDetailsFragment {
            val fragment = FamilySharingDetailsFragment()
            CLog.v(TAG, "FamilySharingDetailsFragment newInstance")
            return fragment
        }
    }
}
