/*
 * Renders a personal-insights chart inside a WebView on a dashboard card. On resume the card
 * requests the insights data; the response is stored in insightsData, and the chart HTML from
 * marketing material is loaded with JavaScript enabled. When the page finishes, the client calls
 * displayChart() and starts polling the page width. Once the width is non-zero, the stored events
 * and drives, the optional localized dictionaries and the unit preference are injected as
 * JavaScript globals, and the chart is drawn again. Tapping the overlay opens the full insights
 * screen.
 */
package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;


import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.v2.GetPersonalInsightsResponse;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.DwWebViewClient;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class PersonalInsightsCardManager extends DashboardCardManager {

    public final static String TAG = "PersonalInsightsCardManager";

    private DwWebView webView;
    private View mOverlay;
    /**
     * Set by onPersonalInsightsResponse before the page loads; actOnWidth reads it, so it must be
     * non-null by the time polling reports a width.
     */
    private GetPersonalInsightsResponse insightsData;

    public PersonalInsightsCardManager() {
        super(R.layout.personal_insights_layout);
    }

    /**
     * A zero width means the page is not laid out yet, so the check is retried after 100 ms with
     * the attempt count raised by one. Otherwise a script such as "events = [...], drives =
     * [...];event_type_strings = {...}; use_miles = true; displayChart();" is built, and each
     * dictionary is added only when its marketing entry resolves.
     */
    public void actOnWidth(final int width, final int loadIters) {
        if (width == 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    checkWebViewWidth(loadIters + 1);
                }
            }, 100);
        } else {
            Gson gson = GsonHelper.getGson();
            String js = String.format("events = %s, drives = %s;", gson.toJson(insightsData.events), gson.toJson(insightsData.drives));
            MarketingMaterial eventTypesString = mMarketing.resolve("PERSONAL_INSIGHTS_EVENTS_DICT_STRING");
            MarketingMaterial localizedSchema = mMarketing.resolve("PERSONAL_INSIGHTS_TEXT_DICT_STRING");
            if (eventTypesString != null)
                js = new StringBuilder(js).append(String.format("event_type_strings = %s; ", eventTypesString.getText())).toString();
            if (localizedSchema != null)
                js = new StringBuilder(js).append(String.format("localized_strings = %s; ", localizedSchema.getText())).toString();

            if (mActivity.isMilesPreferred())
                js = new StringBuilder(js).append(String.format("use_miles = true; ")).toString();
            else
                js = new StringBuilder(js).append(String.format("use_miles = false; ")).toString();

            js = js + "displayChart();";
            webView.evaluateJavascript(js, null);
        }
    }

    public void checkWebViewWidth(final int loadIters) {
        // Polling stops after ten attempts (counts 0 through 9), so a page that never reports a
        // width is abandoned after roughly one second of retries.
        if (loadIters >= 10)
            return;

        // The script returns window.innerWidth, which the callback parses as an integer string.
        webView.evaluateJavascript("(function() { return window.innerWidth; })();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                int width = Integer.parseInt(s);
                actOnWidth(width, loadIters);
            }
        });
    }

    @Override
    public View createView() {
        super.createView();

        webView = mCardView.findViewById(R.id.chart_webview);
        mOverlay = mCardView.findViewById(R.id.transparent_overlay);

        TextView title = mCardView.findViewById(R.id.card_title);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);

        MarketingMaterial titleContent = mMarketing.resolve("PERSONAL_INSIGHTS_TITLE");
        if (titleContent != null)
            title.setText(titleContent.getText());

        mOverlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mActivity.showFragment("PersonalInsightsFragment");
            }
        });

        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        PassThroughManager ptm = PassThroughManager.get();
        PassThroughManager.EndpointSpec spec = PassThroughManager.EndpointSpec.PERSONALINSIGHTS;
        // The response arrives through getPersonalInsightsHandler, whose error and completion
        // callbacks do nothing, so a failed request leaves the card unchanged.
        ptm.requestAppServerData(spec, getPersonalInsightsHandler());
    }

    private Observer<GetPersonalInsightsResponse> getPersonalInsightsHandler() {
        return new Observer<GetPersonalInsightsResponse>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }

            public void onNext(GetPersonalInsightsResponse value) {
                onPersonalInsightsResponse(value);
            }
        };
    }

    public void onPersonalInsightsResponse(GetPersonalInsightsResponse data) {
        this.insightsData = data;
        final int chartI = 1;

        // Only chart number 1 is looked up. If its HTML entry does not resolve, the WebView is
        // left untouched and the data is only stored.
        MarketingMaterial chartWrapper = mMarketing.resolve(String.format("PERSONAL_INSIGHTS_CHART_%d_HTML", chartI));
        if (chartWrapper != null) {
            webView.setWebViewClient(new PersonalInsightsWebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // The HTML string is loaded directly with an empty base URL instead of being fetched
            // as a page.
            webView.loadDataWithBaseURL("", chartWrapper.getText(), "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    public class PersonalInsightsWebViewClient extends DwWebViewClient {
        public PersonalInsightsWebViewClient() {
            super(PersonalInsightsCardManager.this.mActivity);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // displayChart() runs once as soon as the page loads, then again from actOnWidth after
            // the data is injected.
            view.evaluateJavascript("displayChart();", null);

            checkWebViewWidth(0);
        }
    }

}
