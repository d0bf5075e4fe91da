package com.talvario.drivewell.app

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.collection.LruCache
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talvario.drivewell.R
import com.talvario.drivewell.types.TabOrderConfig
import com.talvario.drivewell.types.groups.Drive
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.MapDataReader
import com.talvario.sdk.Model
import com.talvario.sdk.NotificationHelper
import com.talvario.sdk.UserManager
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.DateTimePosition
import com.talvario.sdk.types.Device
import com.talvario.sdk.types.LatLng
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.util.CMTUncaughtExceptionHandler
import com.talvario.sdk.util.Sp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observer
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.LinkedBlockingQueue

/**
 * Base activity that hosts the app's fragments and renders the static map thumbnails of drives.
 */
@AndroidEntryPoint
abstract class TabActivity : Hilt_TabActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private var mAppTitle: CharSequence? = null
    private var mFragmentTitle: CharSequence? = null
    private var mWarpToFragment: String? = null
    private var mIsBusRegistered = false
    private var mToolbar: Toolbar? = null
    private var mHandler: Handler? = null
    protected lateinit var mModel: Model
    private var mIsForeground = false

    // Holding the instance of the fragment visible to the user
    protected var mCurrentFragment: Fragment? = null

    lateinit var mNotificationHelper: NotificationHelper

    var mGpClient: GoogleApiClient? = null

    private var mGpResolvingError = false // collapses the errors if it causes multiple callbacks
    private var mGpsDialogFragment: ErrorDialogFragment? = null
    private var mGooglePlayServicesState = GooglePlayServicesState.CONNECTING
    private val mBackstackListener = CmtOnBackStackChangedListener()

    /**
     * Only sets localeLanguageChanged, which lives in the companion and is shared by all
     * instances.
     */
    private val localeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context:Context, intent:Intent) {
            localeLanguageChanged = true
        }
    }

    private var mUserManager: UserManager? = null

    /**
     * Lite-mode map that is never shown. It stays null until its first load and is the only map
     * thumbnails are drawn on.
     */
    internal var mHiddenMapForStatic: GoogleMap? = null

    // renders the static maps one at a time
    private var mStaticMapThread: Thread? = null

    internal var mStaticMapQueue = LinkedBlockingQueue<MapRequest>()
    /**
     * LruCache without sizeOf counts entries, so this holds up to 20 bitmaps, keyed by driveId.
     */
    internal var mCache = LruCache<String, Bitmap>(STATIC_MAP_CACHE_SIZE_ITEMS)

    /**
     * Shows the first fragment when the back stack is empty.
     */
    fun onModelReady() {
        val backStackCount:Int = supportFragmentManager.backStackEntryCount
        CLog.v(TAG, "onModelReady backStackCount=$backStackCount")
        // A non-empty stack means the UI is already showing and is left alone. A warp set in
        // onNewIntent therefore waits until the stack is empty.
        if (backStackCount==0) {
            showFirstFragment()
        }
    }

    abstract fun getNewFragment(tag: String): Fragment?

    /**
     * Get notification tray show helper
     *
     * @param context Application context
     *
     * @return Helper to show the notification
     */
    abstract fun getNotificationHelper(context: Context):NotificationHelper

    fun getNotificationHelper(): NotificationHelper {
        return mNotificationHelper
    }

    fun handleIntent(intent: Intent) {
        if (intent.action != null) {
            if (Intent.ACTION_MAIN == intent.action) {
                CLog.v(TAG, "handleIntent MAIN action")
            }
        }
        // this gets set the fragment that we want to start with
        if (intent.hasExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION")) {
            // Read later by showFirstFragment, which runs only while the back stack is empty.
            mWarpToFragment = intent.getStringExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION")
            CLog.v(TAG, "set warpToFragment=$mWarpToFragment")
        }
    }

    /**
     * Is app in the foreground
     *
     * @return true if the app is in focus, false if not
     */
    fun isForeground(): Boolean {
        return mIsForeground;
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localeBroadcastReceiver, filter)
        CMTUncaughtExceptionHandler.install()
        Sp.get(this) // load preferences
        AppPrefs.get(this) // load preferences
        mUserManager = UserManager.get(this)
        setContentView(R.layout.activity_tab)
        val options = GoogleMapOptions()
        // lite mode map, used to render the static map thumbnails
        options.compassEnabled(java.lang.Boolean.FALSE)
            .mapToolbarEnabled(java.lang.Boolean.FALSE)
            .liteMode(java.lang.Boolean.TRUE)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        mHandler = Handler()
        mFragmentTitle = title
        mAppTitle = mFragmentTitle
        mModel = getModel()
        val intent = intent
        if (intent!=null) {
            CLog.d(TAG, "onCreate: has intent, data=${intent.dataString}")
            handleIntent(intent)
        } else {
            CLog.d(TAG, "onCreate: null intent")
        }
        mNotificationHelper = getNotificationHelper(this)
        mGpClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build()
        supportFragmentManager.addOnBackStackChangedListener(mBackstackListener)
        showHuaweiAlert()
        // Started before the map is ready. Early requests wait in requestStaticMap, not in the
        // queue.
        startStaticMapThread()
        // The view is never attached to a window. It is measured and laid out by hand below, so
        // snapshots come out at screen width by static_map_thumbnail_height pixels.
        mMapView = MapView(this, options)
        mMapView!!.onCreate(savedInstanceState)
        mMapView!!.getMapAsync { googleMap: GoogleMap ->
            val disp = windowManager.defaultDisplay
            val size = Point()
            disp.getSize(size)
            val w = size.x
            val h = resources.getDimensionPixelSize(R.dimen.static_map_thumbnail_height)
            mMapView!!.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            mMapView!!.layout(0, 0, w, h)
            // The map is published only after its first load. Until then requestStaticMap keeps
            // rescheduling itself.
            googleMap.setOnMapLoadedCallback { mHiddenMapForStatic = googleMap }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CLog.v(TAG, "onDestroy")
        unregisterReceiver(localeBroadcastReceiver)
        mGpClient = null
        mCurrentFragment = null
        // The interrupt makes take() or await() throw, which ends the render loop.
        if (mStaticMapThread!=null) {
            mStaticMapThread!!.interrupt()
            mStaticMapThread = null
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CLog.d(TAG, "onNewIntent: intent = " + intent.dataString)
        CLog.d(TAG, "Intent received from custom URL scheme")
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up in the toolbar behaves exactly like back.
        if (item.itemId != android.R.id.home) {
            return false
        }
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        CLog.v(TAG, "onPause")
        mIsForeground = false
    }

    override fun onResume() {
        super.onResume()
        // Must be set before onModelReady, because showFragment ignores requests while not in the
        // foreground.
        mIsForeground = true
        window.setBackgroundDrawableResource(R.color.screen_background)
        onModelReady()
    }

    override fun onStart() {
        super.onStart()
        CLog.v(TAG, "onStart")
        // In a fake environment the client is never connected, and onStop skips the disconnect to
        // match.
        if (!Device.isFakeEnvironment()) {
            mGpClient!!.connect()
        }
        // The flag keeps bus register and unregister paired across start/stop cycles.
        if (!mIsBusRegistered) {
            BusProvider.getInstance().register(this)
            mIsBusRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()
        CLog.v(TAG, "onStop")
        if (mIsBusRegistered) {
            BusProvider.getInstance().unregister(this)
            mIsBusRegistered = false
        }
        if (!Device.isFakeEnvironment()) {
            mGpClient!!.disconnect()
        }
    }

    override fun onBackPressed() {
        // The shown screen is asked first; a press it consumes goes no further.
        if ((supportFragmentManager.findFragmentById(R.id.container) as? DwFragment)?.onBackPressed() == true) {
            return
        }
        val count = supportFragmentManager.backStackEntryCount
        CLog.v(TAG, "onBackPressed count=$count")
        // with a single entry left, back only closes the activity from a top-level fragment
        if (count==1) {
            val tag = supportFragmentManager.getBackStackEntryAt(0).name
            // With a single entry that is not one of these tags, back does nothing. With zero or
            // several entries the default handling runs.
            if ( (tag=="TabFragment") || (tag=="WelcomeFragment") || (tag=="TrialExpiredFragment")) {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the Google Play services error dialog for the error code in its arguments.
     */
    class ErrorDialogFragment: DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Needs the arguments set by showErrorDialog; without arguments this throws.
            val error = arguments!!.getInt(GP_DIALOG_ERROR)
            return GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), error, GP_REQUEST_RESOLVE_ERROR, null)!!
        }

        /* Posts this fragment on the bus when the dialog is dismissed. */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Lets the activity clear mGpResolvingError, so a later failure can show a dialog
            // again.
            BusProvider.getInstance().post(this)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        CLog.d(TAG, "PHONE_ONLY onConnected")
        // A connection that succeeds while the error dialog is up closes that dialog.
        if (mGpsDialogFragment!=null) {
            mGpsDialogFragment!!.dismiss()
        }
        mGooglePlayServicesState = GooglePlayServicesState.CONNECTED
    }

    override fun onConnectionFailed(result: ConnectionResult) {

        /**
         * The result parameter contains either an error code or a PendingIntent that can result
         * in resolving the error condition.  Otherwise, a dialog with a button to "Update Google
         * Play Services" is displayed.
         */
        CLog.i(TAG, "PHONE_ONLY onConnectionFailed result=" + result.toString())
        mGooglePlayServicesState = GooglePlayServicesState.FAILED
        // Only one resolution or error dialog runs at a time. The flag is cleared when the error
        // dialog is dismissed.
        if (mGpResolvingError) {
            return // a new onConnectionFailed() is called while waiting the selection result from the last dialog.
        }

        if (result.hasResolution()) {
            try {
                mGpResolvingError = true
                result.startResolutionForResult(this, GP_REQUEST_RESOLVE_ERROR)
            } catch (ex: IntentSender.SendIntentException) {
                // When we get the exception, we try to reconnect again.
                mGpClient!!.connect()
            }
        } else {
            // Calling showErrorDialog will launch a dialog where the user can install the Play Services
            showErrorDialog(result.errorCode)
            // Set after showing, so later failures wait for this dialog to be dismissed.
            mGpResolvingError = true
        }
    }

    private fun showErrorDialog(errorCode: Int) {
        // Initializing the ErrorDialogFragment and showing the dialog box to user.
        mGpsDialogFragment = ErrorDialogFragment()
        val args = Bundle()
        args.putInt(GP_DIALOG_ERROR, errorCode)
        mGpsDialogFragment!!.arguments= args
        mGpsDialogFragment!!.show(supportFragmentManager, "errordialog")
    }

    @Subscribe
    fun onDialogDismissed(fragment: ErrorDialogFragment) {
        mGpResolvingError = false
    }

    override fun onConnectionSuspended(i: Int) {
        CLog.d(TAG, "PHONE_ONLY onConnectionSuspended")
        mGooglePlayServicesState = GooglePlayServicesState.SUSPENDED
    }

    fun getAppTitle(): CharSequence? {
        return mAppTitle
    }

    fun setAppTitle(appTitle: CharSequence?) {
        mAppTitle = appTitle
    }

    fun getFragmentTitle(): CharSequence? {
        return mFragmentTitle
    }

    /**
     * Position of tag among the tabs TabFragment shows, in the configured order, or -1 when it is
     * not a tab, which includes a null tag.
     */
    private fun getTabChildIndex(tag: String?): Int {
        val config = TabOrderConfig.get(this)
        val leaderboard = getString(R.string.menu_leaderboard)
        val tabs = config.getFragments().filterIndexed { i, _ ->
            ConfigUtils.shouldEnableLeaderboards(this) || config.getTabTitles()[i] != leaderboard }
        for (i in tabs.indices) {
            if (tabs[i]==tag) return i
        }
        return -1
    }

    val handler: Handler?
        get() = mHandler

    /**
     * This function handles showing fragments. It replaces the [.getSupportFragmentManager]
     * but with business logic.
     *
     * If you pass in a new bundle and the fragment is already part of the back stack, then we do
     * not honor this parameter.
     *
     * @param tag  The unique tag
     * @param args Do not reuse this bundle between calls. This functions does not copy this bundle.
     */
    fun showFragment(tag: String, args: Bundle?) {
        if (isFinishing) {
            CLog.w(TAG, "showFragment but isFinishing")
            return
        }
        // Tags with this prefix never become fragments; showTargetView handles them.
        if (tag.startsWith("TARGET_VIEW_")) {
            showTargetView(tag)
            CLog.v(TAG, "showed target view for tag $tag")
            return
        }
        val fm = supportFragmentManager

        val count = fm.backStackEntryCount
        // A tag already on the stack is popped back to and reused, so args are ignored in that
        // case.
        for (i in 0 until count) {
            val recent = fm.getBackStackEntryAt(i)
            CLog.d(TAG, "entry=" + recent.name)
            if (tag == recent.name) {
                // the fragment is already on the back stack, so pop back to it by name
                fm.popBackStack(tag, 0)
                CLog.v(TAG, "popping to $tag")
                return
            }
        }
        // A tab tag is shown by selecting its tab inside TabFragment, after returning to
        // TabFragment if it is covered.
        val targetIndex = getTabChildIndex(tag)
        if (targetIndex >=0) {
            val tabFragment = fm.findFragmentByTag("TabFragment") as TabFragment?
            if (!tabFragment!!.isVisible) {
                fm.popBackStack("TabFragment", 0)
            }
            tabFragment.selectTab(targetIndex)
            return
        }

        CLog.v(TAG, "showFragment backStackCount=$count tag=$tag")
        var f = getNewFragment(tag)
        if (args!=null) {
            CLog.v(TAG, "Adding bundle to $tag")
            f!!.arguments = (args)
        }
        showFragment(tag, f)
    }

    /**
     * This function handles showing fragments. It replaces the [.getSupportFragmentManager]
     * but with business logic.
     *
     * @param tag The unique tag
     */
    fun showFragment(tag: String?) {
        showFragment(tag!!, null as Bundle?)
    }

    /**
     * Show a target view with the given tag.
     *
     * @param tag Tag for the target view
     */
    abstract fun showTargetView(tag: String): Boolean


    /**
     * Shows the first fragment to the user
     */
    fun showFirstFragment() {
        CLog.v(TAG, "showFirstFragment")
        if (mIsForeground) {
            if (!isFinishing) {
                if (!mModel.isAuthenticated) {
                    CLog.w(TAG, "onResume userID is null")
                    showFragment("WelcomeFragment")
                } else {
                    // A warp is one-shot and is cleared below once used, whether or not it named a
                    // tab.
                    if (mWarpToFragment!=null) {
                        CLog.v(TAG, "warping to fragment $mWarpToFragment")
                        val tabIndex = getTabChildIndex(mWarpToFragment)
                        // A tab target opens TabFragment on that tab. Any other target is pushed
                        // on top of TabFragment, so back returns to the tabs.
                        if (tabIndex >= 0) {
                            val args = Bundle()
                            args.putInt("TAB_INDEX_TO_SHOW", tabIndex)
                            showFragment("TabFragment", args)
                        } else {
                            showFragment("TabFragment")
                            showFragment(mWarpToFragment)
                        }
                        mWarpToFragment = null
                    } else {
                        showFragment("TabFragment")
                    }
                }
            } else {
                CLog.w(TAG, "showFirstFragment but isFinishing")
            }
        } else {
            CLog.w(TAG, "showFirstFragment but not foreground")
        }
    }

    /**
     * This function handles showing fragments. It replaces the [.getSupportFragmentManager]
     * but with business logic.
     *
     * @param tag The unique tag
     * @param newFragment The fragment to show
     */
    fun showFragment(tag:String, newFragment: Fragment?) {
        if (isFinishing) {
            CLog.w(TAG, "showFragment f but isFinishing")
            return
        }
        // Commits are made only while resumed; commit() after the state is saved throws.
        if (!isForeground()) {
            CLog.v(TAG, "showFragment - app not visible")
            return
        }
        if (newFragment==null) {
            CLog.e(TAG, "showFragment cannot show null fragment")
            return
        }
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val root: View? = findViewById(R.id.container)
        if (root==null) {
            CLog.e(TAG, "Container is null.")
        }
        // If it's a top fragment, clear out the back stack first
        if (tag == "TabFragment" || tag == "WelcomeFragment") {
            if (fm.backStackEntryCount>0) {
                // This clear happens before the replace below. The new top fragment then becomes
                // the only entry.
                popBackStack(true)
            }
        }
        ft.replace(R.id.container, newFragment!!, tag)
        // Every fragment, top ones included, goes on the stack under its tag, which later
        // showFragment calls use to pop back to it.
        ft.addToBackStack(tag)
        ft.commit()
        mCurrentFragment = newFragment
        CLog.v(TAG, "showFragment $tag")
    }

    /**
     * Pops the back stack: the whole stack when [clear] is set, otherwise the top entry.
     */
    fun popBackStack(clear: Boolean) {
        val fm = supportFragmentManager
        if (clear) {
            // Set before popping, so the listener can tell this empty stack from one left by back
            // navigation.
            mBackstackListener.setClearing(true)
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fm.popBackStack()
        }
    }

    fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        supportActionBar!!.setDisplayHomeAsUpEnabled(enabled)
    }

    fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (currentFocus != null) {
            inputMethodManager!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * driveId is also the key under which the rendered bitmap is cached.
     */
    interface MapRequest {
        val resultObserver: Observer<Bitmap>?

        val driveId: String // to uniquely identify the drive

        val waypoints: List<LatLng>

        val tag: String

        val start: DateTimePosition

        val end: DateTimePosition
    }

    /**
     * Finishes the activity whenever the back stack becomes empty, except once after
     * popBackStack(true).
     */
    inner class CmtOnBackStackChangedListener : FragmentManager.OnBackStackChangedListener {
        private var mClearing = false

        override fun onBackStackChanged() {
            val mgr = supportFragmentManager
            if (mgr!=null) {
                val count = mgr.backStackEntryCount
                if (count==0) {
                    // an empty back stack is expected after popBackStack(true);
                    // otherwise the activity is closed
                    if (mClearing) {
                        // Reset so that only the first empty-stack notification after a clear is
                        // ignored.
                        mClearing = false
                    } else {
                        finish()
                    }
                }
            }
        }

        fun setClearing(flag: Boolean) {
            mClearing = flag
        }
    }

    fun setAppFont(fontPath:String) {
        // A missing file leaves ViewPump as it was.
        if (!hasAsset(fontPath)) {
            CLog.w(TAG, "'$fontPath' not found in assets folder, using default font")
            return
        }
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(fontPath)
                        .build()))
                .build())
    }

    /**
     * Log the message and show it in a toast.
     *
     * @param clazzName the tag to log the message with
     * @param message the message to display with Toast.
     * @param length the length of time to display Toast
     */
    fun toast(clazzName:String, message:String, length:Int) {
        CLog.i(clazzName, "toast: $message")
        Toast.makeText(this, message, length).show()
    }

    fun share(title: String?, text: String?, details: String?) {
        share(title, text, details, takeActivityScreenshot())
    }

    fun share(title: String?, text: String?, details: String?, view: View?) {
        // Without a view, the whole window is captured.
        share(title, text, details, if (view == null) takeActivityScreenshot() else takeViewScreenshot(view))
    }

    fun shareWithNoScreenshot(title: String?, text: String?) {
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, title))
    }

    fun takeActivityScreenshot(): Bitmap? {
        val rootView: View
        try {
            // The content view's root is the window's top-level view, so the capture includes the
            // toolbar.
            rootView = findViewById<View>(android.R.id.content)!!.rootView
        } catch (e: NullPointerException) {
            CLog.e(TAG, "Failed to capture screenshot: " + e.toString())
            return null
        }
        return takeViewScreenshot(rootView)
    }

    /**
     * Checks whether the given file exists in the assets folder, logging an error if the folder can't be read
     */
    fun hasAsset(fileName: String?): Boolean {
        var folder = ""
        var name = fileName as String
        try {
            // For example, "fonts/a/b.ttf" lists "fonts/a" and looks for "b.ttf". Without a slash,
            // the top level of assets is listed.
            if (name.contains("/")) {
                val iSlash : Int = name.lastIndexOf("/")
                folder = name.substring(0, iSlash)
                name = name.substring(iSlash + 1)
            }

            return assets.list(folder)!!.toList().contains(name)
        } catch (e: IOException) {
            CLog.e(TAG, "Could not open assets folder")
            return false
        }
    }

    /**
     * Gets the serial number of the current user, used to open the Huawei Protected Apps screen
     *
     * @return user serial number or empty string
     */
    private fun getUserSerial():String {
        //Get the instance of UserManager Service
        val userManager = getSystemService(Context.USER_SERVICE) ?: return ""
        var userSerial:Long? = null
        // Both lookups go through reflection, and any lookup or invocation failure yields an empty
        // string.
        try {
            //Get the UserHandle of the current app
            val myUserHandle = android.os.Process::class.java.getMethod("myUserHandle").invoke(android.os.Process::class.java)
            //Get the method to inquire the user serial number
            val getSerialNumberForUser = userManager.javaClass.getMethod("getSerialNumberForUser", myUserHandle!!.javaClass)
            //Get the user serial number
            userSerial = getSerialNumberForUser.invoke(userManager, myUserHandle) as Long?
            if (userSerial != null)
                return userSerial.toString()
            else
                return ""
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: InvocationTargetException) {
        } catch (e: IllegalAccessException) {
        }

        return ""
    }

    private fun huaweiProtectedApps() {
        val s = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user " + getUserSerial()
        try {
            Runtime.getRuntime().exec(s)
        } catch (e: IOException) {
        }
    }

    private fun isCallable(intent: Intent): Boolean {
        val list = packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    /**
     * Shown on each create until the box is ticked. When the screen cannot be resolved, the skip
     * flag is stored so the check is not repeated.
     */
    private fun showHuaweiAlert() {
        if (AppPrefs.get().getBoolean("SKIP_PROTECTED_APP_MESSAGE", false)) {
            return
        }
        val ed = AppPrefs.get().edit()
        val intent = Intent()
        intent.component = ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.optimize.process.ProtectActivity"
        )
        if (isCallable(intent)) {
            val checkBoxView: View = View.inflate(this, R.layout.checkbox, null)
            val checkBox = checkBoxView.findViewById<CheckBox>(R.id.checkbox)
            checkBox.setText(R.string.huawei_prompt_checkbox_text)
            // Written on every toggle, so unticking after ticking brings the prompt back.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                ed.putBoolean("SKIP_PROTECTED_APP_MESSAGE", isChecked)
                ed.apply()
            }
            AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.huawei_protected_apps)
                .setMessage(String.format(getString(R.string.huawei_protected_required), getString(R.string.app_name)))
                .setView(checkBoxView)
                .setPositiveButton(
                    getString(R.string.protected_apps)
                ) { dialog, which -> huaweiProtectedApps() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            ed.putBoolean("SKIP_PROTECTED_APP_MESSAGE", true)
            ed.apply()
        }
    }

    /**
     * Start the background thread that renders the static maps
     *
     * @return thread which is rendering
     */
    private fun startStaticMapThread():Thread {
        // Replaces any earlier render thread, so only one thread ever takes from the queue.
        mStaticMapThread?.interrupt()

        mStaticMapThread = StaticMapThread(this)
        // Daemon, so the thread never keeps the process alive.
        mStaticMapThread!!.isDaemon = true
        mStaticMapThread!!.start()
        return mStaticMapThread!!
    }

    public override fun attachBaseContext(newBase: Context) {
        // This wrapping is what lets the interceptor installed by setAppFont reach views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // clears all cached images
    fun clearImageCache() {
        mCache.evictAll()
    }

    fun getCachedImage(id:String):Bitmap? {
        return mCache.get(id)
    }

    /**
     * Serves a cached bitmap when possible. Otherwise it retries every 2000 ms on mHandler until
     * both the hidden map and the render thread exist, then queues the request. Once the activity
     * is destroyed it stops retrying.
     */
    @Synchronized fun requestStaticMap(request: MapRequest) {

        var map = mCache[request.driveId]
        // A cache hit without an observer falls through, and the drive is rendered again.
        if ((map != null) && (request.resultObserver != null)) {
            request.resultObserver!!.onNext(map)
            request.resultObserver!!.onComplete()
            return
        }

        if ((mHiddenMapForStatic == null) || (mStaticMapThread == null)) {
            // need to wait and try again, while this activity lives
            if (!isDestroyed) mHandler!!.postDelayed({ requestStaticMap(request) }, MAPVIEW_NOT_READY_RETRY_INTERVAL_MS.toLong())
        } else {
            try {
                // The queue is unbounded, so put() does not block the caller.
                mStaticMapQueue.put(request)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized fun requestStaticMap(handler: Observer<Bitmap>, tag:String, id:ProcessedTripSummary) {
        requestStaticMap(object: MapRequest {
            override val resultObserver: Observer<Bitmap>
                get() = handler
            override val driveId: String
                get() = id.driveId
            override val waypoints: List<LatLng>
                get() {
                    // Runs every time waypoints is read, which happens on the render thread. A
                    // drive with no scored entry falls back to its pending data.
                    val data = MapDataReader(this@TabActivity)
                    var result = data.getScoredDrive(id.driveId)
                    if (result!==null) {
                        return result.points;
                    } else {
                        return data.getPendingDrive(id.driveId).points
                    }
                }
            override val tag: String
                get() = tag
            override val start: DateTimePosition
                get() = id.start
            override val end: DateTimePosition
                get() = id.end
        })
    }

    @Synchronized fun requestStaticMap(handler: Observer<Bitmap>, tag:String, id: Drive) {
        requestStaticMap(object: MapRequest {
            override val resultObserver: Observer<Bitmap>
                get() = handler
            override val driveId: String
                get() = id.id
            override val waypoints: List<LatLng>
                get() = id.getWaypoints()
            override val tag: String
                get() = tag
            override val start: DateTimePosition
                get() = id.start
            override val end: DateTimePosition
                get() = id.end
        })
    }

    private var mMapView: MapView? = null;

    open fun onPageSelected(position: Int, index: Int) {
    }

    fun showDialog(title:CharSequence?, textId:Int, canceledOnTouchOutside:Boolean, onBackPressedOnClick: Boolean) {
        val text = this.getText(textId)
        showDialog(title, text, canceledOnTouchOutside, onBackPressedOnClick)

    }
    fun showDialog(title:CharSequence?, text:CharSequence?, canceledOnTouchOutside:Boolean, onBackPressedOnClick: Boolean) {
        val alertDialogBuilder =
            AlertDialog.Builder(this)
        if (title!=null)
            alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(text)
            .setPositiveButton(
                R.string.OK
            ) { del, id -> if (onBackPressedOnClick) this.onBackPressed() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        alertDialog.show()
    }

    fun showDialog(title:CharSequence?, textId:Int, canceledOnTouchOutside:Boolean) {
        showDialog(title,textId,canceledOnTouchOutside,false)
    }
    fun showDialog(titleId:Int, textId:Int, canceledOnTouchOutside:Boolean, onBackPressedOnClick: Boolean) {
        var title:CharSequence? = null
        // Resource ids are positive, so 0 or less means no title.
        if (titleId>0) {
            title = this.getText(titleId)
        }
        showDialog(title, textId, canceledOnTouchOutside, onBackPressedOnClick)
    }

    fun showDialog(titleId:Int, textId:Int, canceledOnTouchOutside:Boolean) {
        showDialog(titleId, textId, canceledOnTouchOutside,false)
    }

    companion object {
        private const val TAG = "TabActivity"
        @JvmField
        var localeLanguageChanged: Boolean = false

        // how long we wait for the static map callback to return
        const val STATIC_MAP_PROCESS_TIMEOUT_MS = 6000

        // padding around the route in the static map thumbnails
        const val STATIC_MAP_PADDING_PX = 30

        const val STATIC_MAP_LOAD_DELAY_MS = 500
        /**
         * Used by requestStaticMap while the hidden map or render thread is not ready.
         */
        const val MAPVIEW_NOT_READY_RETRY_INTERVAL_MS = 2000

        const val STATIC_MAP_CACHE_SIZE_ITEMS = 20
        private const val GP_DIALOG_ERROR = "dialog_error"
        private const val GP_REQUEST_RESOLVE_ERROR = 1001
    }

    /**
     * Connection state of Google Play services
     */
    enum class GooglePlayServicesState {
        CONNECTING, CONNECTED, SUSPENDED, FAILED
    }
}
