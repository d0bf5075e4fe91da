/*
 * Adds a phone contact through the system contacts editor, asking for contacts permissions when
 * needed, and reports the outcome to a caller's callback. The instance must be added as a
 * lifecycle observer so that onCreate registers both result launchers before addContact runs.
 * addContact stores the contact and callback. createContact then either reports an existing match,
 * opens the insert editor, or requests permissions. The results come back through the companion
 * handlers, which retry createContact or call setResult. setResult clears the stored contact and
 * callback, so a callback fires at most once.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvario.sdk.CLog
import com.google.gson.annotations.SerializedName

class UserContactsService private constructor(val context: Context, val registry: ActivityResultRegistry): DefaultLifecycleObserver {

    /**
     * Gson serializes these fields under the names contact_name and contact_number.
     */
    data class ContactInfo(
            @SerializedName("contact_name")
            val name: String,
            @SerializedName("contact_number")
            val phoneNumber: String
    )

    companion object {
        /**
         * These keys sit in the companion, so they are shared by every instance, and the latest
         * create call overwrites them. They must be set before onCreate registers the launchers.
         * Example: an activity class named MainActivity gives the key
         * "{MainActivity}_contacts_permission_launcher_key".
         */
        private lateinit var permissionLauncherKey: String
        private lateinit var activityLauncherKey: String
        private const val TAG = "UserContactsService"
        private const val CONTACT_ID_INDEX: Int = 0
        private const val CONTACT_KEY_INDEX: Int = 1
        private const val REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY = "requested_read_contacts_permission_key"
        private const val REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY = "requested_write_contacts_permission_key"

        fun create(activity: ComponentActivity): UserContactsService {
            val activityTag = activity::class.java.simpleName
            permissionLauncherKey = "{$activityTag}_contacts_permission_launcher_key"
            activityLauncherKey = "{$activityTag}_contacts_activity_result_launcher_key"
            return UserContactsService(activity, activity.activityResultRegistry)
        }

        /**
         * A fragment registers on its host activity's registry. requireContext and requireActivity
         * throw if the fragment is not attached.
         */
        fun create(fragment: Fragment): UserContactsService {
            val fragmentTag = fragment::class.java.simpleName
            permissionLauncherKey = "{$fragmentTag}_contacts_permission_launcher_key"
            activityLauncherKey = "{$fragmentTag}_contacts_activity_result_launcher_key"
            return UserContactsService(fragment.requireContext(), fragment.requireActivity().activityResultRegistry)
        }

        @JvmStatic
        fun handlePermissionsResult(userContactsService: UserContactsService, permissionsMap: Map<String, Boolean>) {
            permissionsMap.forEach { (permission, isGranted) ->
                CLog.i(TAG, "Permission $permission granted: $isGranted")
                userContactsService.updatePermissionPreference(permission)
                when (permission) {
                    Manifest.permission.WRITE_CONTACTS -> {
                        if (isGranted) userContactsService.createContact()
                        else userContactsService.setResult(false)
                    }
                }
            }
        }

        @JvmStatic
        fun handleActivityResult(userContactsService: UserContactsService, activityResult: ActivityResult) {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                CLog.i(TAG, "New contact added")
                userContactsService.setResult(true)
            }
            else {
                CLog.i(TAG, "Add new contact cancelled")
                userContactsService.setResult(false)
            }
        }
    }

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var contactInfo: ContactInfo? = null
    private var contactCallback: ((isContactCreated: Boolean) -> Unit)? = null

    /**
     * A second call before the first finishes replaces the pending contact and callback, so the
     * first callback is never invoked.
     */
    fun addContact(contact: ContactInfo, callback: (isContactCreated: Boolean) -> Unit) {
        this.contactInfo = contact
        this.contactCallback = callback
        createContact()
    }

    /**
     * Returns true if READ_CONTACTS was never requested, is already granted, or the system still
     * wants a rationale shown. It returns false only when the permission was requested before, is
     * denied, and no rationale is due.
     */
    fun canRequestReadPermission(activity: ComponentActivity): Boolean {
        return !AppPrefs.getRetainedSp().getBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, false)
                || readPermissionGranted() || activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
    }

    /**
     * The flag is written only on its first change from false to true. Permissions other than the
     * two contacts permissions are ignored.
     */
    private fun updatePermissionPreference(permission: String) {
        val retainedPrefs = AppPrefs.getRetainedSp()
        when {
            permission == Manifest.permission.WRITE_CONTACTS && !retainedPrefs.getBoolean(REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY, false) -> {
                retainedPrefs.edit().putBoolean(REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY, true).apply()
            }
            permission == Manifest.permission.READ_CONTACTS && !retainedPrefs.getBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, false) -> {
                retainedPrefs.edit().putBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, true).apply()
            }
        }
    }

    /**
     * The duplicate check runs only when reading is allowed; without READ_CONTACTS the flow goes
     * straight to the write check. If no contact is stored, for example because a result arrives
     * after setResult already cleared it, false is reported.
     */
    private fun createContact() {
        contactInfo?.let { info ->
            if (readPermissionGranted() && contactExists(info)) {
                CLog.i(TAG, "Contact already exists")
                setResult(true)
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    CLog.i(TAG, "Adding new contact")
                    // This throws UninitializedPropertyAccessException if onCreate has not
                    // registered the launcher yet.
                    activityResultLauncher.launch(createAddContactIntent(info))
                } else {
                    requestPermissions()
                }
            }
        } ?: run {
            setResult(false)
        }
    }

    /**
     * ACTION_INSERT with the raw-contact type opens the system editor prefilled with the name and
     * number. The user still has to save the contact.
     */
    private fun createAddContactIntent(contactInfo: ContactInfo): Intent {
        return Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.name)
            putExtra(ContactsContract.Intents.Insert.PHONE, contactInfo.phoneNumber)
        }
    }

    private fun requestPermissions() {
        // Both permissions are requested together, so handlePermissionsResult receives one map
        // holding both results.
        requestPermissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS))
    }

    /**
     * The match is by phone number only; the name plays no part. When several contacts share the
     * number, the last row is used. Indexes 0 and 1 follow the projection order of ID then lookup
     * key.
     */
    private fun retrieveContactUri(contactInfo: ContactInfo): Uri? {
        val projection = arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY)
        val contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactInfo.phoneNumber))
        val cursor = context.contentResolver.query(contactUri, projection, null, null, null)
        var lookupUri: Uri? = null
        cursor?.apply {
            if (count > 0) {
                cursor.moveToLast()
                val id = cursor.getLong(CONTACT_ID_INDEX)
                val lookUpKey = cursor.getString(CONTACT_KEY_INDEX)
                lookupUri = ContactsContract.Contacts.getLookupUri(id, lookUpKey)
            }
        }
        cursor?.close()
        return lookupUri
    }

    private fun contactExists(contactInfo: ContactInfo): Boolean {
        return retrieveContactUri(contactInfo) != null
    }

    /**
     * Returns false without querying when READ_CONTACTS is not granted, so a missing permission
     * looks the same as no match.
     */
    fun existingContact(contactInfo: ContactInfo): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && contactExists(contactInfo)
    }

    private fun readPermissionGranted(): Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * The callback is cleared before any later result can reuse it. The contact is cleared too, so
     * a stray retry of createContact reports false.
     */
    private fun setResult(isContactCreated: Boolean) {
        contactCallback?.invoke(isContactCreated)
        contactCallback = null
        contactInfo = null
    }

    // Lifecycle callback methods
    override fun onCreate(owner: LifecycleOwner) {
        // Registering with a LifecycleOwner throws once that lifecycle is at least STARTED, which
        // is why this happens in onCreate. The launchers are unregistered automatically when the
        // owner is destroyed.
        requestPermissionLauncher = registry.register(
            permissionLauncherKey,
            owner,
            ActivityResultContracts.RequestMultiplePermissions(),
            {handlePermissionsResult(this, it)}
        )

        activityResultLauncher = registry.register(
           activityLauncherKey,
            owner,
            ActivityResultContracts.StartActivityForResult(),
            {handleActivityResult(this, it)}
        )
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
