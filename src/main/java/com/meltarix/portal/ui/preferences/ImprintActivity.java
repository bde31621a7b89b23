/*
 * Shows the imprint page in a WebView with pinch zoom and an app-specific user agent, and picks
 * the page address from the device locale. onCreate does all setup in order: injection, layout,
 * the user agent helper and the toolbar, then WebView configuration and loading through
 * getImprintUrl. onDestroy later releases that same WebView.
 */
package com.meltarix.portal.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltarix.portal.helper.LocalesHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.webview.UserAgentCreator;

import de.alritor.mobile.android.mail.R;

import java.util.Locale;

public class ImprintActivity extends BaseActivity {

    protected WebView imprintWebView;

    private UserAgentCreator userAgentCreator;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.impressum_activity);
        // Created for each activity instance from the application context; it is built here and
        // not injected.
        userAgentCreator = new UserAgentCreator(getApplicationContext());
        setupToolbar();

        imprintWebView = findViewById(R.id.impressum_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        imprintWebView.setWebViewClient(new WebViewClient());
        imprintWebView.getSettings().setBuiltInZoomControls(true);
        imprintWebView.getSettings().setDisplayZoomControls(false);
        // Passes the WebView's default agent string to the creator, and the creator's result
        // replaces it.
        imprintWebView.getSettings().setUserAgentString(userAgentCreator.getAppSpecificUserAgent(imprintWebView.getSettings().getUserAgentString()));
        imprintWebView.getSettings().setAllowContentAccess(false);
        imprintWebView.loadUrl(getImprintUrl());
    }

    private String getImprintUrl() {
        // A German language and country pair gets impressum_url; any other locale, for example
        // en/US, gets impressum_url_localized.
        final Locale locale = getResources().getConfiguration().locale;
        return LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())
                ? getString(R.string.impressum_url) : getString(R.string.impressum_url_localized);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the toolbar home item is handled, but true is returned for every item, so the menu
        // event always counts as consumed even when nothing matched.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; imprintWebView must not be used once this has run.
        imprintWebView.destroy();
    }

    @Override
    public String getScreenName() {
        return "impressum";
    }

}
