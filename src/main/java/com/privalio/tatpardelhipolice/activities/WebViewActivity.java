/*
 * Loads a fixed address, passed through ServerAddress.of, into a WebView with JavaScript enabled,
 * and keeps link navigation inside that view.
 */
package com.privalio.tatpardelhipolice.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

public class WebViewActivity extends AppCompatActivity {
WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView=findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(ServerAddress.of("https://www.delhipolicelicensing.gov.in/"));
        // Loading the URL here and returning true keeps taps inside this WebView instead of
        // handing them to an external app; setting the client after loadUrl still covers later
        // navigations.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               view.loadUrl(url);
                return true;
            }
        });
    }
}
