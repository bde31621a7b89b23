/*
 * Shows the terms and conditions in a WebView bound by ButterKnife, picking one of two URL string
 * resources from the device locale. It repeats the layout of PrivacyActivity with different
 * resources. ButterKnife.bind must follow setContentView so the view exists when it is looked up.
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

public class TermsAndConditionsActivity extends BaseActivity {

    @Bind(R.id.terms_and_conditions_webview)
    protected WebView termsWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terms_and_conditions_activity);
        setupToolbar();
        ButterKnife.bind(this);

        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        termsWebview.setWebViewClient(new WebViewClient());
        termsWebview.loadUrl(getTermsAndConditionsUrl());
    }

    private String getTermsAndConditionsUrl() {
        Configuration con = getResources().getConfiguration();
        Locale locale = con.locale;

        String url;

        // When LocalesHelper.isGermanLocale accepts the locale's language and country,
        // terms_and_conditions_url is used; all other locales get the localized resource.
        if (LocalesHelper.isGermanLocale(locale.getLanguage(), locale.getCountry())) {
            url = getString(R.string.terms_and_conditions_url);
        } else {
            url = getString(R.string.terms_and_conditions_url_localized);
        }

        return url;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled because true is returned regardless of id; only home/up
        // finishes the activity.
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
        return "terms_and_conditions";
    }
}
