/*
 * Builds an HTML dialog and acts as the WebViewClient for the web views it loads. buildWebView
 * inflates the dialog layout, loads the HTML through setHtml and wires the close button.
 * showWebView then wraps the layout in a new Dialog held in mDialog, which the close handlers,
 * link handling and resetDialog all read. buildWebView must run before showWebView, because
 * handleLmPromo and the close listener depend on mCloseButton and mDialog. A tapped link closes
 * the dialog and goes either to the app's own link handler or to an external VIEW intent.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.NetworkCallback;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.EmailUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DwWebViewClient extends WebViewClient {

    String TAG = "DwWebViewClient";
    DwApp mApp;
    /**
     * Null until showWebView runs; each showWebView call replaces it with a new Dialog.
     */
    Dialog mDialog;
    Button mCloseButton;
    /**
     * Set only by handleLmPromo; resetDialog treats a non-null value as a sign that the promo
     * dialog was built.
     */
    StandardButtonHelper emailButton;

    private static final String IMAGE_TAG = "img";
    private static final String SRC_TAG = "src";

    public DwWebViewClient(DwApp app) {
        this.mApp = app;
    }

    /**
     * The layout is inflated with no parent because showWebView later makes it the dialog's
     * content. The close listener reads mDialog when tapped, so it needs showWebView to have run
     * first.
     */
    public View buildWebView(String htmlContent) {
        LayoutInflater inflater = (LayoutInflater) mApp.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fragment_dialog_web_view, null);

        setHtml(layout, htmlContent);

        mCloseButton = layout.findViewById(R.id.dialogCloseButton);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return layout;
    }

    /**
     * Asks for a profile load up front, while the click handler later reads the profile from
     * DataCache.currentProfile. The email input shows when PREF_USER_SET_EMAIL is false or
     * missing, since the default is false.
     */
    public void handleLmPromo(final View layout) {

        mApp.getModel().getAccountManager().loadProfile();

        LinearLayout emailInputLayout = (LinearLayout) layout.findViewById(R.id.lm_email_input);
        final EditText emailView = (EditText) layout.findViewById(R.id.dialogEmailEditText);
        emailButton = new StandardButtonHelper(layout, R.id.lm_email_button, R.id.standardButtonText, R.id.standardButtonLoading);

        if (!mApp.getSharedPreferences().getBoolean("PREF_USER_SET_EMAIL", false)) {
            emailInputLayout.setVisibility(View.VISIBLE);
        } else {
            emailInputLayout.setVisibility(View.GONE);
        }

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is turned on before validation, so the invalid-email branch
                // must switch it off again.
                emailButton.setLoading(true);

                final String email = emailView.getText().toString().trim();
                if (!EmailUtils.isValidEmail(email)) {
                    emailView.setError(mApp.getString(R.string.dash_email_dialog_invalid));
                    emailButton.setLoading(false);
                } else {
                    // mApp is the lifecycle owner, and each profile value delivered gets the typed
                    // email and is pushed. A successful push changes nothing in this callback. A
                    // 400 response marks the email as invalid, and any other failure shows the
                    // general failure message.
                    DataCache.get().currentProfile.observe(mApp, (profile) -> {
                        profile.email = email;
                        mApp.getModel().getAccountManager().pushProfile(profile, new NetworkCallback<Profile>() {
                            @Override
                            public void post(Profile profile) {
                                if (!profile.isSuccess) {
                                    emailButton.setLoading(false);
                                    if (profile.httpCode == 400) {
                                        emailView.setError(mApp.getString(R.string.dash_email_dialog_invalid));
                                    } else {
                                        emailView.setError(mApp.getString(R.string.dash_email_dialog_failure));
                                    }
                                }
                            }
                        });
                    });
                }
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The JavaScript setting comes from a boolean resource. Registering this object as the client
     * routes link taps and page-finished events to the overrides below. A null html loads nothing.
     */
    public void setHtml(View layout, String html) {

        DwWebView webView = (DwWebView) layout.findViewById(R.id.dialogWebView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(mApp.getResources().getBoolean(R.bool.javaScriptEnabled));

        webView.setWebViewClient(this);

        if (html != null) {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select(IMAGE_TAG);
            for (Element element : elements) {
                if (element.hasAttr(SRC_TAG)) {
                    String attribute = element.attr(SRC_TAG);
                    // Every img src is prefixed with the assets folder string. For example, src
                    // "logo.png" becomes that folder string followed by "logo.png".
                    element.attr(SRC_TAG, mApp.getString(R.string.webview_assets_folder) + attribute);
                }
            }
            html = doc.html();

            webView.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "");
        }
    }

    public void showWebView(View layout, String targetView) {
        // A view can have only one parent, so it is detached first. Without this, setContentView
        // would throw IllegalStateException for a layout shown before.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }

        mDialog = new Dialog(mApp);

        // Promo handling runs only for the promo target combined with one specific application
        // package.
        if (targetView != null && targetView.equals("TARGET_VIEW_PROMO_CODE") && mApp.getPackageName().equals("com.example.auto.tbyb")) {

            handleLmPromo(layout);
        }

        // requestWindowFeature must come before setContentView. The transparent window background
        // lets the layout's own background show.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (url.startsWith("http://" + mApp.getString(R.string.drivewell_url_scheme).toLowerCase())) {
            //rewrite http://<scheme> links to <scheme>://
            url = url.replace("http://" + mApp.getString(R.string.drivewell_url_scheme).toLowerCase(), mApp.getString(R.string.drivewell_url_scheme).toLowerCase() + "://");
        }
        if (url.startsWith(mApp.getString(R.string.drivewell_url_scheme).toLowerCase())) {
            mApp.handleLink(Uri.parse(url));
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mApp.startActivity(i);
        }
        return true;
    }

    /**
     * Acts only while the dialog is showing and the promo button exists. It clears the loading
     * state, cancels the dialog and asks the app to show the promo target again.
     */
    public void resetDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            if (emailButton != null) {
                emailButton.setLoading(false);
                mDialog.cancel();
                mApp.showTargetView("TARGET_VIEW_PROMO_CODE");
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        adjustHeight(view);
    }

    /**
     * Applies only to a view whose id is dash_message_webview. A configured max height is taken in
     * dp and converted to pixels, for example 120 at density 2.0 gives 240. If the JSON fails to
     * parse, the dimen default is kept.
     */
    private void adjustHeight(WebView view) {
        if (view != null && view.getContext() != null && view.getId() == R.id.dash_message_webview) {
            int offSetHeight = 0;
            Context context = view.getContext();
            Resources resources = context.getResources();
            int defaultMaxHeightPixels = resources.getDimensionPixelSize(R.dimen.dash_note_max_height);

            // Get max height config defined if set. If not use default.
            if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(context.getString(R.string.mobile_config_key_dashboard_notes_settings))) {
                try {
                    JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(context.getString(R.string.mobile_config_key_dashboard_notes_settings)));
                    if (jsonObject.has(context.getString(R.string.mobile_sub_config_max_height))) {
                        offSetHeight = jsonObject.getInt(context.getString(R.string.mobile_sub_config_max_height));
                        defaultMaxHeightPixels = Math.round(offSetHeight * context.getResources().getDisplayMetrics().density);
                    }
                } catch (JSONException e) {
                    CLog.e(TAG, " Unable to get max height from dashboard notes settings. Using default values.", e);
                }
            }

            // getContentHeight is scaled by density before the comparison. Content that fits
            // leaves the layout untouched; otherwise the view's height is capped at the maximum.
            if (Math.round(view.getContentHeight() * resources.getDisplayMetrics().density) <= defaultMaxHeightPixels) {
                return;
            }

            if (view.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParameters = view.getLayoutParams();
                layoutParameters.height = defaultMaxHeightPixels;
                view.setLayoutParams(layoutParameters);
            }
        }
    }
}
