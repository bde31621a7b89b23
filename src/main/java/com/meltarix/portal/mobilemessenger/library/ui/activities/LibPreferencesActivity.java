/*
 * Shows the settings fragment under the toolbar set as the action bar. The fragment is added only
 * on first creation, because the fragment manager restores it after recreation.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment;

/**
 * The messenger's settings screen.
 */
public class LibPreferencesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            // The tag lets the fragment be found later by MainPreferenceFragment.FRAGMENT_TAG.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                    MainPreferenceFragment.newInstance(), MainPreferenceFragment.FRAGMENT_TAG).commit();
        }
    }
}
