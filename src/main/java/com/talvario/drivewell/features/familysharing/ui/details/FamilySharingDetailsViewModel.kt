/*
 * Drives the family sharing details screen: it loads the family member list through
 * FetchFamilySharingUserUseCase, keeps it in mMemberProfileInfo and copies it into
 * FamilySharingRepo.mMemberProfile, and reports progress and errors through the mState flow.
 * Leave, delete and remove actions first show a confirmation dialog. deleteUserGroup then picks
 * the link to delete, and on success removeFromList trims or clears both lists and may switch to
 * the dashboard. removeSelfProfile will not act until a member list has been loaded. The remaining
 * helpers render map pins as bitmaps, build the list items, and format a member's last location
 * time for a dialog.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingButtonMode
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no Android context of its own; each UI method takes the DwApp activity as an argument for
 * dialogs, toasts, resources and navigation.
 */
class FamilySharingDetailsViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase
) : ViewModel() {

    /**
     * Passed as the tag to each toast call in this class.
     */
    val TAG = "FamilySharingDetailsViewModel"

    /**
     * Single UI state slot; setLoading, hideLoading and showError each overwrite it, so an error
     * replaces the loading flag rather than adding to it.
     */
    private val _state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    val mState: StateFlow<FamilySharingUiState> = _state

    /**
     * Raw response body of the last failed delete; deleteUserGroup compares it against "NOT_FOUND"
     * to choose the message.
     */
    var errorResponse: String? = null

    /**
     * One minute in milliseconds (1000 * 60 * 1 = 60000), used as the minimum resolution for
     * relative times, so recent spans are reported in minutes rather than seconds.
     */
    val minimumTimeAgo = 1000L * 60 * 1

    /**
     * Local copy of the member list; the removal methods index into it by the position the UI
     * passes in, so it must stay in the same order as the list on screen.
     */
    val  mMemberProfileInfo : MutableStateFlow<List<MemberProfile>> = MutableStateFlow(emptyList())

    /**
     * Load the Family Sharing Config Details
     */
    fun loadFamilyConfig(mActivity: DwApp) {
        FamilyUtils.loadFamilySharingConfig(mActivity)
    }

    /**
     * Load the family members' details and publish them to the member list
     */
    internal fun fetchFamilySharingDriveDetails() {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            // Only the use case's flow runs on the IO dispatcher; onStart, catch and collect stay
            // on the launching dispatcher.
            fetchFSharingUseCase.getFamilySharingUserLoc()
                .flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch { exception ->
                    hideLoading()
                    // A thrown exception becomes an Error state with its message; a null message
                    // becomes the text "null" through toString.
                    showError(exception.message.toString())
                    CLog.e("FamilySharingDetailsViewModel", exception.message.toString())
                }.collect { response ->
                    hideLoading()
                    when (response) {
                        is CommonResult.Success -> {
                            // An empty success leaves both lists as they were, so the previous
                            // member list stays on screen.
                            if (response.data.isNotEmpty() && response.data.size > 0) {
                                // Both flows receive the same list so the repo and this ViewModel
                                // hold matching entries.
                                FamilySharingRepo.mMemberProfile.value = response.data
                                mMemberProfileInfo.value = response.data
                            }
                        }
                        is CommonResult.Error -> {
                            // The Error state carries the raw response body rather than a parsed
                            // message.
                            showError(response.rawRespose.rawBody.toString())
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Remove the Self Member From the Family...
     * @param mActivity -> DwApp
     * @param integer -> index of the element
     */
    fun removeSelfProfile(mActivity : DwApp, integer: Int?) {
        // Without a loaded member list there is no admin to look up, so the user only gets a
        // toast.
        if (!mMemberProfileInfo.value.isNullOrEmpty()) {
            // The admin check decides both wording and action: an admin leaving deletes the whole
            // group, while a member only leaves it.
            val isAdminCheck = FamilyUtils.isFamilyAdmin(mMemberProfileInfo.value)
            val alertDialog = AlertDialog.Builder(mActivity)
            alertDialog.setTitle(if (isAdminCheck) mActivity.resources.getString(R.string.family_management_delete_group_dialog_title) else mActivity.resources.getString(R.string.family_management_leave_group_dialog_title))
            if (isAdminCheck) {
                alertDialog.setMessage(mActivity.resources.getString(R.string.family_management_leave_group_dialog_message_admin))
            } else {
                // The member's message names the admin; if no admin profile is found, the name
                // argument is null.
                alertDialog.setMessage(mActivity.getString(R.string.family_management_leave_group_dialog_message_member, FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.appUsersObj?.username))
            }
            alertDialog.setNegativeButton(R.string.cancel, DialogClickListener(0))
            // The dialog interface is handed on so deleteUserGroup can dismiss it once the delete
            // call answers; selfRemoval is always true on this path.
            alertDialog.setPositiveButton(if (isAdminCheck) R.string.family_management_delete_group_dialog_confirmation_button else R.string.family_management_leave_group_dialog_confirmation_button) { e, _ ->
                deleteUserGroup(e, isAdminCheck, true, integer, mActivity)
            }
            alertDialog.create().show()
        } else {
            mActivity.toast(TAG, mActivity.resources.getString(R.string.family_loading_notification), Toast.LENGTH_LONG)
        }
    }

    /**
     * Update the trip and location sharing settings of a profile
     * @param profile > Member Profile Data
     * @param index > index of the profile
     * @param isEnabled -> True / False flag
     */
    fun sharingProfile(profile: MemberProfile, index : Int?, isEnabled : Boolean) : Flow<String> = flow{
        // Location and trip sharing are always set together to the same value; membership status
        // is resent unchanged from the profile.
        val map = HashMap<String,Any?>().apply {
            put( "membership_status",profile.userGroups.membershipStatus)
            put( "allow_sharing_location_data",isEnabled)
            put( "allow_sharing_trip_data",isEnabled)
        }
        // The request goes to the profile's own self link. The returned flow is cold, so nothing
        // is sent until the caller collects it, and each collection sends it again.
        val request = Gson().toJson(map)
        fetchFSharingUseCase.updateShareProfile(profile.userGroups.links.self,request).flowOn(Dispatchers.IO)
            .onStart {
                setLoading()
            }
            .catch { exception ->
                hideLoading()
                showError(exception.message.toString())
                CLog.e("FamilySharingDetailsViewModel -sharingProfile", exception.message.toString())
                // On failure the collector receives the exception message instead of one of the
                // two fixed strings "SUCCESS" or "ERROR".
                emit(exception.message.toString())
            }.collect { response ->
                hideLoading()
                when (response) {
                    is CommonResult.Success -> {
                        // A success with null data or a null index emits nothing, so the caller's
                        // collection simply completes.
                        if (response.data != null && index != null) {
                            // Replaces userGroups of the entry at index in both lists; index must
                            // be in range for each list, or the get throws.
                            val repoProfiles = FamilySharingRepo.mMemberProfile.value
                            repoProfiles[index]?.userGroups = response.data
                            FamilySharingRepo.mMemberProfile.update { repoProfiles }
                            val memberProfiles = mMemberProfileInfo.value
                            memberProfiles[index]?.userGroups = response.data
                            mMemberProfileInfo.update { memberProfiles }
                            emit("SUCCESS")
                        }
                    }
                    is CommonResult.Error -> {
                        emit("ERROR")
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * To delete the a Particular Member / Admin From the Family
     * @param di -> DialogInterface
     * @param isAdmin -> Flag on the Admin
     * @param selfRemoval -> flag on own deletion
     * @param position -> Position of the Member in the Family
     * @param mActivity -> DwApp
     */
    private fun deleteUserGroup(di: DialogInterface, isAdmin: Boolean, selfRemoval : Boolean, position: Int?, mActivity: DwApp) {
        viewModelScope.launch {
            val deleteURL : String?
            val id : Long?
            if (isAdmin && selfRemoval) {
                val adminProfile = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)
                deleteURL = adminProfile?.userGroups?.links?.group
                id = adminProfile?.appUsersObj?.id
            } else if (position != null){
                deleteURL = mMemberProfileInfo.value[position]?.userGroups?.links?.self
                id = mMemberProfileInfo.value[position]?.appUsersObj?.id
            }else{
                val currentProfile = FamilyUtils.getCurrentFamilyMemberProfile(mMemberProfileInfo.value)
                if(currentProfile != null){
                    deleteURL = currentProfile.userGroups?.links?.self
                    id = currentProfile.appUsersObj?.id
                }else{
                    // first() throws on an empty list; removeSelfProfile only opens its dialog
                    // when the list is non-empty.
                    deleteURL = mMemberProfileInfo.value.first().userGroups?.links?.self
                    id = mMemberProfileInfo.value.first().appUsersObj?.id
                }
            }
            // With no link, nothing is sent, no loading state is shown and the dialog stays open.
            if(deleteURL != null){
                FamilySharingRepo.let {
                    fetchFSharingUseCase.deleteGroups(deleteURL)
                        .flowOn(Dispatchers.IO)
                        .onStart {
                            setLoading()
                        }
                        .catch { exception ->
                            hideLoading()
                            showError(exception.message.toString())
                            CLog.e("FamilySharingDetailsViewModel -sharingProfile", exception.message.toString())
                        }.collect { response ->
                            hideLoading()
                            // The dialog closes only when a response arrives; a thrown exception
                            // goes through catch and leaves it open.
                            di.dismiss()
                            when (response) {
                                is CommonResult.Success -> {
                                    // id was captured before the call, so removeFromList matches
                                    // by user id rather than by a position that may have shifted.
                                    removeFromList(id,mActivity,isAdmin,selfRemoval)
                                }
                                is CommonResult.Error -> {
                                    CLog.e(TAG, " Unable to Delete Group " + response.rawRespose.rawBody)
                                    errorResponse = response.rawRespose.rawBody
                                    // Message choice: admin actions get the delete-group error. A
                                    // "NOT_FOUND" body is treated as the group already being gone,
                                    // so it shows as a delete success and switches to the
                                    // dashboard. Anything else gets the leave-group error naming
                                    // the member at position.
                                    val alertMessage = if (isAdmin) {
                                        mActivity.resources.getString(R.string.family_error_delete_group,
                                            mActivity.resources.getString(R.string.family_error_generic_system))
                                    } else if (errorResponse == "NOT_FOUND") {
                                        fetchFSharingUseCase.syncFamilySharing()
                                        mActivity.getString(R.string.family_management_delete_family_success).also {
                                            mActivity.showFragment("DashboardFragment")
                                        }
                                    } else {
                                        mActivity.resources.getString(R.string.family_error_leave_group,
                                            mActivity.resources.getString(R.string.family_error_generic_system),
                                            position?.let { mMemberProfileInfo.value[it]?.appUsersObj?.username })
                                    }
                                    mActivity.toast(TAG, alertMessage, Toast.LENGTH_LONG)
                                }
                                else -> {
                                    // Any other result type gets the generic delete-group error.
                                    mActivity.toast(
                                        TAG,
                                        mActivity.resources.getString(R.string.family_error_delete_group,
                                            mActivity.resources.getString(R.string.family_error_generic_system)),
                                        Toast.LENGTH_LONG)
                                }
                            }
                        }
                }
            }

        }
    }

    /**
     * To remove the Members / Admin From the Member Info List
     * @param userId -> Long user ID
     * @param mActivity -> DwApp
     * @param isAdmin -> Flag on the Admin
     * @param selfRemoval -> flag on own deletion
     */
    internal fun removeFromList(userId: Long?, mActivity : DwApp, isAdmin: Boolean, selfRemoval : Boolean) {
        // Self removal empties both lists and switches to the dashboard, since the user no longer
        // belongs to this family.
        if (selfRemoval) {
            if (isAdmin) {
                mActivity.toast(TAG, mActivity.getString(R.string.family_management_delete_family_success),
                    Toast.LENGTH_LONG)
            } else {
                // The admin's name is read here, before the lists are cleared below.
                mActivity.toast(TAG, mActivity.getString(R.string.family_management_leave_family_success,
                    FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.appUsersObj?.username), Toast.LENGTH_LONG)
            }
            mMemberProfileInfo.value = emptyList()
            FamilySharingRepo.mMemberProfile.value = emptyList()
            mActivity.showFragment("DashboardFragment")
        } else {
            val mutableProfileList = mMemberProfileInfo.value.toMutableList()
            var index: Int? = null
            var memberName: String? = null

            // Scans the whole list, so if several entries share this id the last one is removed; a
            // null userId matches entries whose user object or id is null.
            mutableProfileList.forEachIndexed { i, it ->
                if (it.appUsersObj?.id == userId) {
                    index = i
                    memberName = it.appUsersObj?.username
                }
            }
            // With no match, the list is republished unchanged and the toast gets a null member
            // name.
            index?.let { mutableProfileList.removeAt(it) }
            // A fresh list is assigned, so both state flows see a new value.
            mMemberProfileInfo.value = mutableProfileList
            FamilySharingRepo.mMemberProfile.value = mutableProfileList
            mActivity.toast(TAG, mActivity.getString(R.string.family_management_remove_member_success,
                memberName), Toast.LENGTH_LONG)
        }

    }

    /**
     * Show the Current Family MAp Pin Details
     * @param memberProfile > Family Member Details
     */
    fun showLocationDialog(memberProfile: MemberProfile, mActivity: DwApp) {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(FamilyUtils.getFamilyMemberNameForDisplay(memberProfile))
        alertDialog.setMessage(getLastLocationTimeDisplay(memberProfile,mActivity))
        alertDialog.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.create().show()
    }



    /**
     * Publishes IsLoading(false), replacing any earlier state; in the catch blocks showError runs
     * after it, so the error is what remains.
     */
    internal fun hideLoading(){
        _state.value = FamilySharingUiState.IsLoading(false)
    }

    /**
     * Set the UI to Loading State
     */
    private fun setLoading() {
        _state.value = FamilySharingUiState.IsLoading(true)
    }

    /**
     * Show the Error Messages To the UI
     * @param -> Error Message
     */
   private fun showError(error: String) {
       _state.value = FamilySharingUiState.Error(error)
    }

    /**
     * Build the last location time text for the location dialog
     * @param memberProfile > Family Member Data
     */
    private fun getLastLocationTimeDisplay(memberProfile: MemberProfile,mActivity: DwApp): String? {
        // The timestamp is parsed as UTC with a literal trailing Z; text not matching this pattern
        // makes parse throw a ParseException.
        val lastLocationTime = memberProfile.lastLocation?.ts
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(lastLocationTime)

        val lastLocationTimeDisplay: String =
            if (isRelativeTimeLocation(mActivity)) {
                // Relative mode passes the parsed time against now with minimumTimeAgo and flags
                // 0; for example, a fix taken 125000 ms ago reads as "2 minutes ago" in an English
                // locale.
                val relativeTime = date?.time?.let {
                    DateUtils.getRelativeTimeSpanString(
                        it,
                        System.currentTimeMillis(),
                        minimumTimeAgo,
                        0
                    )
                } as String
                mActivity.resources.getString(
                    R.string.family_management_location_time_relative_format,
                    relativeTime
                )
            } else {
                // Absolute mode shows the month name with day and a 12-hour clock time in the
                // device's default time zone, because these two formatters keep the default zone,
                // unlike the parser.
                val dateForm = SimpleDateFormat("MMMM d", Locale.getDefault())
                val timeForm = SimpleDateFormat("h:mm a", Locale.getDefault())
                mActivity.getString(
                    R.string.family_management_location_time_absolute_format,
                    date?.let { dateForm.format(it) },date?.let { timeForm.format(it) }
                )
            }
        return lastLocationTimeDisplay
    }

    private fun isRelativeTimeLocation(mActivity: DwApp): Boolean {
        val key = mActivity.getString(R.string.mobile_config_key_use_relative_time_family_location_dialog)
        // A missing config key means absolute time is shown.
        return if (DwApplication.mClientConfigManager.hasKey(key)) {
            DwApplication.mClientConfigManager.getBoolean(key)
        } else false
    }

    /**
     * Sync the Family
     */

    fun syncFamily(mActivity: DwApp) {
        var list: List<MemberProfile>
        viewModelScope.launch {
            // No loading state is set when this starts, but hideLoading runs on both the empty and
            // the error paths.
            fetchFSharingUseCase.syncFamilySharing().collect{ response ->
                when (response) {
                    is CommonResult.Success -> {
                        list = response.data
                        if (list.isNotEmpty()){
                            // A non-empty sync does not use its own data; it re-fetches through
                            // fetchFamilySharingDriveDetails, which launches a separate coroutine.
                            fetchFamilySharingDriveDetails()
                        }else{
                            hideLoading()
                            // Only the local list is cleared here;
                            // FamilySharingRepo.mMemberProfile keeps its previous value.
                            mMemberProfileInfo.value = emptyList()
                            mActivity.showFragment("DashboardFragment")
                        }
                    }
                    is CommonResult.Error -> {
                        hideLoading()
                        mActivity.toast(TAG,mActivity.resources.getString(R.string.family_error_generic_system),Toast.LENGTH_LONG)
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Remove the Member From the Family
     * @param mActivity -> DwApp
     * @param index -> index of the element
     */
    fun removeMember(mActivity: DwApp, index: Int) {
        // Reads the repo list by index while the admin comparison uses the local list, so both
        // must hold the same entries; an out-of-range index throws.
        val selectedMember = FamilySharingRepo.mMemberProfile.value[index]
        // Choosing the admin's own row turns into the leave or delete group flow via
        // removeSelfProfile.
        if (selectedMember?.userGroups?.userId == FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.userGroups?.userId) {
            removeSelfProfile(mActivity, index)
        } else {
            val alertDialog = AlertDialog.Builder(mActivity)
            alertDialog.setTitle(mActivity.resources.getString(R.string.family_management_remove_member_dialog_title))
            alertDialog.setMessage(mActivity.resources.getString(R.string.family_management_remove_member_dialog_message,FamilySharingRepo.mMemberProfile.value[index]?.appUsersObj?.username))
            alertDialog.setNegativeButton(R.string.cancel, DialogClickListener(0))
            // isAdmin is passed as true because the admin removes others; with selfRemoval false,
            // the delete targets the member's self link at index.
            alertDialog.setPositiveButton(R.string.family_management_remove_member_dialog_confirmation_button){ e,_ ->
                deleteUserGroup(e,true,false,index,mActivity)
                }
            alertDialog.create().show()
        }
    }

    /**
     * Renders the abbreviation as a square, coloured text tile and wraps it in the pin shape from
     * the overload below.
     */
    fun drawPin(abbrevLetter: String, markerColor: Int,mActivity: DwApp): Bitmap {
        val mMarkerText = TextView(mActivity).also {
            it.text = abbrevLetter
        }

        val textColor = mActivity.resources.getColor(R.color.family_group_text_map_pin_text_color,mActivity.theme)
        val contentSize = mActivity.resources.getDimensionPixelSize(R.dimen.family_group_pin_content_dimen)
        val textSize = mActivity.resources.getDimensionPixelSize(R.dimen.family_map_marker_icon_name_abrev)
        mMarkerText.apply {
            height = contentSize
            width = contentSize
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            setBackgroundColor(markerColor)
            setTextColor(textColor)
            // The view is never attached to a window, so layout is called by hand to give it its
            // size before drawing.
            layout(0, 0, contentSize, contentSize)
            isDrawingCacheEnabled = true
        }

        // The cache bitmap has the laid-out size, contentSize square, which becomes w1 in the
        // Bitmap overload.
        val b = mMarkerText.drawingCache
        val ctx = Canvas(b)
        mMarkerText.draw(ctx)
        return drawPin(b,mActivity)
    }

    /**
     * Builds a w by h teardrop pin: a circle of diameter w at the top holding a circular crop of
     * photo, and a tail narrowing to a point at the bottom centre.
     */
    fun drawPin(photo: Bitmap,mActivity: DwApp): Bitmap {
        val w1 = photo.width.toDouble()
        val w = mActivity.resources.getDimensionPixelSize(R.dimen.family_group_map_pin_width).toDouble()
        val h = mActivity.resources.getDimensionPixelSize(R.dimen.family_group_map_pin_height).toDouble()
        val bm2 = Bitmap.createBitmap(w.toInt(), h.toInt(), Bitmap.Config.ARGB_4444)

        // With r = w/2 and L = h - w/2 the distance from the circle centre to the tip, c = r²/L is
        // how far below the centre the tangent lines from the tip touch the circle. d is minus c
        // over those tangent points' half-width. Example: w=40 and h=60 give r=20, L=40, c=10, a
        // half-width of sqrt(300)≈17.32 and d≈-0.577.
        val c = w * w / 4 / (h - w / 2)
        val d = -1 * c / sqrt(w * w / 4 - w * w * w * w / 16 / (h - w / 2).pow(2))

        val color = mActivity.resources.getColor(R.color.family_group_map_pin_color,mActivity.theme)
        // cy is the row of the tangent points; in the example, 20 + 10 = 30.
        val cy = (w / 2 + c).toInt()
        var x = 0
        // Each pixel of the ARGB_4444 bitmap is written exactly once: photo, pin colour or
        // transparent.
        while (x < w) {
            var y = 0
            while (y < h) {
                // Inside the inner circle of radius w1/2 around the head's centre, the photo pixel
                // at the same offset from the photo's centre is copied; this test comes first, so
                // the photo wins over the pin colour.
                if ((x - w / 2).pow(2) + (w / 2 - y).pow(2) < (w1 / 2).pow(2)) {
                    bm2.setPixel(
                        x,
                        y,
                        photo.getPixel((x - w / 2 + w1 / 2).toInt(), (y - (w / 2 - w1 / 2)).toInt())
                    )
                } else if (y >= cy) {
                    // Simplifies to |x - w/2| < d(y - h), the wedge between the two tangent lines
                    // meeting at the tip; in the example the half-width is 17.32 at y=30 and 0 at
                    // y=60.
                    if (abs(x - w / 2) < d * (w / 2 - h) + d * (y - w / 2)) {
                        bm2.setPixel(x, y, color)
                    } else  {
                        bm2.setPixel(x, y, Color.TRANSPARENT)
                    }
                } else {
                    // Above the tangent row, the pixel is pin-coloured inside the head circle and
                    // transparent outside it.
                    if ((x - w / 2).pow(2) + (w / 2 - y).pow(2) > (w / 2).pow(2)) {
                        bm2.setPixel(x, y, Color.TRANSPARENT)
                    } else {
                        bm2.setPixel(x, y, color)
                    }
                }
                y++
            }
            x++
        }
        return bm2
    }

    /**
     * Null for a null profile; true only when both trip and location sharing are allowed.
     */
    fun isUserTripAndLocationSharingEnabled(memberProfile: MemberProfile?): Boolean? {
        return memberProfile?.let {
            it.userGroups.allowSharingTripData && it.userGroups.allowSharingLocationData
        }
    }

    /**
     * Produces one USER_DATA item per profile in input order, optionally followed by one sharing
     * button item; an empty input returns an empty list.
     */
    fun getUpdateFamilyListItems(profileInfo: List<MemberProfile>,mActivity: DwApp): List<FamilyItem> {
        val list = mutableListOf<FamilyItem>()
        var currentUser: MemberProfile? = null
        // The current user is found by matching each profile's group userId with the cached
        // profile's shortUserId; the last match wins.
        val myShortUserId = (DataCache.get().currentProfile.value as Profile?)?.shortUserId
        if(profileInfo.isNotEmpty()){
            profileInfo.forEach {
                list.add(getFamilyItem(it))
                if(it.userGroups?.userId == myShortUserId){
                    currentUser = it
                }
            }
            // Stop sharing is offered only when both flags are on; for example, trip on with
            // location off still shows start sharing.
            var startSharingVisible = false
            if(currentUser?.userGroups?.allowSharingTripData == true){
                startSharingVisible = currentUser!!.userGroups.allowSharingLocationData
            }
            // The button is added only when the config flag is true and the current user was found
            // in the list.
            if(FamilySharingRepo.mFSConfig.value?.enableSharingButtonOnFamilyScreen == true){
                if(list.isNotEmpty() && currentUser != null) {
                    if(!startSharingVisible){
                        list.add(FamilyItem(FamilyItemType.SHARING_BUTTON, null, mActivity.resources.getString(R.string.family_start_sharing_button_label), FamilySharingButtonMode.LAUNCH_START_SHARING_DIALOG))
                    }else{
                        list.add(FamilyItem(FamilyItemType.SHARING_BUTTON, null, mActivity.resources.getString(R.string.family_stop_sharing_button_label), FamilySharingButtonMode.LAUNCH_STOP_SHARING_DIALOG))
                    }
                }
            }
        }
        return list
    }


    private fun getFamilyItem(item: MemberProfile) : FamilyItem{
        return FamilyItem(FamilyItemType.USER_DATA, item)
    }


    companion object {
        @JvmStatic
        fun dismissMemberDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
