package com.meltarix.portal.ui.preferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mail.R;

/**
 * Screen of the PIN lock settings, opened from the general settings: it shows PinPreferenceFragment.
 */
public class PinSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withfragmentcontainer);
        // After a rotation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new PinPreferenceFragment())
                    .commit();
        }
    }
}
