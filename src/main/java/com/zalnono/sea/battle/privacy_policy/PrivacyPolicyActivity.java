/*
 * Shows the privacy policy screen. Its data-bound layout holds a WebView that loads the policy
 * page.
 */
package com.zalnono.sea.battle.privacy_policy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zalnono.sea.battle.R;

import app.board.databinding.PrivacyPolicyActivityBinding;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        WebView webView = binding.wvPrivacyPolicy;
        // With a plain WebViewClient, links open inside this WebView instead of being handed to a
        // separate browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://policy.example/SeaBattle/");
    }
}
