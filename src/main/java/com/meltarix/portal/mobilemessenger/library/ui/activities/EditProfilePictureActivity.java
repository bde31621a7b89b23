/*
 * Hosts the profile-picture editing fragment declared in the layout, under a toolbar with an up
 * arrow, and tells the calling screen whether the picture was changed. onCreate sets up the
 * toolbar, keeps a reference to the fragment and, on a fresh start only, installs the pin lock
 * manager. Both the up arrow and the back key lead to setResultAndFinish, which asks the fragment
 * for isPictureChanged and finishes with RESULT_OK or RESULT_CANCELED.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockInstallerUtils;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfilePictureFragment;

public class EditProfilePictureActivity extends AppCompatActivity {

    private EditProfilePictureFragment fragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_picture);

        Toolbar toolbar = findViewById(R.id.profile_picture_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // The fragment is declared in the layout, so it is looked up by id rather than added in a
        // transaction; setResultAndFinish uses it without a null check, so the layout must declare
        // it.
        fragment = (EditProfilePictureFragment) getSupportFragmentManager().findFragmentById(R.id.edit_profile_picture_fragment);

        // savedInstanceState is null only on the first creation, so the pin lock manager is
        // installed then and not again when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            PinLockInstallerUtils.installPinLockManager(MessengerModule.INSTANCE.getLibComponent(), getSupportFragmentManager());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean retValue = true;

        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so it reports the same result as the back
            // key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish in setResultAndFinish closes the screen
        // instead.
        setResultAndFinish();
    }

    private void setResultAndFinish() {
        // The result has to be set before finish so that it reaches the caller.
        if (fragment.isPictureChanged()) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
