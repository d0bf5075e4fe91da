/*
 * Builds a FAQ list screen and opens an HTML detail screen for a tapped entry. onActivityCreated
 * fills the parallel titles, handles and icon arrays either from a JSON category list in config or
 * from built-in resource arrays. It then turns each position into a FaqItem, whose handle may get
 * a group-id suffix and a "_TW" suffix. The items go to a FaqAdapter, and a click listener
 * resolves the item's handle through mMarketing. The resolved text is passed to FaqItemFragment
 * through an arguments bundle, and that fragment renders it in a DwWebView.
 */
package com.talvario.drivewell.app

import android.content.res.TypedArray
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.FaqAdapter
import com.talvario.drivewell.adapters.FaqItem
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

public class FAQFragment : DwFragment() {
    /**
     * Logged with true in onResume and false in onPause, so each visible period is bracketed by a
     * pair of calls.
     */
    private val SCREEN: AppAnalyticsScreen
    lateinit var data: ArrayList<FaqItem>
    private lateinit var faqHeader: View

    private lateinit var faqHeaderLayout: LinearLayout
    /**
     * titles, handles and iconUrls are parallel arrays read at the same index k, and the item
     * count is taken from titles.
     */
    lateinit var handles: Array<String?>
    /**
     * onBackPressed reads this to decide whether a back press is consumed by clicking faqHeader.
     */
    private var isHeaderVisible: Boolean
    /**
     * Obtained only on the resource path, and every read is guarded by
     * !shouldDisplayCustomFaqData, so the custom path never touches this uninitialized property.
     */
    lateinit var icons: TypedArray
    lateinit var mAdapter: FaqAdapter
    lateinit var mFaqList: ListView

    private lateinit var mHeaderImage: ImageView
    private lateinit var mHeaderTitle: TextView
    lateinit var titles: Array<String?>
    /**
     * Assigned only on the custom-config path, and read only when shouldDisplayCustomFaqData is
     * true.
     */
    lateinit var iconUrls: Array<String?>

