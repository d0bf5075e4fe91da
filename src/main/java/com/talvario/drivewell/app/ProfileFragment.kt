/*
 * Builds the profile screen from a configured list of row keys and keeps those rows in step with
 * the account profile. `onCreate` reads the row keys and the photo flag, and creates the photo
 * handler with any saved state. `onActivityCreated` reads the badge flag and then calls
 * `configureUI`, which sets up the header and photo, adds achievements and creates one
 * `ProfileItem` per recognised key. `onResume` registers the bus subscriber and pulls the profile.
 * Both that pull and bus events land in `processProfileChanges`, which needs `configureUI` to have
 * run first. `onPause` unregisters the subscriber.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.BadgeAdapter
import com.talvario.drivewell.app.profileItems.ActivationCodeProfileItem
import com.talvario.drivewell.app.profileItems.BirthdayProfileItem
import com.talvario.drivewell.app.profileItems.CustomerKeyProfileItem
import com.talvario.drivewell.app.profileItems.EmailProfileItem
import com.talvario.drivewell.app.profileItems.FirstNameProfileItem
import com.talvario.drivewell.app.profileItems.FleetNameProfileItem
import com.talvario.drivewell.app.profileItems.GroupIdProfileItem
import com.talvario.drivewell.app.profileItems.IDProfileItem
import com.talvario.drivewell.app.profileItems.InternationalPhoneNumberProfileItem
import com.talvario.drivewell.app.profileItems.LastNameProfileItem
import com.talvario.drivewell.app.profileItems.LocalChapterProfileItem
import com.talvario.drivewell.app.profileItems.MobileProfileItem
import com.talvario.drivewell.app.profileItems.NamePrimaryProfileItem
import com.talvario.drivewell.app.profileItems.NameSecondaryProfileItem
import com.talvario.drivewell.app.profileItems.PolicyNumberProfileItem
import com.talvario.drivewell.app.profileItems.ProfileItem
import com.talvario.drivewell.app.profileItems.RegTokenProfileItem
import com.talvario.drivewell.app.profileItems.USFormattedMobileProfileItem
import com.talvario.drivewell.app.profileItems.UsernameProfileItem
import com.talvario.drivewell.app.profileItems.ZipCodeProfileItem
import com.talvario.drivewell.cards.AchievementsCardManager
import com.talvario.drivewell.types.PermissionGranted
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.widgets.ProfilePhotoHandler
import com.talvario.drivewell.widgets.RoundedImageView
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.ProfilePhotoResponse
import com.squareup.picasso.Picasso
import com.squareup.otto.Subscribe

/**
 * Fragment for the Profile screen
 *
 * This fragment displays and manages the ProfileItems within the profileRowsLayout
 *
 * The order that the ProfileItems are displayed matches the order that they appear in the profile_items array
 *
 * See [com.talvario.drivewell.app.profileItems.ProfileItem] for additional information
 */
open class ProfileFragment : DwFragment() {
    /**
     * Reference to this fragment, set in `onCreate` and passed to every profile row and the photo
     * handler.
     */
    protected lateinit var mFragment: ProfileFragment
    /**
     * Row keys from `R.array.profile_items`; their order sets the order of the rows.
     */
    protected lateinit var profileItems: Array<String>

    protected lateinit var mProfileRowsLayout: LinearLayout
    /**
     * Rows in display order, recreated empty on each `configureUI` call.
     */
    protected lateinit var mProfileItems: MutableList<ProfileItem>
    protected lateinit var mHeader: View
    protected lateinit var mProfilePic: RoundedImageView

    //holds all the badges widget
    protected var mAdapter: BadgeAdapter? = null

    //badges layout
    @JvmField
    var mBadgesLayout: View? = null
    /**
     * Replaced in `onActivityCreated` by the configured value before `configureUI` reads it.
     */
    private var mBadgesEnabled = true
    protected lateinit var mPhotoHandler: ProfilePhotoHandler
    protected var mIsPhotoEnabled = false
    protected lateinit var achievementsCardManager: AchievementsCardManager
    protected lateinit var profileHeaderLayout: LinearLayout

