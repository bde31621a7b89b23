/*
 * Shows the terms and conditions page in a WebView. onCreate injects dependencies, inflates the
 * layout, sets zoom, user agent, content access and day/night styling, then loads a URL chosen by
 * the device locale. The WebView is kept in a field so onDestroy can release it.
 */
package com.meltarix.portal.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltarix.portal.helper.LocalesHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;
import com.meltarix.portal.webview.UserAgentCreator;

import de.alritor.mobile.android.mail.R;

import java.util.Locale;

import javax.inject.Inject;

public class TermsAndConditionsActivity extends BaseActivity {
    private WebView termsWebview;
    private UserAgentCreator userAgentCreator;

    @Inject
    WebviewDayNightHandler webviewDayNightHandler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the day/night handler is used below, since until then that field is
        // still null.
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.terms_and_conditions_activity);
        userAgentCreator = new UserAgentCreator(getApplicationContext());

        // The layout has to be set first, or this lookup finds no view.
        termsWebview = findViewById(R.id.terms_and_conditions_webview);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        termsWebview.setWebViewClient(new WebViewClient());
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        termsWebview.getSettings().setBuiltInZoomControls(true);
        termsWebview.getSettings().setDisplayZoomControls(false);
        termsWebview.getSettings().setUserAgentString(
                userAgentCreator.getAppSpecificUserAgent(termsWebview.getSettings().getUserAgentString()));
        termsWebview.getSettings().setAllowContentAccess(false);
        webviewDayNightHandler.applyDayAndNightSettingFromConfiguration(getResources(), termsWebview.getSettings());

        termsWebview.loadUrl(getTermsAndConditionsUrl());
    }

    /**
     * German language/country pairs get the base URL resource, and every other locale gets the
     * localized one.
     */
    private String getTermsAndConditionsUrl() {
        final String url;
        final Locale locale;

        locale = getResources().getConfiguration().locale;

        if (LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())) {
            url = getString(R.string.terms_and_conditions_url);
        } else {
            url = getString(R.string.terms_and_conditions_url_localized);
        }

        return url;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all selections count as handled, though only Home closes
        // the screen.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity itself is torn down.
        termsWebview.destroy();
    }

    @Override
    public String getScreenName() {
        return "terms_and_conditions";
    }
}
