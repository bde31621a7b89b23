/*
 * Runs the RestFS content provider under Robolectric and checks it through the application's
 * content resolver. Upserting the same resource key twice for one account leaves a single row,
 * carrying the latest name and its normalized form. A different account sees none of it. A batch
 * containing an insert the provider rejects must throw OperationApplicationException rather than
 * return normally.
 */
package com.meltarix.portal.android.lib.smartdrive.business

import android.app.Application
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.OperationApplicationException
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestFSContentProviderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every call uses the same resource key, so repeated upserts hit the same resource.
     */
    private fun resource(name: String) = ContentValues().apply {
        put(Contract.Resource.RESOURCE_KEY, "ui:/Documents/report")
        put(Contract.Resource.NAME, name)
    }

    @Test
    fun upsertOfAKnownResourceUpdatesItsRowForThatAccountOnly() {
        // Registers the provider under the app's authority so the resolver's calls reach it.
        Robolectric.buildContentProvider(RestFSContentProvider::class.java).create(Contract.getAuthority(app))
        val account = AccountId("user@example.com")
        val resolver = app.contentResolver

        resolver.insert(Contract.getBaseResourceUpsertUri(account), resource("Report.txt"))
        resolver.insert(Contract.getBaseResourceUpsertUri(account), resource("Report 2.txt"))

        // One row holds the second name, so the second upsert updated the row instead of adding
        // one.
        resolver.query(Contract.getBaseResourceUri(account), null, null, null, null)!!.use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Report 2.txt", c.getString(c.getColumnIndexOrThrow(Contract.Resource.NAME)))
            // The normalized name is recomputed from the new name on update.
            assertEquals(ResourceHelper.normalizeFileName("Report 2.txt"),
                c.getString(c.getColumnIndexOrThrow(Contract.Resource.NAME_NORMALIZED)))
        }
        // Rows are kept per account, so another account's URI returns none.
        resolver.query(Contract.getBaseResourceUri(AccountId("other@example.com")), null, null, null, null)!!.use { c ->
            assertEquals(0, c.count)
        }
    }

    @Test
    fun batchWithAFailingOperationThrowsInsteadOfReturningAnEmptyResult() {
        Robolectric.buildContentProvider(RestFSContentProvider::class.java).create(Contract.getAuthority(app))
        val account = AccountId("batch@example.com")
        // Inserting below a single entry is rejected by the provider.
        val singleEntry = Contract.getBaseResourceUri(account).buildUpon().appendEncodedPath("resource/report").build()
        val ops = arrayListOf(ContentProviderOperation.newInsert(singleEntry).withValues(resource("Report.txt")).build())

        // The batch's only operation fails, and the failure must reach the caller.
        assertThrows(OperationApplicationException::class.java) {
            app.contentResolver.applyBatch(Contract.getAuthority(app), ops)
        }
    }
}
