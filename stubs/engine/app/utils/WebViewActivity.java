package engine.app.utils;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Stand-in for the ads engine's WebViewActivity: shows the page given in the "URL" extra. */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("URL");
        if (url != null) webView.loadUrl(url);
    }
}
