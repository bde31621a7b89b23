/*
 * Registers its own contacts provider under the contacts authority, then checks suggestions in two
 * ways. First it uses the To field's adapter on a live compose screen, where a known receiver from
 * the service and a contact from the provider both match the typed text. Second it calls the
 * known-receivers repository's merge of a contacts cursor with its counted receivers directly.
 */
package com.meltarix.portal.android.mail.compose

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModule
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModuleAdapter
import com.meltarix.portal.ui.maillist.MailComposeStarter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Recipients suggested while typing: the compose screen's To field offers the address book's contacts and the known
 * receivers of the account's suggestion service (fed by the outbox's sends); the known-receivers store merges contacts
 * with the receivers it has counted.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class RecipientSuggestionJobTest {
    /** The device's address book (the contacts provider's email filter), with one contact. */
    class AddressBook : ContentProvider() {
        /**
         * The single contact row, keyed by column name; query returns values for exactly the
         * projection asked for, and any column missing from this map comes back null.
         */
        private val bob = mapOf("display_name" to "Bob Baker", "data1" to "bob@example.org", "data2" to 1, "data3" to null,
            "contact_id" to 11L, "_id" to 21L, "photo_thumb_uri" to null, "display_name_source" to 40)
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                // The filter URI ends with the typed text, so the last path segment is the search
                // term; a missing segment becomes empty, which every contact contains.
                val text = uri.lastPathSegment.orEmpty()
                // Matches name or address, ignoring case, so "bob" matches; a miss returns an
                // empty cursor that still has the projected columns.
                if ("${bob["display_name"]} ${bob["data1"]}".contains(text, ignoreCase = true)) addRow(projection!!.map { bob[it] })
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = SignedInApp()

    init {
        // Registered in init, before any test opens the screen, so the contacts queries of both
        // tests reach this provider.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
    }

    @After
    fun stop() = app.close()

    @Test
    fun toFieldSuggestsContactsAndKnownReceivers() {
        // A known receiver with count 3 at the harness's service; its name also contains "bob", so
        // typing "bob" yields it next to the contact.
        app.service.suggestions["Bobby Tables <bobby@example.org>"] = 3
        val screen = app.open(app.started { MailComposeStarter().startCompose(it, app.account.id) }).get()
        val adapter = screen.findViewById<RecipientEditTextView>(R.id.composeEditTextViewTo).adapter

        fun suggested() = (0 until adapter.count).map { adapter.getItem(it).destination }
        // Each poll runs the filter again, so a result that arrives after an earlier pass is still
        // picked up; the wait ends once exactly two items show.
        app.waitFor("the two suggestions", clockMoves = true) { adapter.filter.filter("bob"); suggested().size == 2 }
        assertEquals(listOf("bob@example.org", "bobby@example.org"), suggested())
        assertEquals("Bob Baker", adapter.getItem(0).displayName)
    }

    @Test
    fun knownReceiversAreMergedWithContacts() {
        KnownReceiversModule.init(app.context, object : KnownReceiversModuleAdapter {})
        val repo = KnownReceiversModule.getKnownReceiversComponent().knownReceiversRepo
        // Adding the same receiver twice raises its count to 2, the third value of its merged row.
        // The nameless receiver's address doesn't contain "bob", so it is left out.
        repo.addOrIncrementKnownReceiver("Bobby Tables", "bobby@example.org")
        repo.addOrIncrementKnownReceiver("Bobby Tables", "bobby@example.org")
        repo.addOrIncrementKnownReceiver(null, "alice@example.org")
        val contacts = app.context.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI.buildUpon()
            .appendPath("bob").build(), BaseRecipientAdapter.PROJECTION, null, null, null)!!

        val merged = repo.mergeContactsAndKnownReceivers(contacts, ContactsContract.CommonDataKinds.Email.ADDRESS, "bob")
        val rows = generateSequence { if (merged.moveToNext()) Triple(merged.getString(0), merged.getString(1), merged.getInt(2)) else null }.toList()
        // Known receivers come before contacts, and the contact row carries count 0.
        assertEquals(listOf(Triple("Bobby Tables", "bobby@example.org", 2), Triple("Bob Baker", "bob@example.org", 0)), rows)
    }
}
