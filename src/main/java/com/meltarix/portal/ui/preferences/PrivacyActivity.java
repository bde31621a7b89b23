/*
 * Shows a privacy page inside an embedded WebView and picks the page by the device locale.
 * onCreate injects dependencies, inflates the layout, binds the WebView, sets zoom and the user
 * agent, then loads the URL. The toolbar's home item closes the screen.
 */
package com.meltarix.portal.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.helper.LocalesHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.util.UserAgentCreator;

import de.alritor.mobile.android.mail.R;

import java.util.Locale;

import javax.inject.Inject;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.privacy_webview)
    protected WebView privacyWebview;

    @Inject
    UserAgentCreator userAgentCreator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the user agent is set below, because that step reads
        // userAgentCreator.
        ComponentProvider.getApplicationComponent().inject(this);

        setContentView(R.layout.privacy_activity);
        setupToolbar();

        // Binding needs the layout from setContentView, or the WebView lookup fails.
        ButterKnife.bind(this);

        // With a WebViewClient set, clicked links open inside this WebView instead of being handed
        // to another app.
        privacyWebview.setWebViewClient(new WebViewClient());

        WebSettings webSettings = privacyWebview.getSettings();
        // Pinch zoom is turned on, but the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Builds the agent string from the WebView's default one.
        webSettings.setUserAgentString(userAgentCreator.getAppSpecificUserAgent(webSettings.getUserAgentString()));

        privacyWebview.loadUrl(getPrivacyUrl());
    }

    /**
     * For a German language or country, as judged by LocalesHelper, this returns privacy_url; for
     * any other locale it returns privacy_url_localized.
     */
    private String getPrivacyUrl() {
        Locale locale = getResources().getConfiguration().locale;
        if (LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())) {
            return getString(R.string.privacy_url);
        } else {
            return getString(R.string.privacy_url_localized);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Reports every item as handled, even when it is not home.
        return true;
    }

    @Override
    public String getScreenName() {
        return "privacy";
    }

}
