/*
 * Shows the blocked-user list by placing a BlockedUserFragment into the container of the
 * activity_main layout, under a toolbar whose up arrow acts as back. onCreate reaches
 * super.onCreate through callSuperOnCreate, sets up the toolbar and its title, adds the fragment
 * under a tag only if none exists yet, and installs the pin lock manager on a fresh start only.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockInstallerUtils;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.BlockedUserFragment;

public class BlockedUserListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is reached through a package-visible method, which a subclass in the same
        // package can override.
        callSuperOnCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar();

        // After recreation the fragment manager restores the fragment under its tag, so it is
        // looked up first; adding it every time would stack a second copy in the container.
        BlockedUserFragment blockedUserFragment = (BlockedUserFragment) getSupportFragmentManager().findFragmentByTag("BlockedUserFragment");
        if (blockedUserFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            blockedUserFragment = BlockedUserFragment.newInstance();
            transaction.add(R.id.fragmentContainer, blockedUserFragment, "BlockedUserFragment");
            transaction.commit();
        }

        // Done only when there is no saved state, so the pin lock manager is not installed again
        // on recreation.
        if (savedInstanceState == null) {
            PinLockInstallerUtils.installPinLockManager(MessengerModule.INSTANCE.getLibComponent(), getSupportFragmentManager());
        }
    }

    void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // getSupportActionBar is called again for each setter; it returns the same action bar
            // that was checked for null above.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.msg_blockedUserSettings);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // This activity does not override onBackPressed, so the up arrow simply behaves
                // like the default back key.
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }
}
