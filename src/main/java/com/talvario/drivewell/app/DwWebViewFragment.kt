package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentWebviewBinding
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.MarketingMaterialContentType
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.sdk.types.AppAnalyticsScreen

@SuppressLint("SetJavaScriptEnabled", "WebViewClientOnReceivedSslError")
open class DwWebViewFragment : DwFragment() {
    private val allowedDomains = ArrayList<String>()
    private lateinit var _binding: FragmentWebviewBinding
    private var internalNavigationEnabled = true
    private var marketingMaterial: MarketingMaterial? = null

    private lateinit var forwardNavButton: ImageButton
    private lateinit var loadingSpinner: ProgressBar
    private lateinit var navButtonsLayout: ViewGroup
    private lateinit var reloadButton: ImageButton

    lateinit var backNavButton: ImageButton
    lateinit var webView: DwWebView

    private fun analyticsScreen(): AppAnalyticsScreen? =
        arguments?.get(SCREEN_ANALYTICS) as? AppAnalyticsScreen

    private fun contentType(): MarketingMaterialContentType? =
        arguments?.get(CONTENT_TYPE) as? MarketingMaterialContentType

    private fun getCustomWebViewClient(): WebViewClient = object : DwWebViewClient(mActivity) {

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            setNavButtonsState()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // hide spinner at the end of loading no matter success, error, http error or ssl error
            loadingSpinner.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // hide spinner at the end of loading no matter success, error, http error or ssl error
            loadingSpinner.visibility = View.GONE
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // hide spinner at the end of loading no matter success, error, http error or ssl error
            loadingSpinner.visibility = View.GONE
        }

        /* Note that receiving an SSL error will cancel the connection by default.
         * To proceed with SSLErrors, we must call 'handler.proceed();' explicitly.
         * */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The host of the resource whose certificate failed, not the page's host
            val domain = error?.url?.let { Uri.parse(it).host }
            if (domain != null && allowedDomains.contains(domain)) {
                handler?.proceed() // Handle SSLError if domain allowed
            } else {
                // Handle SSLError if domain not whitelisted
                super.onReceivedSslError(view, handler, error)
            }
            // hide spinner at the end of loading no matter success, error, http error or ssl error
            loadingSpinner.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Show the spinner while the linked page loads inside the web view
            if (internalNavigationEnabled) {
                loadingSpinner.visibility = View.VISIBLE
            }
            val host = request?.url?.encodedAuthority

            if (host != null) {
                val appRedirectionUrl = mActivity.resources.getString(R.string.app_redirection_url)

                // Open links in the app instead and don't load in webview
                if (appRedirectionUrl.isNotEmpty() &&
                    (appRedirectionUrl == host || Uri.parse(appRedirectionUrl).encodedAuthority == host)) {
                    loadingSpinner.visibility = View.GONE
                    mActivity.handleLink(request.url)
                    return true
                }

            }
            return if (internalNavigationEnabled) {
                // `false` lets the web view load the link itself.
                false
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun initMarketingMaterial() {
        val marketingKey = marketingMaterialKey()
        if (marketingKey != null) {
            marketingMaterial = mMarketing.resolve(marketingKey)
        }
    }

    private fun loadWebViewContent() {
        when (contentType()) {
            MarketingMaterialContentType.URL -> {
                marketingMaterial?.url?.let { webView.loadUrl(it) }
            }

            MarketingMaterialContentType.TEXT -> {
                marketingMaterial?.text?.let {
                    webView.loadDataWithBaseURL("", it, "text/html", "utf-8", null)
                }
            }

            MarketingMaterialContentType.HTML -> {
                marketingMaterial?.html?.let {
                    webView.loadDataWithBaseURL("", it, "text/html; charset=UTF-8", "utf-8", null)
                }
            }

            MarketingMaterialContentType.LOCAL -> {
                localUrl()?.let { webView.loadUrl(it) }
            }

            else -> {}
        }
    }

    private fun localUrl(): String? = arguments?.getString(LOCAL_URL)

    private fun logScreenAnalytics(isResumed: Boolean) {
        analyticsScreen()?.let { analyticsLogger.logAnalytics(it, isResumed) }
    }

    private fun marketingMaterialKey(): String? = arguments?.getString(MARKETING_KEY)

    private fun setInternalNavigationEnabled() {
        // For navigable content (URL or local page), the app wide setting can override the
        // setting defined by the caller.
        if (internalNavigationEnabled &&
            (contentType() == MarketingMaterialContentType.URL ||
                    contentType() == MarketingMaterialContentType.LOCAL)
        ) {
            // load the app wide nav configuration
            internalNavigationEnabled = mActivity.resources.getBoolean(R.bool.webViewInternalNavigationEnabled)
        }
    }

    private fun setupAllowedDomains() {
        allowedDomains.addAll(mActivity.resources.getStringArray(R.array.web_view_allowed_domains))
    }

    private fun setupWebView() {
        webView.webViewClient = getCustomWebViewClient()

        // enabling JS in the embedded web view
        webView.settings.javaScriptEnabled = true

        // show nav buttons or not based on the nav enabled feature flag
        if (internalNavigationEnabled) {
            navButtonsLayout.visibility = View.VISIBLE

            // navigate backward in the browser or move to a previous fragment in the back stack
            // onclick - back nav button
            backNavButton.setOnClickListener(WebViewClickHandler(webView, this, 0))

            // navigate forward in the browser
            // onclick - forward nav button
            forwardNavButton.setOnClickListener(LockoutClickHandler(0, webView))

            // reload the current page
            // onclick - reload button
            reloadButton.setOnClickListener(WebViewClickListener(1, webView))
        } else {
            navButtonsLayout.visibility = View.GONE
        }
    }

    open fun launchPrevFragment() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setInternalNavigationEnabled()
        setupAllowedDomains()
        initMarketingMaterial()
        setupWebView()
        loadWebViewContent()
        setNavButtonsState()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)

