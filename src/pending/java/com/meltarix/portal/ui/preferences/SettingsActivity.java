/*
 * Hosts the general settings fragment on a toolbar screen with an Up button. onCreate sets up the
 * layout and hands a new SettingsFragment and the saved state to SettingsHelper. onResume shows an
 * error snackbar when the screen was started with the no_matching_account flag, and the home item
 * finishes the activity.
 */
package com.meltarix.portal.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.helper.SettingsHelper;
import com.meltarix.portal.ui.BaseActivity;

import de.alritor.mobile.android.mail.R;

import meltarix.portal.ColoredSnackbar;

/**
 * This activity is used to display the general settings fragment.
 * <p>
 * The fragment contains all items needed to interact with global application
 * settings.
 * </p>
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withfragmentcontainer);
        setupToolbar();
        //show the Up Back button in the activity bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Passes a new SettingsFragment together with the saved state, which is null on a first
        // launch.
        SettingsHelper.initializeSettingsActivity(this, SettingsFragment.newInstance(), savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // This is checked on every resume, and the intent keeps the extra, so the snackbar shows
        // each time the screen returns to the foreground. A missing extra counts as false.
        if (intent.getBooleanExtra("no_matching_account", false)) {
            ColoredSnackbar.make(findViewById(R.id.withfragmentcontainer_coordinator),
                    R.string.settings_error_no_suitable_account, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The value is written before super, so it ends up in the same saved bundle as the base
        // class state.
        outState.putInt("screen_rotating", 5);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, whether it was handled or not.
        return true;
    }

    @Override
    public String getScreenName() {
        // Fixed name reported for this screen.
        return "settings_overview";
    }

}
