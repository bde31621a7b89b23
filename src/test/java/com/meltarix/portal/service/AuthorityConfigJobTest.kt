package com.meltarix.portal.service

import android.accounts.AccountManager
import android.app.Application
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.meltarix.davsync.DavTestServer
import com.meltarix.davsync.SyncProviderStandIn
import com.meltarix.davsync.syncservice.SyncAdapter
import com.meltarix.davsync.syncservice.carddav.CardDavSourceFactory
import com.meltarix.davsync.syncservice.carddav.ContactsContractSourceFactory
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The contacts sync asks the app for its authority config: SyncAdapter binds the manifest's AuthorityConfigService
 * (action com.meltarix.action.AUTHORITY_CONFIG), which answers from R.raw.authority_config by the account's brand;
 * the sync then reaches the local radicale named there and brings its contact onto the device.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AuthorityConfigJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val signedIn = SignedInApp(afterLoginSteps = false)

    @After
    fun stop() = signedIn.close()

    @Test
    fun contactsSyncTakesItsServerFromTheApp() {
        DavTestServer.start()
        DavTestServer.collection("contacts/", "<CR:addressbook/>")
        DavTestServer.send("PUT", "contacts/carl.vcf", "text/vcard",
            "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:carl\r\nFN:Carl Server\r\nN:Server;Carl;;;\r\nEND:VCARD\r\n")
        Robolectric.setupContentProvider(SyncProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
        val account = signedIn.account.androidAccount
        AccountManager.get(app).setAuthToken(account, "dav", "test-token")
        // the account settings' contacts switch (EnableAuthorityAsyncTask) leaves the authority syncable and on
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true)

        // the host binds the service the manifest declares for the action
        val bind = Intent("com.meltarix.action.AUTHORITY_CONFIG").setPackage(app.packageName)
        val service = app.packageManager.resolveService(bind, 0)!!.serviceInfo
        assertEquals(AuthorityConfigService::class.java.name, service.name)
        val binder = Robolectric.buildService(AuthorityConfigService::class.java, bind).create().get().onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service.name), binder)

        val adapter = SyncAdapter(app, ContactsContractSourceFactory(), CardDavSourceFactory())
        // the binding connects on the main looper, so the config is asked for from another thread, as a sync asks it
        var calendarUri: URI? = null
        val ask = Thread { calendarUri = adapter.authorityConfig(app, account, CalendarContract.AUTHORITY).uri() }.apply { start() }
        while (ask.isAlive) { shadowOf(android.os.Looper.getMainLooper()).idle(); ask.join(10) }
        assertEquals(URI.create("http://127.0.0.1:5232/"), calendarUri)
        val result = DavTestServer.sync(adapter, app, account, ContactsContract.AUTHORITY, Bundle())

        assertFalse(result.toString(), result.hasError())
        app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("data1"), "mimetype = ?",
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!.use { c: Cursor ->
            assertEquals(listOf("Carl Server"), generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList())
        }
    }
}
