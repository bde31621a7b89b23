/*
 * Shows a privacy page in a WebView bound by ButterKnife, picking one of two URL string resources
 * from the device locale. ButterKnife.bind must run after setContentView, or the view lookup has
 * nothing to find.
 */
package com.meltarix.portal.preferences;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.meltarix.portal.helper.LocalesHelper;
import com.meltarix.portal.ui.BaseActivity;

import java.util.Locale;

public class PrivacyActivity extends BaseActivity {

    @Bind(R.id.privacy_webview)
    protected WebView privacyWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_activity);
        setupToolbar();
        ButterKnife.bind(this);

        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        privacyWebview.setWebViewClient(new WebViewClient());
        privacyWebview.loadUrl(getPrivacyUrl());
    }

    private String getPrivacyUrl() {
        Configuration con = getResources().getConfiguration();
        Locale locale = con.locale;

        String url;

        // When LocalesHelper.isGermanLocale accepts the locale's language and country, privacy_url
        // is used; every other locale gets privacy_url_localized.
        if (LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())) {
            url = getString(R.string.privacy_url);
        } else {
            url = getString(R.string.privacy_url_localized);
        }

        return url;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, whatever its id; only the home/up item finishes the
        // activity.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    @Override
    public String getScreenname() {
        return "privacy";
    }
}
