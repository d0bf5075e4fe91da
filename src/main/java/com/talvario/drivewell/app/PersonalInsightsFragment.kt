/*
 * Shows a list of personal-insight charts whose text comes from `mMarketing` keys, combined with a
 * server response. `onResume` asks `PassThroughManager` for the PERSONALINSIGHTS data through a
 * fresh observer, and `onPause` disposes that subscription. Each response rebuilds the chart list
 * and attaches a new `PersonalInsightsAdapter` to the list view.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observer
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.PersonalInsightsAdapter
import com.talvario.drivewell.types.v2.GetPersonalInsightsResponse
import io.reactivex.disposables.Disposable

class PersonalInsightsFragment : DwFragment() {
    /**
     * Holds the marketing text for one chart; all four fields are filled before a chart is added
     * to the list.
     */
    class ChartContent {
        @JvmField
        var title: String? = null
        @JvmField
        var description: String? = null
        @JvmField
        var popup_title: String? = null
        @JvmField
        var html: String? = null
    }

    private lateinit var mPersonalInsightsList: ListView
    private var mAdapter: ArrayAdapter<*>? = null
    /**
     * Subscription for the current insights request; it is kept only so that it can be disposed.
     */
    private var mInsightsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_personal_insights
        mTitleResId = R.string.menu_personal_insights
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPersonalInsightsList = mFragmentView.findViewById(R.id.personal_insights_list)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen issues a new request and rebuilds the
        // list.
        PassThroughManager.get().requestAppServerData(PassThroughManager.EndpointSpec.PERSONALINSIGHTS, personalInsightsHandler)
    }

    override fun onPause() {
        // Disposing here stops a response from reaching the list after the fragment has paused.
        mInsightsDisposable?.dispose()
        mInsightsDisposable = null
        super.onPause()
    }

    /**
     * Each access builds a new observer, so every request gets its own callbacks.
     */
    private val personalInsightsHandler: Observer<GetPersonalInsightsResponse>
        private get() = object : Observer<GetPersonalInsightsResponse> {
            override fun onSubscribe(d: Disposable) {
                // A newer subscription replaces any older one, leaving only the latest request
                // live.
                mInsightsDisposable?.dispose()
                mInsightsDisposable = d
            }
            override fun onNext(response: GetPersonalInsightsResponse) {
                onPersonalInsightsResponse(response)
            }

            override fun onError(e: Throwable) {
                mActivity.toast(TAG, mMarketing.resolve("PERSONAL_INSIGHTS_ERROR").text, Toast.LENGTH_LONG)
            }

            override fun onComplete() {}
        }

    /**
     * A chart is added only when its description, popup title and HTML all resolve. For example,
     * if charts 1 and 2 have titles, chart 2 lacks HTML and chart 3 has no title, the list holds
     * only chart 1.
     */
    fun onPersonalInsightsResponse(response: GetPersonalInsightsResponse?) {
        val personal_insights_items = ArrayList<ChartContent>()
        val personal_insights_items_size = 1
        var chart_index = personal_insights_items_size
        // charts are numbered from 1 until no title is configured
        while (mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_TITLE", chart_index)) != null) {
            val new_chart = ChartContent()
            new_chart.title = mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_TITLE", chart_index)).text
            val chart_description = mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_DESCRIPTION", chart_index))
            val popup_title = mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_POPUP_TITLE", chart_index))
            val chart_html = mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_HTML", chart_index))
            // A chart missing any of these keys is skipped, but the loop still moves on to the
            // next index.
            if (chart_description != null && popup_title != null && chart_html != null) {
                new_chart.description = chart_description.text
                new_chart.popup_title = popup_title.text
                new_chart.html = chart_html.text
                personal_insights_items.add(new_chart)
            }
            chart_index++
        }
        mAdapter = PersonalInsightsAdapter(
                mActivity.applicationContext,
                R.layout.personal_insights_item,
                personal_insights_items,
                response,
                mActivity,
                mModel)
        mPersonalInsightsList.adapter = mAdapter
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    /**
     * Ignores `resId`; the title changes only when the marketing key resolves, and otherwise stays
     * as it was.
     */
    override fun setFragmentTitle(resId: Int) {
        val title_enabled = mMarketing.resolve("PERSONAL_INSIGHTS_TITLE")
        if (title_enabled != null) {
            mActivity.setActionBarTitle(title_enabled.text)
        }
    }

    companion object {
        const val TAG = "PersonalInsightsFragment"

        @JvmStatic
        fun newInstance(): PersonalInsightsFragment {
            return PersonalInsightsFragment()
        }
    }
}
