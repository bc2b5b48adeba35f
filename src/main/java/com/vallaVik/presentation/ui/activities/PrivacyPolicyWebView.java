/*
 * Shows the privacy policy: inflates a layout that holds a WebView and loads a fixed remote page
 * into it; SettingsActivity opens this screen.
 */
package com.vallaVik.presentation.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.vallaVik.R;

public class PrivacyPolicyWebView extends Activity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        webView = findViewById(R.id.web_view);
        webView.loadUrl("https://privacy-policy.example/politica_privacidade_android.html");
    }
}
