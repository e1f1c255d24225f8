/*
 * Shows, in a WebView, the document whose address arrives in the "pcc" extra, sending PDF
 * addresses through the Google Docs viewer. Links followed inside the page load in the same view.
 * A progress bar is shown from the tap until the next page finishes. The back key walks the
 * WebView history before leaving the activity.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class PccdocumentActivity extends AppCompatActivity {
    private static final String TAG = "PccdocumentActivity";
    private String url;
    WebView web;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pccdocument);

        web = (WebView) findViewById(R.id.webview01);
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);
        Intent intent = getIntent();
        // The extra must be present, because endsWith is called on the value straight away.
        url = intent.getStringExtra("pcc");
        // PDFs are shown through the Google Docs viewer
        if(url.endsWith(".pdf")) {
            // Only addresses ending exactly in lowercase .pdf are rewritten. The original address
            // is appended as-is after the viewer's url= parameter.
            url = ServerAddress.of("http://docs.google.com/gview?embedded=true&url=") + url;
        }

        web.setWebViewClient(new myWebClient());
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back returns to the previous page; otherwise the key
        // falls through to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this screen resolve against the context that LocaleHelper.onAttach
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The bar is made visible only here, for navigations started inside the page, and
            // onPageFinished hides it again.
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished: ");
            progressBar.setVisibility(View.GONE);

        }
    }
}