        navButtonsLayout = _binding.navButtonsLayout
        backNavButton = _binding.backNav
        forwardNavButton = _binding.forwardNav
        reloadButton = _binding.reload
        webView = _binding.webView
        loadingSpinner = _binding.loadingSpinner

        mTitleResId = titleResId()
        return _binding.root
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Sets back and forward button's enabled/disabled state and bg image based on whether the
     * web view can go back or forward.
     */
    open fun setNavButtonsState() {
        if (!internalNavigationEnabled) {
            return
        }

        // set back nav button's enabled/disabled state and bg image
        if (webView.canGoBack()) {
            backNavButton.setImageResource(R.drawable.webview_back_nav_active)
            backNavButton.isClickable = true
        } else {
            backNavButton.setImageResource(R.drawable.webview_back_nav_disabled)
            backNavButton.isClickable = false
        }

        // set forward nav button's enabled/disabled state and bg image
        if (webView.canGoForward()) {
            forwardNavButton.setImageResource(R.drawable.webview_forward_nav_active)
            forwardNavButton.isClickable = true
        } else {
            forwardNavButton.setImageResource(R.drawable.webview_forward_nav_disabled)
            forwardNavButton.isClickable = false
        }
    }

    fun titleResId(): Int {
        return arguments?.getInt(TITLE_ID) as Int
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        internalNavigationEnabled = arguments?.getBoolean(NAV_ENABLED) ?: true
    }

    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        logScreenAnalytics(true)
    }

    companion object {
        @JvmStatic
        fun onBackNavClick(webView: DwWebView, fragment: DwWebViewFragment, view: View?) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // If cannot go back in the webview's back catalogue, then go back via the
                // fragment's back stack
                fragment.launchPrevFragment()
            }
        }

        @JvmStatic
        fun onForwardNavClick(webView: DwWebView, view: View?) {
            if (webView.canGoForward()) {
                webView.goForward()
            }
        }

        @JvmStatic
        fun onReloadClick(webView: DwWebView, view: View?) {
            webView.reload()
        }

        const val CONTENT_TYPE = "content_type"
        const val LOCAL_URL = "local_url"
        const val MARKETING_KEY = "marketing_key"
        const val NAV_ENABLED = "nav_enabled"

        @JvmStatic
        fun newInstance(
            marketingKey: String?,
            contentType: MarketingMaterialContentType,
            titleResId: Int,
            analyticsScreen: AppAnalyticsScreen?,
            internalNavigationEnabled : Boolean = true,
            localUrl: String? = null
        ): DwWebViewFragment {
            val fragment = DwWebViewFragment()
            fragment.arguments = bundleOf(
                        MARKETING_KEY to marketingKey,
                        CONTENT_TYPE to contentType,
                        TITLE_ID to titleResId,
                        SCREEN_ANALYTICS to analyticsScreen,
                        NAV_ENABLED to internalNavigationEnabled,
                        LOCAL_URL to localUrl
                    )
            return fragment
        }
        const val TAG = "DwWebViewFragment"
        const val TITLE_ID = "title_id"
        const val SCREEN_ANALYTICS = "screen_analytics"
    }
}