    // Fills titles, handles and icon URLs from the configured JSON category list; missing keys become "".
    fun addFaqCategoriesToArrays(faqCategories: JsonArray, count: Int) {
        // count must not exceed the size of faqCategories or of the three arrays; the caller
        // passes the array size, so the two always match. For example, {"title":"Billing"} yields
        // title "Billing", handle "" and icon URL "".
        for (f in 0 until count) {
            var `object` = Gson().fromJson<JsonObject>(faqCategories[f], JsonObject::class.java)
            titles[f] = if (`object`.has("title")) `object`["title"].asString else ""
            handles[f] = if (`object`.has("handle")) `object`["handle"].asString else ""
            iconUrls[f] = if (`object`.has("icon_url")) `object`["icon_url"].asString else ""
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFaqList = mFragmentView.findViewById<View>(R.id.more_list) as ListView
        // The empty default means a missing config key selects the built-in resource arrays.
        val faqCategoriesJson: String? = ConfigUtils.getConfigValue(
            mActivity.getString(R.string.mobile_config_key_faq_categories),
            ""
        )
        val shouldDisplayCustomFaqContentMobileKey =
            mActivity.getResources().getString(R.string.displayCustomFaqContentMobileKey)
        val shouldDisplayCustomFaqContent = ConfigUtils.isConfigEnabled(
            mActivity.getApplicationContext(),
            shouldDisplayCustomFaqContentMobileKey,
            R.bool.shouldDisplayCustomFaqContent
        )
        // Custom categories need the flag to be true, not null, and the config JSON to be
        // non-null and non-empty. Otherwise the built-in resource arrays are used.
        val shouldDisplayCustomFaqData: Boolean =
            shouldDisplayCustomFaqContent != null && shouldDisplayCustomFaqContent && !faqCategoriesJson.isNullOrEmpty()
        if (shouldDisplayCustomFaqData) {
            // The config string must parse as a JSON array, and a Gson parse failure here is not
            // caught.
            val faqCategories = Gson().fromJson(
                faqCategoriesJson,
                JsonArray::class.java
            ) as JsonArray
            val size = faqCategories.size()
            // Pre-filling with "" leaves no null slot, even before addFaqCategoriesToArrays writes
            // each index.
            titles= Array<String?>(size) {""}
            handles= Array<String?>(size) {""}
            iconUrls= Array<String?>(size) {""}
            addFaqCategoriesToArrays(faqCategories, size)
        } else {
            // The item loop runs to titles.size, so handles and icons need at least as many
            // entries as titles. getResourceId(k, -1) yields -1 for a missing icon.
            titles = getResources().getStringArray(R.array.faq_list_titles)
            handles = getResources().getStringArray(R.array.faq_list_handles)
            icons = getResources().obtainTypedArray(R.array.faq_list_icons)
        }
        val size = titles!!.size
        data = ArrayList<FaqItem>(size)
        // In TW scoring mode, "_TW" is appended to handles, so "faq_billing" becomes
        // "faq_billing_TW".
        val isTw = mModel!!.getAccountManager().isTwScoring()
        if(!showFaqBasedOnGroupId())
        {
            for (k in 0 until size) {
                // Custom entries use -1 as the icon resource and carry a URL instead; resource
                // entries carry a resource id and a null URL.
                data!!.add(
                    FaqItem(
                        titles!!.get(k),
                        if (shouldDisplayCustomFaqData) -1 else icons.getResourceId(k, -1),
                        if (isTw) handles!!.get(k) + "_TW" else handles!!.get(k),
                        if (shouldDisplayCustomFaqData) iconUrls!!.get(k) else null
                    )
                )
            }
        }else{
            for (k in 0 until size) {
                // Prefer a group-specific handle when the marketing content has one.
                var resolveHandle: String? = null
                // This path needs currentProfile to hold a value, because it is dereferenced with
                // !!.
                if (DataCache.get().currentProfile.value!!.groupId != null)
                    // For example, handle "faq_billing" and groupId "fleet" give
                    // "faq_billing_FLEET", or "faq_billing_FLEET_TW" in TW mode.
                    resolveHandle = if(isTw) handles!!.get(k) + '_' + DataCache.get().currentProfile.value!!.groupId.toUpperCase() + "_TW" else handles!!.get(k) + '_' + DataCache.get().currentProfile.value!!.groupId.toUpperCase()
                // The group handle is used only when mMarketing resolves it; otherwise the entry
                // falls back to the same handle as the non-group branch.
                if(resolveHandle != null && mMarketing.resolve(resolveHandle!!) !=null) {
                    data!!.add(
                        FaqItem(
                            titles!!.get(k),
                            if (shouldDisplayCustomFaqData) -1 else icons.getResourceId(k, -1),
                            resolveHandle,
                            if (shouldDisplayCustomFaqData) iconUrls!!.get(k) else null
                        )
                    )
                }else {
                    data!!.add(
                        FaqItem(
                            titles!!.get(k),
                            if (shouldDisplayCustomFaqData) -1 else icons.getResourceId(k, -1),
                            if (isTw) handles!!.get(k) + "_TW" else handles!!.get(k),
                            if (shouldDisplayCustomFaqData) iconUrls!!.get(k) else null
                        )
                    )
                }
            }
        }
        mAdapter = FaqAdapter(
            getActivity()!!.getApplicationContext(),
            R.layout.more_item,
            data!!
        )

        mFaqList.setAdapter(mAdapter)
        // A tap opens the detail screen only when the handle resolves to material with non-null
        // text; otherwise the tap does nothing.
        mFaqList.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = data!!.get(position)
                val info: MarketingMaterial? = mMarketing.resolve(item.handle)
                if (info != null && info.text != null) {
                    // Newlines become spaces before the text is handed on, since the detail screen
                    // renders it as HTML.
                    val mText: String = info.text.replace("\n", " ")
                    mActivity.showFragment(
                        "FaqItemFragment",
                        FAQFragment.newFaqItemFragment(
                            item.title,
                            mText
                        )
                    )
                }
            }
        })
        // The recycle is limited to the resource path because icons is obtained only there. All
        // getResourceId reads have already happened in the loops above.
        if (!shouldDisplayCustomFaqData) {
            icons.recycle()
        }
    }


    /**
     * These LifecycleOwner overloads are empty. They are separate from the Fragment callbacks
     * onCreate(Bundle), onResume() and onPause() further down, which do the work.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Returning true consumes the back press and triggers faqHeader's click handler; false leaves
     * the back press to the caller.
     */
    public override fun onBackPressed(): Boolean {
        if (this.isHeaderVisible) {
            this.faqHeader.callOnClick()
            return true
        }
        return false
    }

    fun showFaqBasedOnGroupId(): Boolean {
        val ret = ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getResources().getString(R.string.mobile_config_key_show_faq_based_on_groupId),
            R.bool.showFaqBasedOnGroupId
        )
        // A null config result is treated as disabled.
        return if (ret != null) ret else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_more
        mTitleResId = R.string.menu_faq
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    /**
     * Shows one FAQ answer. Title and HTML content both come from the arguments set by
     * newFaqItemFragment, so creating it without those arguments makes the !! reads throw.
     */
    public class FaqItemFragment : DwFragment() {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }


        override fun setFragmentTitle(flags: Int) {
            // Uses the ARG_TITLE argument rather than the fixed mTitleResId, so the bar shows the
            // tapped entry's title.
            mActivity.setActionBarTitle(getArguments()!!.getString(ARG_TITLE))
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The web view is looked up through the activity, not through this fragment's own
            // view.
            val myWebView = mActivity.findViewById<DwWebView>(R.id.faqWebView)
            myWebView.setWebViewClient(DwWebViewClient(mActivity))
            myWebView.getSettings().setJavaScriptEnabled(true)

            // An empty base URL is used and the content is loaded as UTF-8 HTML, with no history
            // URL.
            myWebView.loadDataWithBaseURL(
                "", getArguments()!!.getString(
                    ARG_CONTENT
                ), "text/html; charset=UTF-8", "UTF-8", null
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mLayoutResId = R.layout.faq_web_layout
            mTitleResId = R.string.menu_faq
        }

        companion object {
            const val TAG = "FaqItemFragment"
        }
    }

    public companion object {
        /**
         * These keys are shared by newFaqItemFragment, which writes them, and FaqItemFragment,
         * which reads them.
         */
        internal const val ARG_TITLE = "reg_title"
        internal const val ARG_CONTENT = "content"
        const val TAG = "FaqFragment"

        @JvmStatic
        fun newFaqItemFragment(title: String?, text: String?): FaqItemFragment {
            val fragment = FaqItemFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CONTENT, text)
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        fun newInstance(): FAQFragment {
            val fragment = FAQFragment()
            CLog.v(TAG, "FAQFragment newInstance")
            return fragment
        }
    }

    /**
     * Runs at construction, so SCREEN is set before any onResume logging.
     */
    init {
        isHeaderVisible = false
        SCREEN = AppAnalyticsScreenDw.CMT_FAQ
    }
}
