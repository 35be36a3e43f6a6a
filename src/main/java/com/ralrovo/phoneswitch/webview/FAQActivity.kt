/*
 * Shows an FAQ page in a WebView, with a button that moves the user on to the feedback flow.
 * onCreate inflates the layout, sets up a toolbar with up navigation, reads the page URL from the
 * "FAQ_LINK_KEY" intent extra and loads it through openWebView. NavWebViewClient hides the
 * progress bar once the page finishes or an error is reported. Tapping txt_send_data sets a
 * preference flag, starts the feedback flow from the engine's Utils and closes the activity.
 */
package com.ralrovo.phoneswitch.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.util.MediaPreferences
import com.galrifen.poleshare.databinding.FaqLayoutBinding

class FAQActivity : BaseActivity(), View.OnClickListener {
    private var mPreference: MediaPreferences? = null
    var faq_link: String? = null

    private var _binding : FaqLayoutBinding? = null
    /**
     * This accessor throws if it is read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FaqLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mToolbar)
        if (supportActionBar != null) {
            binding.mToolbar.setTitleTextColor(resources.getColor(com.evdadex.R.color.black))
            if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        mPreference = MediaPreferences(this)

        // The launching intent must carry this extra, because a missing value reaches url!! in
        // openWebView as null and throws.
        faq_link = intent.getStringExtra("FAQ_LINK_KEY")

        openWebView(faq_link, binding.faqWebView,binding.progressBar)

        binding.txtSendData.setOnClickListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun openWebView(url: String?, webView: WebView,progressBar: ProgressBar) {
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.domStorageEnabled = true
        webView.settings.displayZoomControls = false
        // The client receives the progress bar so that it can hide the bar when loading ends.
        webView.webViewClient = NavWebViewClient(this ,progressBar)
        webView.loadUrl(url!!)
    }

    class NavWebViewClient(activity: Activity ,mprogressBar: ProgressBar) :
        WebViewClient() {
        private val activity: Activity
        private val mprogressBar:ProgressBar
        init {
            this.activity = activity
            this.mprogressBar = mprogressBar
        }

        /*
        * AUTHENTICATION REQUEST
        * */
        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // This overload runs for failed subresources as well as the main page, so any failing
            // resource hides the bar early.
            mprogressBar.setVisibility(View.GONE);
            super.onReceivedError(view, request, error)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            println("NavWebViewClient.onPageFinished finishhh")
            // The bar is hidden on every finished page, including pages reached through later
            // navigation.
            mprogressBar.setVisibility(View.GONE);
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                com.galrifen.poleshare.R.id.txt_send_data -> {
                    // The flag is stored before the feedback flow starts and before the activity
                    // finishes.
                    mPreference!!.isFaqQuaryButtonClick = true
                    val utils = engine.app.serviceprovider.Utils()
                    utils.sendFeedback(this)
                    finish()
                }
            }
        }
    }
}
