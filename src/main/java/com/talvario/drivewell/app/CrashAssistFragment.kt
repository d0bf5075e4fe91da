/*
 * Builds the Crash Assist screen: a card from CrashAssistCardManager sits above a ListView of
 * option items. The item order and membership come from a mobile config JSON value, or from a
 * string-array resource when that value can't be used. addItems turns each style name into a style
 * id and reads tag, icon, title and handle from the crashAssistItemAttribute styleable. It skips
 * items whose tag is in mDisabledTags and gives the rest to CrashAssistAdapter. onActivityCreated
 * creates the lateinit card manager that onResume and onPause use. Each onResume decides again
 * whether the impact item is shown and rebuilds the list.
 */
package com.talvario.drivewell.app

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.CrashAssistAdapter
import com.talvario.drivewell.adapters.CrashAssistItem
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.impact.ImpactActivity
import com.talvario.drivewell.cards.CrashAssistCardManager
import com.talvario.drivewell.databinding.FragmentCrashAssistBinding
import com.talvario.drivewell.types.CrashAssistOptionCardID
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog

class CrashAssistFragment : DwFragment() {

    companion object {
        @JvmStatic
        fun openCrashAssistInfo(fragment: CrashAssistFragment, view: View?) {
            fragment.mActivity.showFragment(CrashAssistInfoFragment.TAG)
        }

        @JvmStatic
        fun openSettings(fragment: CrashAssistFragment, view: View?) {
            fragment.mActivity.showFragment("SettingsFragment")
        }

        const val TAG = "CrashAssistFragment"

        @JvmStatic
        fun newInstance(): CrashAssistFragment {
            return CrashAssistFragment()
        }
    }

