package com.talvetro.nsmiles.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;

/**
 * Shows the web page whose address callers send in the PAGE_URL extra. Links open inside the same
 * view, and back goes back in the page history before it closes the screen.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String pageUrl = getIntent().getStringExtra("PAGE_URL");
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
