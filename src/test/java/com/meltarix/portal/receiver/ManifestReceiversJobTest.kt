package com.meltarix.portal.receiver

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.injection.ComponentProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's receivers as the system reaches them: a broadcast of the action their manifest entry names, delivered to the
 * class that entry declares, does the receiver's work on the app's own state.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class ManifestReceiversJobTest {
    private val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
    private val preferences = ComponentProvider.getApplicationComponent().getPreferences()

    /** Sends the broadcast as the system would, after checking that the manifest gives the action to [receiver]. */
    private fun broadcast(intent: Intent, receiver: Class<*>) {
        val declared = app.packageManager.queryBroadcastReceivers(Intent(intent).setPackage(app.packageName), 0)
            .map { it.activityInfo.name }
        assertTrue("${intent.action} -> $declared", receiver.name in declared)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An account as the login's RestAccountSetUpController leaves it in the app's preferences. */
    private fun signedIn(email: String) =
        Account(AccountBuilder(email = email).apply { brand = AccountBrand.GMXNET }.build()).also {
            it.save(preferences, true)
            preferences.addNewAccount(it)
        }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun receiversDoTheirWorkOnTheirBroadcasts() {
        // PinLockBootReceiver: after a boot the app is locked again when locking is on
        val pinPrefs = app.getSharedPreferences("LockScreenActivity", Context.MODE_PRIVATE)
        pinPrefs.edit().putBoolean("lockingEnabled", true).putString("lockingPinCode", "1234")
            .putBoolean("isLocked", false).putLong("lockMeAt", 99L).commit()
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED), PinLockBootReceiver::class.java)
        assertTrue(pinPrefs.getBoolean("isLocked", false))
        assertFalse(pinPrefs.contains("lockMeAt"))

        // InstallReferrerReceiver: the store's referrer campaign is kept
        broadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store&utm_campaign=spring"),
            InstallReferrerReceiver::class.java)
        assertEquals("spring", PreferenceManager.getDefaultSharedPreferences(app)
            .getString(InstallReferrerReceiver.INSTALL_REFERRER_PREFERENCES_KEY, null))

        // OnAccountsChangedReceiver: a mail account whose system account is gone is removed, the other kept
        val kept = signedIn("kept@example.org")
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(kept.androidAccount)
        val gone = signedIn("gone@example.org")
        broadcast(Intent(android.accounts.AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION), OnAccountsChangedReceiver::class.java)
        waitFor { preferences.getAccount(gone.uuid) == null }
        assertNull(preferences.getAccount(gone.uuid))
        assertNotNull(preferences.getAccount(kept.uuid))

        // OnAppUpdatedReceiver: after an update the stored bodies and the folder etags are dropped
        kept.apply { foldersEtag = "\"42\""; save(preferences, true) }
        val bodies = File(app.filesDir, "room_mail_bodies").apply { mkdirs(); resolve("1.html").writeText("<p>Hi</p>") }
        broadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED), OnAppUpdatedReceiver::class.java)
        assertFalse(bodies.exists())
        assertNull(preferences.getAccount(kept.uuid)!!.foldersEtag)
    }
}
