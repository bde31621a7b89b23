/*
 * Screen that hosts ContactsInvitationFragment under a toolbar with an up button. It can
 * optionally open an info dialog, which callers request through the boolean extra set by
 * createIntent. On first creation it adds the fragment, shows the dialog if requested, and
 * installs the pin-lock manager. After recreation, the fragment manager restores these itself.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockInstallerUtils;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsInvitationFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.InfoDialogFragment;

public class ContactsInvitationActivity extends AppCompatActivity {

    private static final String ARG_DISPLAY_INFO_DIALOG = "display_info_dialog";
    private static final String INFO_DIALOG_TAG = "info_dialog";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar, because the toolbar is looked up in this
        // layout.
        setContentView(R.layout.activity_common);
        initActionBar();
        // The fragment, the dialog and the pin lock are added only on first creation. After a
        // configuration change or process restore, the fragment manager restores them, and adding
        // them again would create duplicates.
        if (savedInstanceState == null) {
            ContactsInvitationFragment contactsInvitationFragment = new ContactsInvitationFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, contactsInvitationFragment)
                    .commit();
            // The extra defaults to false, so an intent not built by createIntent never shows the
            // dialog.
            if (getIntent().getBooleanExtra(ARG_DISPLAY_INFO_DIALOG, false)) {
                InfoDialogFragment.newInstance(this,
                        R.drawable.ic_connect_friends,
                        R.string.msg_contactsinvitation_title_invite,
                        R.string.msg_contactsinvitation_message_invite)
                        .show(getSupportFragmentManager(), INFO_DIALOG_TAG);
            }
            // The pin lock is installed after the content fragment, in the same first-creation
            // branch, so it is installed only once per activity instance.
            PinLockInstallerUtils.installPinLockManager(MessengerModule.INSTANCE.getLibComponent(),
                    this.getSupportFragmentManager());
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button behaves exactly like the system back button instead of navigating to a
            // parent activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an {@link Intent} to open {@link ContactsInvitationActivity}.
     *
     * @param context           the current context
     * @param isDisplayInfoNeed flag that indicates if info dialog must be displayed
     * @return intent for ContactsInvitationActivity
     */
    public static Intent createIntent(final Context context, final boolean isDisplayInfoNeed) {
        Intent intent = new Intent(context, ContactsInvitationActivity.class);
        // The flag is stored under the same key that onCreate reads back.
        intent.putExtra(ARG_DISPLAY_INFO_DIALOG, isDisplayInfoNeed);
        return intent;
    }
}
