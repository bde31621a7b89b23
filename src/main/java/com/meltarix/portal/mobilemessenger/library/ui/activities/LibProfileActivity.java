/*
 * Reads the fragment type from the intent twice, once for the toolbar and once to pick the
 * fragment, and hands the bundle of extras to that fragment. A missing type reads as -1 and so
 * gets the user's own profile.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerIdFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment;

/**
 * Shows a profile screen picked by "bFragmentType": 0 a messenger id, 2 another user's profile,
 * anything else the user's own profile; "bFragmentExtras" are the fragment's arguments.
 */
public class LibProfileActivity extends AppCompatActivity {

    public static final int TYPE_MESSENGER_ID = 0;
    public static final int TYPE_OTHER_USER_PROFILE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Checked outside the savedInstanceState test, so the toolbar stays hidden after
        // recreation too.
        if (getIntent().getIntExtra("bFragmentType", -1) == TYPE_OTHER_USER_PROFILE) {
            // The fragment brings its own toolbar in its collapsing app bar.
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        // Runs only on first creation; after recreation the fragment manager restores the previous
        // fragment.
        if (savedInstanceState == null) {
            // May be null when the intent carries no extras; the messenger id fragment then gets
            // no arguments, and the own-profile branch ignores the bundle.
            Bundle extras = getIntent().getBundleExtra("bFragmentExtras");
            Fragment fragment;
            switch (getIntent().getIntExtra("bFragmentType", -1)) {
                case TYPE_MESSENGER_ID:
                    fragment = new MessengerIdFragment();
                    fragment.setArguments(extras);
                    break;
                case TYPE_OTHER_USER_PROFILE:
                    fragment = OtherUserProfileFragment.newInstance(extras);
                    break;
                default:
                    fragment = ProfileFragment.newInstance();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }
}
