/*
 * Checks TooManyDeletesActivity, which asks the user what to do about a sync that stopped for too
 * many deletions. The activity is started with the delete count, the account, the authority and a
 * notification id as extras. Pressing a dialog button must request a sync for that account and
 * authority with a matching extra. Robolectric's ShadowContentResolver records the requested sync,
 * and the tests read that record.
 */
package com.meltarix.davsync.syncservice.ui;

import android.accounts.Account;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The too-many-deletes guard asks the user and resumes the stopped sync with the chosen override. */
@RunWith(RobolectricTestRunner.class)
public class TooManyDeletesActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final Account account = new Account("test@example.com", "de.alritor.mobile.android.mail");

    /**
     * The activity reads numSyncDeletes, account, authority and notificationId from its intent;
     * numSyncDeletes is put as a long.
     */
    private AlertDialog showDialog() {
        Intent intent = new Intent(app, TooManyDeletesActivity.class).putExtra("numSyncDeletes", 12L)
                .putExtra("account", account).putExtra("authority", ContactsContract.AUTHORITY).putExtra("notificationId", 7);
        Robolectric.buildActivity(TooManyDeletesActivity.class, intent).setup();
        // Idling the main looper runs the posted work, so the dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling again lets whatever the click posted run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void undoRequestsSyncThatDiscardsTheDeletions() {
        AlertDialog dialog = showDialog();
        // The message must show the count from numSyncDeletes, 12.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("12"));

        click(dialog, DialogInterface.BUTTON_NEGATIVE);

        // Undo asks for a sync with discard_deletions set.
        assertTrue(ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncExtras.getBoolean("discard_deletions"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteRequestsSyncThatOverridesTheLimit() {
        click(showDialog(), DialogInterface.BUTTON_POSITIVE);

        // Delete asks for a sync with deletions_override set, the same extra
        // CardDavSyncServiceTest passes to get past the stop.
        assertTrue(ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncExtras.getBoolean("deletions_override"));
    }

    @Test
    public void withoutExtrasTheActivityCloses() {
        // With no extras at all, the activity finishes at once.
        assertTrue(Robolectric.buildActivity(TooManyDeletesActivity.class, new Intent(app, TooManyDeletesActivity.class)).setup().get().isFinishing());
    }
}
