/*
 * About screen that shows one of two fragments chosen by an integer intent extra: the plain about
 * fragment or a web-based encryption info fragment. If the extra is missing, or on first creation
 * its value matches neither type, the activity finishes. The up button pops the fragment back
 * stack, or finishes the activity when the back stack is empty.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockInstallerUtils;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AboutFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WebAboutFragment;

/**
 * The 'About' activity.
 */
public class LibAboutActivity extends AppCompatActivity {

    public static final int TYPE_ABOUT = 100;
    public static final int TYPE_ENCRYPTION_INFO = 101;

    public static final String FRAGMENT_TYPE = "bFragmentType";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The default of 0 matches neither type constant (100 and 101), so a missing value ends in
        // the default branch.
        final int defaultValue = 0;

        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        // If there are no extras or no type key, no layout is set and the activity finishes right
        // away.
        if (extras != null && extras.containsKey(FRAGMENT_TYPE)) {
            setContentView(R.layout.activity_common);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.msg_about_title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
            // Fragments are added only on first creation, because after recreation the fragment
            // manager restores the one already added.
            if (savedInstanceState == null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // For example, an extra of 101 selects the encryption info fragment, while 0 or
                // 102 goes to the default branch.
                final int fragmentType = extras.getInt(FRAGMENT_TYPE, defaultValue);
                switch (fragmentType) {
                    case TYPE_ABOUT: {
                        final AboutFragment aboutFragment = new AboutFragment();
                        fragmentManager.beginTransaction()
                                .add(R.id.fragmentContainer, aboutFragment, AboutFragment.TAG)
                                .commit();
                    }
                    break;

                    case TYPE_ENCRYPTION_INFO: {
                        final WebAboutFragment webInfoFragment =
                                WebAboutFragment.newInstance(3);
                        fragmentManager.beginTransaction()
                                .add(R.id.fragmentContainer, webInfoFragment, WebAboutFragment.TAG)
                                .commit();
                    }
                    break;

                    // An unknown type finishes the activity without adding any fragment.
                    default:
                        finish();
                        break;
                }
                // The pin lock is installed after the switch on every first creation with a type
                // key, including the default branch.
                PinLockInstallerUtils.installPinLockManager(MessengerModule.INSTANCE.getLibComponent(),
                        fragmentManager);
            }
        } else {
            LogUtils.d("AboutActivity", "There is no extras or no key FRAGMENT_TYPE");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // The fragments here are added without a back stack entry, so the count is normally 0
            // and the up button finishes the activity.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                finish();
            } else {
                fragmentManager.popBackStack();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