    //define bus subscriber
    var mBaseSubscriber = BaseSubscriber()
    /**
     * Shows the photo URL from the given profile; called by the `DataCache` observer and by the
     * companion helper.
     */
    private fun updateProfilePhoto(profile: Profile) {
        val profilePhotoUrl = profile.photoUrl
        mPhotoHandler.setProfilePhotoImage(profilePhotoUrl)
    }

    /**
     * Iterate through the configured profile_items and add the appropriate profile row
     *
     * See [com.talvario.drivewell.app.profileItems.ProfileItem] for additional information
     */
    open fun addProfileItems() {
        // Each key is matched against resource strings, and a key that matches none adds no row. A
        // key listed twice adds two rows.
        for (profileType in profileItems) {
            if (profileType == mActivity.resources.getString(R.string.profile_firstname)) {
                /**
                 * This checks whether the primary profile name should be populated as
                 * LastName FirstName or not
                 * */
                if (!resources.getBoolean(R.bool.displayNameAsLastNameFirstName)) {
                    mProfileItems.add(FirstNameProfileItem(
                            mFragment,
                            R.string.profile_firstname,
                            R.string.first_name_hint,
                            resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                } else {
                    // When names show last name first, the first-name row is always read-only,
                    // whatever the default editability is.
                    mProfileItems.add(FirstNameProfileItem(
                            mFragment,
                            R.string.profile_firstname,
                            R.string.first_name_hint,
                            false,
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                }
            } else if (profileType == mActivity.resources.getString(R.string.profile_lastname)) {
                mProfileItems.add(LastNameProfileItem(
                        mFragment,
                        R.string.profile_lastname,
                        R.string.last_name_hint,
                        resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_name_primary)) {
                mProfileItems.add(
                        NamePrimaryProfileItem(
                                mFragment,
                                R.string.profile_name_primary,
                                R.string.name_primary_hint,
                                resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                                null,
                                mProfileRowsLayout,
                                null,
                                mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_name_secondary)) {
                mProfileItems.add(
                        NameSecondaryProfileItem(
                                mFragment,
                                R.string.profile_name_secondary,
                                R.string.name_secondary_hint,
                                resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                                null,
                                mProfileRowsLayout,
                                null,
                                mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_username)) {
                // Username editability has its own flag instead of the shared default.
                mProfileItems.add(
                        UsernameProfileItem(
                                mFragment,
                                R.string.profile_username,
                                R.string.username_hint,
                                resources.getBoolean(R.bool.isUserNameEditable),
                                null,
                                mProfileRowsLayout,
                                null,
                                mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_mobile)) {
                // International formatting takes precedence. US formatting applies only when
                // international is off, and the plain mobile row is used when both flags are off.
                if (resources.getBoolean(R.bool.isInternationalMobileEnabled)) {
                    mProfileItems.add(InternationalPhoneNumberProfileItem(mFragment,
                            R.string.profile_mobile,
                            R.string.mobile_hint,
                            resources.getBoolean(R.bool.isProfileMobileEditable),
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                } else if (resources.getBoolean(R.bool.use_US_SMS_formatting)) {
                    // Built through an open getter so that a subclass can supply its own row type.
                    mProfileItems.add(uSFormattedMobileProfileItem)
                } else {
                    mProfileItems.add(mobileProfileItem)
                }
            } else if (profileType == mActivity.resources.getString(R.string.profile_email)) {
                mProfileItems.add(EmailProfileItem(
                        mFragment,
                        R.string.profile_email,
                        R.string.email_hint,
                        resources.getBoolean(R.bool.isProfileEmailEditable),
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_birthday)) {
                mProfileItems.add(BirthdayProfileItem(
                        mFragment,
                        R.string.profile_birthday,
                        R.string.birthday_hint,
                        resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_id)) {
                mProfileItems.add(IDProfileItem(
                        mFragment,
                        R.string.profile_id,
                        R.string.id_hint,
                        resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_reg_code)) {
                // Token and zip rows also come from open getters.
                mProfileItems.add(tokenProfileItem)
            } else if (profileType == mActivity.resources.getString(R.string.profile_zip_code)) {
                mProfileItems.add(zipCodeProfileItem)
            } else if (profileType == mActivity.resources.getString(R.string.profile_group_id)) {
                // The two group-id flags are independent. If both are true, two rows are added,
                // one with default editability and one read-only. If neither is true, no row is
                // added.
                if (mActivity.resources.getBoolean(R.bool.isProfileGroupIdEditableEnabled)) {
                    mProfileItems.add(GroupIdProfileItem(
                            mFragment,
                            R.string.profile_group_id,
                            R.string.group_id_hint,
                            resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                }
                if (mActivity.resources.getBoolean(R.bool.isProfileGroupIdUneditableEnabled)) {
                    mProfileItems.add(GroupIdProfileItem(
                            mFragment,
                            R.string.profile_group_id,
                            R.string.group_id_hint,
                            false,
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                }
            } else if (profileType == mActivity.resources.getString(R.string.profile_policy_number)) {
                // Same scheme as group id, except the editable variant takes
                // `isPolicyNumberEditable`.
                if (mActivity.resources.getBoolean(R.bool.isProfilePolicyNumberEditableEnabled)) {
                    mProfileItems.add(PolicyNumberProfileItem(
                            mFragment,
                            R.string.profile_policy_number,
                            R.string.policy_number_hint,
                            resources.getBoolean(R.bool.isPolicyNumberEditable),
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                }
                if (mActivity.resources.getBoolean(R.bool.isProfilePolicyNumberUneditableEnabled)) {
                    mProfileItems.add(PolicyNumberProfileItem(
                            mFragment,
                            R.string.profile_policy_number,
                            R.string.policy_number_hint,
                            false,
                            null,
                            mProfileRowsLayout,
                            null,
                            mActivity))
                }
            } else if (profileType == mActivity.resources.getString(R.string.profile_local_chapter)) {
                mProfileItems.add(LocalChapterProfileItem(
                        mFragment,
                        R.string.profile_local_chapter,
                        R.string.local_chapter_hint,
                        resources.getBoolean(R.bool.areProfileItemsEditableByDefault),
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_customer_key)) {
                // Customer key is always read-only and uses the empty string resource as its hint.
                mProfileItems.add(CustomerKeyProfileItem(
                        mFragment,
                        R.string.profile_customer_key,
                        R.string.empty,
                        false,
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.activation_code)) {
                // Activation code and fleet name reuse one resource for both label and hint, and
                // are always read-only.
                mProfileItems.add(ActivationCodeProfileItem(
                        mFragment,
                        R.string.activation_code,
                        R.string.activation_code,
                        false,
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            } else if (profileType == mActivity.resources.getString(R.string.profile_fleet_name)) {
                mProfileItems.add(FleetNameProfileItem(
                        mFragment,
                        R.string.profile_fleet_name,
                        R.string.profile_fleet_name,
                        false,
                        null,
                        mProfileRowsLayout,
                        null,
                        mActivity))
            }
        }
    }

    /**
     * Iterate through the array `profileItems` and populate the UI with the standard ProfileItem Views
     */
    open fun configureUI() {
        mProfileRowsLayout = mFragmentView.findViewById(R.id.profileContainerLayout)
        // Clearing the container and the list keeps a repeated `configureUI` from duplicating
        // rows.
        mProfileRowsLayout.removeAllViews()
        mProfileItems = ArrayList()
        // A new achievements manager is created per UI build; `onPause` and `onResume` use it when
        // badges are enabled.
        achievementsCardManager = AchievementsCardManager()
        profileHeaderLayout = mFragmentView.findViewById(R.id.fragment_profile)
        mHeader = mFragmentView.findViewById(R.id.profile_header)
        mProfilePic = mFragmentView.findViewById(R.id.profile_pic)
        if (mIsPhotoEnabled) {
            val editButton = mFragmentView.findViewById<ImageView>(R.id.edit_crayon)
            val uneditablePhotoKey = mActivity.resources.getString(R.string.mobile_config_key_profile_photo_uneditable)
            // The photo is locked when the config key, or the `profilePhotoUneditable` default,
            // says so.
            mPhotoHandler.photoInit(mProfilePic, editButton, ConfigUtils.isConfigEnabled(mActivity, uneditablePhotoKey, R.bool.profilePhotoUneditable))
            mPhotoHandler.setDefaultPhoto(R.drawable.photo_default)
            // Observing with the view lifecycle owner ties these photo updates to the fragment's
            // view lifecycle.
            DataCache.get().currentProfile.observe(mFragment.viewLifecycleOwner) { profile ->
                updateProfilePhoto(profile)
            }
        } else {
            // With photos disabled, the whole header is hidden, not just the image.
            mHeader.visibility = View.GONE
        }
        if (!mBadgesEnabled) {
            CLog.v(TAG, "Hiding achievements in semi-live mode")
        } else {
            //gets inflated achievement layout
            val viewFromAchievement = achievementsCardManager.onActivityCreated(this, profileHeaderLayout)
            //gets the actual layout
            val achievementsLayout = viewFromAchievement.findViewById<LinearLayout>(R.id.achievements_layout)
            //sets the background to clear
            achievementsLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.clear_white))
            // The achievements view is appended to the header layout after its existing children.
            profileHeaderLayout.addView(viewFromAchievement)
        }
        // Rows are added before the divider step, since that step looks at the last row in the
        // list.
        addProfileItems()
        removeItemDividerForLastProfileItem()
    }

    /**
     * Each access builds a new row object, so the row must be fetched only once per add.
     */
    open val mobileProfileItem: MobileProfileItem
        get() = MobileProfileItem(
                mFragment,
                R.string.profile_mobile,
                R.string.mobile_hint,
                resources.getBoolean(R.bool.isProfileMobileEditable),
                null,
                mProfileRowsLayout,
                null,
                mActivity)
    /**
     * Uses `profile_reg_code_hint` as the label and the empty string as the hint, and is always
     * read-only.
     */
    open val tokenProfileItem: RegTokenProfileItem
        get() = RegTokenProfileItem(
                mFragment,
                R.string.profile_reg_code_hint,
                R.string.empty,
                false,
                null,
                mProfileRowsLayout,
                null,
                mActivity)
    open val uSFormattedMobileProfileItem: USFormattedMobileProfileItem
        get() = USFormattedMobileProfileItem(
                mFragment,
                R.string.profile_mobile,
                R.string.mobile_hint,
                resources.getBoolean(R.bool.isProfileMobileEditable),
                null,
                mProfileRowsLayout,
                null,
                mActivity)
    open val zipCodeProfileItem: ZipCodeProfileItem
        get() = ZipCodeProfileItem(
                mFragment,
                R.string.profile_zip_code,
                R.string.zip_field_hint,
                resources.getBoolean(R.bool.isProfileZipCodeEditable),
                null,
                mProfileRowsLayout,
                null,
                mActivity)

    /**
     * Shows the image intent dialog once a permission has been granted
     */
    fun handlePermissionGranted(permissionGranted: PermissionGranted) {
        CLog.v(TAG, "onPermissionGranted $permissionGranted")
        // Opens the image chooser once the bus reports that a permission was granted.
        if (mPhotoHandler != null) {
            mPhotoHandler.showImageIntentDialog()
        }
    }

    /**
     * Cached responses are ignored. A success with no URL means the photo was removed, so a toast
     * is shown before the handler clears the image. Any other result shows the upload-failure
     * toast.
     */
    fun handleProfilePhotoChanged(response: ProfilePhotoResponse) {
        CLog.v(TAG, "onProfilePhotoChanged $response")
        if (response.isCached) {
            CLog.e(TAG, "onProfilePhotoChanged: not loading cached")
        } else if (response.isSuccess) {
            if (response.photoUrl == null) {
                mActivity.toast(TAG, getString(R.string.picture_deleted), Toast.LENGTH_LONG)
            }
            mPhotoHandler.setProfilePhotoImage(response.photoUrl)
        } else {
            toast(TAG, getString(R.string.profilePhotoUploadFailureBody), Toast.LENGTH_LONG)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before `configureUI`, which decides from this flag whether to add achievements.
        mBadgesEnabled = ConfigUtils.shouldEnableBadges(mActivity)
        configureUI()
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (mIsPhotoEnabled) {
            // Permission results go to the photo handler only when photos are enabled.
            mPhotoHandler.onRequestPermissionsResult(requestCode, grantResults)
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // save PhotoHandler's state
        mPhotoHandler.onSaveInstanceState(savedInstanceState)
    }

    //updates the profile rows and photo from a successful or cached profile
    open fun processProfileChanges(profile: Profile) {
        CLog.d(TAG, "onProfileChanged: $profile")
        // Profiles that are neither successful nor cached are dropped, so the rows keep their
        // previous values.
        if (profile.isSuccess || profile.isCached) {
            // Posted to `DataCache` before the rows are updated.
            DataCache.get().post(profile)
            for (item in mProfileItems) {
                // Each row pulls its own field from the profile.
                item.set(profile)
            }
            if (mIsPhotoEnabled) {
                val photoUrl = profile.photoUrl
                if (photoUrl != null) {
                    // Picasso loads the URL resized to fit the view, tagged with TAG. A null URL
                    // leaves the current image but still shows the view.
                    val picassoHandler = Picasso.get().load(photoUrl)
                    picassoHandler.tag(TAG)
                    picassoHandler.fit()
                    picassoHandler.into(mProfilePic)
                }
                mProfilePic.visibility = View.VISIBLE
            } else {
                mProfilePic.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_profile
        mTitleResId = R.string.menu_profile
        profileItems = resources.getStringArray(R.array.profile_items)
        mIsPhotoEnabled = resources.getBoolean(R.bool.isProfilePictureEnabled)
        mFragment = this
        // `mFragment` must be set first because the handler is created with it.
        mPhotoHandler = ProfilePhotoHandler(mFragment)
        // restore PhotoHandler's state
        mPhotoHandler.onRestoreInstanceState(savedInstanceState)
    }

    override fun onPause() {
        //unregister the event
        BusProvider.getInstance().unregister(mBaseSubscriber)
        if (mBadgesEnabled) {
            achievementsCardManager.onProfileAchievementPaused()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        //register the event
        BusProvider.getInstance().register(mBaseSubscriber)
        // The pull result arrives through `post` and goes through the same path as bus profile
        // events.
        mModel.accountManager.pullProfile(null, object : NetworkCallback<Profile>() {
            override fun post(profile: Profile) {
                processProfileChanges(profile)
            }
        })
        if (mBadgesEnabled) {
            achievementsCardManager.onProfileAchievementResumed()
        }
    }

    private fun removeItemDividerForLastProfileItem() {
        // Removes the divider under the last row only; with no rows, nothing happens.
        if (mProfileItems.size > 0) {
            mProfileItems[mProfileItems.size - 1].removeItemDivider()
        }
    }

    inner class BaseSubscriber {
        /**
         * Event from Bus when the profile has changed
         */
        @Subscribe
        fun onProfileChanged(profile: Profile) {
            processProfileChanges(profile)
        }

        /**
         * Event from Bus with the result of a profile photo change
         */
        @Subscribe
        fun onProfilePhotoChanged(profilePhotoResponse: ProfilePhotoResponse) {
            handleProfilePhotoChanged(profilePhotoResponse)
        }

        /**
         * Event from Bus that allows access to the ImageIntent Dialog
         */
        @Subscribe
        fun onPermissionGranted(permissionGranted: PermissionGranted) {
            handlePermissionGranted(permissionGranted)
        }
    }

    companion object {
        @JvmStatic
        fun updateProfilePhoto(fragment: ProfileFragment, profile: Profile) {
            fragment.updateProfilePhoto(profile)
        }

        const val TAG = "ProfileFragment"

        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
