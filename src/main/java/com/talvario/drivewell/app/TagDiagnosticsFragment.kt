/*
 * Shows a list of tag summaries with loading and no-data states. onResume asks
 * mModel.serviceManager to load summaries, and the result arrives as a TagSummaries event in
 * onTagSummariesChanged, which refills the adapter and shows either the list or the no-data view.
 * A TagStateChange event triggers the same load again. The adapter and the views are assigned in
 * onActivityCreated and are then read by the event handlers.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TagDiagnosticAdapter
import com.talvario.sdk.CLog
import com.talvario.sdk.types.TagStateChange
import com.talvario.sdk.types.TagSummaries
import com.talvario.sdk.types.TagSummary

class TagDiagnosticsFragment : DwFragment(), AdapterView.OnItemClickListener {

    private var mLoadingView: ProgressBar? = null
    private var mNoDataView: ViewGroup? = null
    private var mListView: ListView? = null
    /**
     * Assigned in onActivityCreated; onItemClick and the event handlers read it.
     */
    private lateinit var mAdapter: TagDiagnosticAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_tag_diagnostics
        mTitleResId = R.string.menu_tag_diagnostics
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mAdapter = TagDiagnosticAdapter(mActivity)
        mLoadingView = mFragmentView.findViewById(R.id.tagListLoading)
        mListView = mFragmentView.findViewById(R.id.tagList)
        mNoDataView = mFragmentView.findViewById(R.id.tagListNoTagsFoundLayout)

        mListView!!.setAdapter(mAdapter)
        mListView!!.onItemClickListener = this
    }

    public override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list reflects changes made while the screen was away.
        mModel.serviceManager.loadTagSummaries()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A click is only logged; nothing else happens.
        val summary = mAdapter.getItem(position) as TagSummary?
        CLog.d(TAG, "user clicked $summary")
    }

    @com.squareup.otto.Subscribe
    fun onTagStateChanged(stateChange: TagStateChange) {
        CLog.v(TAG, "onTagStateChanged " + stateChange)

        // Any tag state change reloads the whole summary list rather than updating one row.
        mModel.serviceManager.loadTagSummaries()
    }

    @com.squareup.otto.Subscribe
    fun onTagSummariesChanged(summaries: TagSummaries) {
        CLog.v(TAG, "onTagSummariesChanged " + summaries)
        // Cleared first so entries from an earlier result never remain; a null or empty tag list
        // leaves the adapter empty and shows the no-data view.
        mAdapter.clear()
        if (summaries.tags != null && summaries.tags.size > 0) {
            mAdapter.addAll(summaries.tags!!)
            toggleListViewVisibility(true)
        } else {
            toggleListViewVisibility(false)
        }
        // Called in both branches, so a cleared list is redrawn as well.
        mAdapter.notifyDataSetChanged()
    }

    // hides the loading view and shows either the list or the 'no tags found' view
    fun toggleListViewVisibility(showList: Boolean) {
        // The loading view is hidden on every result, whichever view is shown next.
        mLoadingView!!.visibility = View.GONE
        if (showList) {
            mListView!!.visibility = View.VISIBLE
            mNoDataView!!.visibility = View.GONE
        } else {
            mListView!!.visibility = View.GONE
            mNoDataView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Empty LifecycleOwner callbacks; the work is in the Bundle and no-argument overrides.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        var TAG: String = "TagDiagnosticsFragment"

        fun newInstance(): TagDiagnosticsFragment {
            val instance = TagDiagnosticsFragment()
            CLog.v(TAG, "TagDiagnosticsFragment newInstance")
            return instance
        }
    }
}
