/*
 * Shows the legal notice page in a WebView, loading one URL for German locales and a localized one
 * otherwise; the home menu item closes the screen.
 */
package com.meltarix.portal.preferences;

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

/**
 * Activity in which we show the Impressum in.
 */
public class ImpressumActivity extends BaseActivity {

    @Bind(R.id.impressum_webview)
    protected WebView impressumWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.impressum_activity);
        setupToolbar();
        // Binding must follow setContentView so impressum_webview can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        impressumWebview.setWebViewClient(new WebViewClient());
        impressumWebview.loadUrl(getImpressumUrl());
    }

    private String getImpressumUrl() {
        String url;
        final Locale locale = getResources().getConfiguration().locale;
        // Both the language and the country of the current configuration locale go into the check.
        if(LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())){
            url = getString(R.string.impressum_url);
        } else {
            url = getString(R.string.impressum_url_localized);
        }
        return url;
    }

    @Override
    public String getScreenname() {
        return "impressum";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is consumed, since true is returned whatever the id.
        return true;
    }
}