    var titles: Array<String>? = null
    var handles: Array<String>? = null
    var icons: TypedArray? = null
    /**
     * Created in onActivityCreated; onPause and onResume dereference it, so they must not run
     * before that.
     */
    private lateinit var crashAssistCardManager: CrashAssistCardManager
    var crashAssistList: ListView? = null
    var data: ArrayList<CrashAssistItem>? = null
    var mAdapter: CrashAssistAdapter? = null
    private var viewBinding: FragmentCrashAssistBinding? = null
    /**
     * Tags that addItems leaves out of the list; cleared in disableTags and adjusted for the
     * impact tag in checkForImpact.
     */
    private val mDisabledTags = HashSet<String>()
    /**
     * Maps CrashAssistOptionCardID names to style names so that config entries can be turned into
     * styles; filled lazily by initCrashAssistOptionCardIdMap.
     */
    private val mCrashAssistCardIdMap = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.menu_crashAssist
        createContactsService()
    }

    override fun onPause() {
        super.onPause()
        crashAssistCardManager.onCrashAssistTabPaused()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentCrashAssistBinding.inflate(inflater, container, false)
        mFragmentView = viewBinding!!.root
        return mFragmentView
    }

    /**
     * The card manager must exist before configureUI uses it, and tags must be disabled before
     * addItems filters on them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        crashAssistList = viewBinding?.list
        crashAssistCardManager = CrashAssistCardManager()
        configureUI()
        disableTags()
        addItems()
    }

    override fun onResume() {
        super.onResume()
        crashAssistCardManager.onCrashAssistTabResumed()
        showBanner(TAG, viewBinding?.crashAssistTab)
        // Rebuilds the list on every resume, so on first display the list is built twice: once
        // here and once in onActivityCreated.
        checkForImpact()
    }

    private fun configureUI() {
        // The manager returns the card view, which is then attached to the card container from the
        // binding.
        val card = crashAssistCardManager.onActivityCreated(this, viewBinding?.crashAssistCard)
        viewBinding?.crashAssistCard?.addView(card)
        val learnMoreBtn = card.findViewById<TextView>(R.id.txt_learn_more)
        learnMoreBtn?.setOnClickListener(DwFragmentClickHandler(this, 0))
        // if the crash assist setting is off, the learn more button leads to the settings instead
        if (!mActivity.isCrashAssistSettingToggleOn && learnMoreBtn != null) {
            learnMoreBtn.setOnClickListener(ContextMenuClickHandler(this, 0))
        }
    }

    private fun addItems() {
        val styleIdList = loadCrashAssistOptionCardsIdList()
        val styleIdCount = styleIdList.size
        val styleIds = IntArray(styleIdCount)
        for (i in 0 until styleIdCount) {
            // getIdentifier returns 0 for a name with no matching style in this package.
            styleIds[i] = resources.getIdentifier(
                styleIdList[i], "style",
                mActivity.packageName
            )
        }
        val items: MutableList<CrashAssistItem> = ArrayList()
        // Compared with each kept item's handle; it starts at 0 and is updated only for items that
        // are not filtered out, so skipped items don't break a run.
        var prevHandle = 0
        // fill-in and filter menu items
        for (styleId in styleIds) {
            val attrs = requireContext().theme.obtainStyledAttributes(
                styleId,
                R.styleable.crashAssistItemAttribute
            )
            try {
                val tag = attrs.getString(2)
                // A null tag is never in the set, so an item without a tag is always kept;
                // continue still runs the finally block.
                if (tag in mDisabledTags) continue
                val icon = getIconForStyle(styleId, attrs)
                val title = attrs.getResourceId(3, 0)
                val handle = attrs.getResourceId(0, 0)
                // a handle equal to the previous item's is not shown again
                val item = CrashAssistItem(
                    mActivity, tag, title,
                    if (handle == prevHandle) 0 else handle, icon
                )
                items.add(item)
                prevHandle = handle
            } finally {
                // Recycled in finally so the TypedArray is released whether the item is kept,
                // skipped or throws.
                attrs.recycle()
            }
        }
        setAdapter(items)
        // Must follow setAdapter, because expandListHeight returns early while the list has no
        // adapter.
        expandListHeight()
    }

    /**
     * Obtain the style names of the [CrashAssistOptionCardID]s for the Crash Assist Section,
     * the order of the list may change based on the data from mobile config.
     * If the mobile config is empty or not in the expected format, use a default array.
     * @return The style names as a String Array
     */
    private fun loadCrashAssistOptionCardsIdList(): Array<String> {
        initCrashAssistOptionCardIdMap()
        val json = ConfigUtils.getConfigValue(
            mActivity.getString(R.string.mobile_config_key_crash_assist_item_order), ""
        )

        if (json.isNotEmpty()) {
            val gson = com.google.gson.Gson()
            try {
                // Gson parses into raw lists, and the casts are unchecked. The expected shape is
                // two lists: the first one only controls card visibility, and the second one gives
                // the option order. A non-list element or a non-string ID fails at its cast, and
                // that failure lands in the catch below.
                val data = gson.fromJson(json, ArrayList::class.java) as ArrayList<ArrayList<String>>
                if (data.size == 2) {
                    val arrayList = ArrayList<String>()
                    if (!(data[0] as ArrayList<*>).contains(CrashAssistOptionCardID.crashAssist.toString())) {
                        // The card is only ever hidden here and is not made visible again when a
                        // later config includes crashAssist.
                        viewBinding?.crashAssistCard?.visibility = View.GONE
                    }
                    // Example: ["crashSceneTips","crashDetected","x"] gives the
                    // CrashSceneTipsStyleName then the ImpactDetectedStyleName string. Unknown IDs
                    // are dropped and duplicates are kept.
                    for (str in data[1] as ArrayList<String>) {
                        if (mCrashAssistCardIdMap.containsKey(str)) {
                            mCrashAssistCardIdMap[str]?.let { arrayList.add(it) }
                        }
                    }
                    // Can be empty when no ID is known, and an empty result does not fall back to
                    // the resource array.
                    return arrayList.toTypedArray()
                } else {
                    CLog.e(tag, "crash assist mobile config format is not correct")
                }
            } catch (e: Exception) {
                CLog.e(tag, "crash assist mobile config format is not correct")
            }
        }
        // Used when the config value is empty, cannot be read, or is not exactly two lists.
        return resources.getStringArray(R.array.crash_assist_item_style_order)
    }

    private fun initCrashAssistOptionCardIdMap() {
        // Filled only once per fragment instance; later calls keep the existing entries.
        if (mCrashAssistCardIdMap.isEmpty()){
            mCrashAssistCardIdMap[CrashAssistOptionCardID.crashDetected.name] = getString(R.string.ImpactDetectedStyleName)
            mCrashAssistCardIdMap[CrashAssistOptionCardID.crashAssistRequirements.name] = getString(R.string.CrashRequirementsStyleName)
            mCrashAssistCardIdMap[CrashAssistOptionCardID.crashSceneTips.name] = getString(R.string.CrashSceneTipsStyleName)
        }
    }

    private fun getIconForStyle(styleId: Int, attrs: TypedArray): Int {
        return attrs.getResourceId(1, 0)
    }

    private fun setAdapter(items: List<CrashAssistItem>) {
        if (viewBinding?.list != null) {
            viewBinding?.list?.adapter = CrashAssistAdapter(mActivity, R.layout.more_item, items)
        }
    }

    private fun expandListHeight() {
        val listView = crashAssistList
        if (listView == null || listView.adapter == null) return
        val params = listView.layoutParams
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: 3 items and a measured height of 120px give a height of 360px.
        params.height = listView.adapter.count * listView.measuredHeight
        listView.layoutParams = params
    }

    private fun disableItemTag(tag: String?) {
        // The !! throws on a null tag.
        mDisabledTags.add(tag!!)
    }

    private fun allowItemTag(tag: String?) {
        mDisabledTags.remove(tag)
    }

    private fun disableTags() {
        // Cleared first so that each call starts from an empty set.
        mDisabledTags.clear()

        /// hide impact if user has disabled impact or it is unknown whether user has
        /// impacts to display
        if (!shouldShowImpactMenuOption()) disableItemTag(ImpactActivity.TAG)
    }

    private fun getImpactManager(): ImpactManager? {
        return if (mActivity == null) null else ImpactManager.getInstance(
            mActivity.applicationContext
        )
    }

    private val isImpactEnabled: Boolean
        private get() {
            val im = getImpactManager() ?: return false
            return im.isDetectionEnabled
        }

    private fun hasImpactToDisplay(): Boolean {
        val im = getImpactManager() ?: return false
        return im.hasRetryImpact()
    }

    private fun shouldShowImpactMenuOption(): Boolean {
        // The impact item is shown only when detection is enabled and a retry impact exists;
        // without a manager, both checks return false.
        return isImpactEnabled && hasImpactToDisplay()
    }

    private fun checkForImpact() {
        // Updates only the impact tag from the current state, then rebuilds the list so that the
        // change shows.
        if (shouldShowImpactMenuOption()) allowItemTag(ImpactActivity.TAG) else disableItemTag(
            ImpactActivity.TAG
        )
        addItems()
    }
}
