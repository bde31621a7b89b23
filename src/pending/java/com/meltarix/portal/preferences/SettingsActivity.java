/*
 * Hosts an account's settings fragment under a toolbar. The fragment is installed through
 * SettingsHelper only when the launching intent carries ACCOUNT_ID_KEY; otherwise an error is
 * logged and the screen stays empty. Up navigation finishes the activity.
 */
package com.meltarix.portal.preferences;

import android.os.Bundle;
import android.view.MenuItem;

import com.melletix.k9.R;
import com.meltarix.portal.helper.SettingsHelper;
import com.meltarix.portal.k9ui.fragment.SettingsFragment;
import com.meltarix.portal.ui.BaseActivity;

import timber.log.Timber;

/**
 * Settings for an individual account.
 */
public class SettingsActivity extends BaseActivity {
    public static final String ACCOUNT_ID_KEY = "SettingsFragment.AccountId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.toolbar_withfragmentcontainer);

        Long accountId = null;
        // hasExtra guards getExtras, so getLong is reached only when the key exists. Without the
        // extra, accountId stays null.
        if (this.getIntent().hasExtra(ACCOUNT_ID_KEY)) {
            accountId = this.getIntent().getExtras().getLong(ACCOUNT_ID_KEY);
        } else {
            Timber.e("Settings Activity didn't receive any account id, what a shame!");
        }

        setupToolbar();
        // Assumes setupToolbar installed a support action bar; without one this call fails.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The null check is the only use of accountId, and the fragment is created without it.
        // savedInstanceState is passed on so SettingsHelper can act on recreation.
        if (accountId != null) {
            SettingsHelper.initializeSettingsActivity(this, SettingsFragment.newInstance(), savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The value is put before super, so it is stored in the same Bundle the framework saves.
        outState.putInt("screen_rotating", 5);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, not just home, so no other handler sees the selection.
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
        return "settings_overview";
    }
}
