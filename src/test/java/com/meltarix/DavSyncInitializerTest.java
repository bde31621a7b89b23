/*
 * Robolectric tests that run contact sync setup for one account of the app's account type, then
 * check the sync flags ContentResolver holds for the contacts authority. Each test passes a config
 * lambda that accepts or rejects every authority, so one test expects sync to be on and the other
 * expects it to stay off.
 */
package com.meltarix;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.test.core.app.ApplicationProvider;

import com.meltarix.davsync.R;
import com.meltarix.davsync.syncservice.setup.SyncSetupService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DavSyncInitializer enables sync through the SyncSetup that SyncSetupService binds, if the config allows it. */
@RunWith(RobolectricTestRunner.class)
public class DavSyncInitializerTest {
    private Application app;
    private Account account;

    @Before
    public void bindSetupService() {
        app = ApplicationProvider.getApplicationContext();
        account = new Account("test@example.com", app.getString(R.string.account_type));
        // Registers the binder of a locally set up SyncSetupService, so a bindService call for
        // that component connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SyncSetupService.class),
                Robolectric.setupService(SyncSetupService.class).onBind(new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY))));
    }

    /** initSync blocks until the setup job ran, so it runs beside the main looper that connects the service. */
    private void initContactSync(DavSyncInitializer.AuthorityConfig config) throws InterruptedException {
        Thread thread = new Thread(() -> new DavSyncInitializer(app).initializeContactSync(account, true, config));
        thread.start();
        // Idling the main looper delivers the service connection while the worker thread waits;
        // the 10 ms join stops the loop from busy-spinning.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
    }

    @Test
    public void contactSyncIsEnabledForTheAccount() throws InterruptedException {
        initContactSync(authority -> true);

        assertEquals(1, ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY));
        assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY));
        // Periodic sync periods are in seconds, so 3600 is one hour; get(0) also requires at least
        // one periodic sync to exist.
        assertEquals(3600L, ContentResolver.getPeriodicSyncs(account, ContactsContract.AUTHORITY).get(0).period);
    }

    @Test
    public void authorityTheConfigLacksStaysOff() throws InterruptedException {
        initContactSync(authority -> false);

        // Only automatic and periodic sync are checked here, not the syncable flag.
        assertFalse(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY));
        assertTrue(ContentResolver.getPeriodicSyncs(account, ContactsContract.AUTHORITY).isEmpty());
    }
}
