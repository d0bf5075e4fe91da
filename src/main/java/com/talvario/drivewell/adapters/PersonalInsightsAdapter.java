package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.PersonalInsightsFragment;
import com.talvario.drivewell.app.PersonalInsightsJSInterface;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.v2.GetPersonalInsightsResponse;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.DwWebViewClient;
import com.talvario.sdk.Model;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * One row per chart: a title, an info button with a description popup, and a web view that draws
 * the chart from HTML.
 */
public class PersonalInsightsAdapter extends ArrayAdapter {
    public static final String TAG = "PersonalInsightsAdapter";
    private List<PersonalInsightsFragment.ChartContent> mCharts;
    private Context mContext;
    private PersonalInsightsJSInterface mJsInterface;
    private GetPersonalInsightsResponse mInsightsData;
    private DwApp mActivity;
    private Model mModel;
    private MarketingMaterialsManager mMarketing;

    public static class InsightHolder {
        TextView chartTitle;
        DwWebView webView;
        Button button;

        private InsightHolder() {}
    }

    /**
     * Inner, not static, so it can reach mActivity, mInsightsData and mMarketing; instances are
     * only created after the constructor has set them.
     */
    public class PersonalInsightsWebViewClient extends DwWebViewClient {
        public PersonalInsightsWebViewClient() {
            super(mActivity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // When the webview finishes loading, call the javascript function
            // to display the custom chart depending on the drive information stored
            Gson gson = GsonHelper.getGson();

            // Gson output is a valid JavaScript literal, so events and drives become script
            // globals. Every assignment must come before displayChart(), which is appended last.
            String js = String.format("events = %s, drives = %s;",
                                       gson.toJson(mInsightsData.events),
                                       gson.toJson(mInsightsData.drives));

            // Append user-facing strings if they are provided by marketing materials.
            // Also append appropriate units into the webview JS.
            MarketingMaterial event_strings = mMarketing.resolve("PERSONAL_INSIGHTS_EVENTS_DICT_STRING");
            MarketingMaterial text_strings = mMarketing.resolve("PERSONAL_INSIGHTS_TEXT_DICT_STRING");

            // Marketing text is inserted as raw script and must be a valid expression; when
            // absent, the variable is not assigned by this script.
            if (event_strings != null )
                js += String.format("event_type_strings = %s; ", event_strings.getText());
            if (text_strings != null)
                js += String.format("localized_strings = %s; ", text_strings.getText());

            // update distance unit preference for the chart js
            String prefersMiles = mActivity.isMilesPreferred() ?
                    "use_miles = true; " : "use_miles = false; ";
            js = js + prefersMiles;

            js += "displayChart();";
            // Runs on every page load of the view; the script result is ignored.
            view.evaluateJavascript(js, null);
        }
    }

    public PersonalInsightsAdapter(Context context, int resource, List<PersonalInsightsFragment.ChartContent> objects, GetPersonalInsightsResponse insightsData, DwApp activity, Model model) {
        super(context, resource, resource, objects);
        mContext = context;
        mCharts = objects;
        mJsInterface = new PersonalInsightsJSInterface();
        mInsightsData = insightsData;
        mActivity = activity;
        mModel = model;

        mMarketing = MarketingMaterialsManager.get(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PersonalInsightsFragment.ChartContent chart = mCharts.get(position);
        final InsightHolder holder;

        LayoutInflater infater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = infater.inflate(R.layout.personal_insights_item, parent, false);
        }

        // The views are looked up and the web view set up only when the view has no holder yet;
        // the title, the popup listener and the chart are set for this position every time.
        if (convertView.getTag() != null) {
            holder = (InsightHolder) convertView.getTag();
        } else {
            holder = new InsightHolder();
            holder.chartTitle = convertView.findViewById(R.id.chart_title);
            holder.button = convertView.findViewById(R.id.chart_infobutton);

            // if the info desc button is needed, use marketing materials and set up listeners
            // - for textView, and onClick
            MarketingMaterial desc_button_text = mMarketing.resolve("PERSONAL_INSIGHTS_DESC_VIEW_CHART_INFO");

            // Without marketing text the button keeps its layout text.
            if (desc_button_text != null) {
                holder.button.setText(desc_button_text.getText());
            }

            holder.webView = convertView.findViewById(R.id.chart_webview);

            // initialize custom webviewclient to load chart html data only once page has finished load
            holder.webView.setWebViewClient(new PersonalInsightsWebViewClient());

            // JavaScript is required for displayChart and the injected globals; the page reaches
            // the shared interface object as JSInterface.
            holder.webView.getSettings().setJavaScriptEnabled(true);
            holder.webView.addJavascriptInterface(mJsInterface, "JSInterface");

            convertView.setTag(holder);
        }

        holder.chartTitle.setText(chart.title);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set up dialog view using parameters passed into the chart content
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(chart.popup_title)
                        .setMessage(chart.description);

                // hook up "got it" button for closing when needed
                MarketingMaterial got_it_text = mMarketing.resolve("PERSONAL_INSIGHTS_DESC_POPUP_CLOSE");

                // Without the close text the dialog has no positive button and is dismissed by
                // back or by tapping outside.
                if (got_it_text != null) {
                    builder.setPositiveButton(got_it_text.getText(), null);
                }

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });
        holder.webView.loadDataWithBaseURL("", chart.html, "text/html; charset=UTF-8", "UTF-8", null);

        return convertView;
    }
}
