/*
 * Runs RestFS operations end to end against a RestFsServer whose files live in a local root
 * folder. Each test lays out files there, sends one operation over OkHttp using the operation's
 * own URL and headers, and reads the parsed result. The listing test also checks that the children
 * were written to the account's resources in the content provider. A fresh server is made before
 * each test and stopped after it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** RestFS operations sent to the loopback RestFS stand-in, their answers parsed and cached in the provider. */
@RunWith(RobolectricTestRunner::class)
class RestFsOperationsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val accountId = AccountId("account-1")
    private lateinit var server: RestFsServer

    @Before
    fun setUp() {
        server = RestFsServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the request from the operation's URL on the server's base address plus its headers,
     * and runs it synchronously. The response goes to onResponse inside use, so the body is closed
     * afterwards. The method then returns whatever the operation stored as its result.
     */
    private fun <T> send(operation: AbstractRestFSOperation<T>): T? {
        val request = Request.Builder().url(operation.getUrl(server.baseUrl))
        operation.getHeaders(context).forEach { (name, value) -> request.header(name, value) }
        OkHttpClient().newCall(request.build()).execute().use { operation.onResponse(context, it) }
        return operation.result
    }

    @Test
    fun listingTheRootFolderStoresItsChildren() {
        File(server.root, "Photos").mkdir()
        File(server.root, "notes.txt").writeText("hello")

        val listing = send(ListOperation("resourceAlias/ROOT", null, ETagResolution.NONE, accountId, context.cacheDir))!!

        assertEquals(listOf("Photos", "notes.txt"), listing.info.children.mapNotNull { it.info.name }.sorted())
        assertEquals(server.resourceId(File(server.root, "notes.txt")), listing.info.children.first { it.info.name == "notes.txt" }.info.resourceUri)
        // Reads the name column of every cached resource row for the account; containsAll is used
        // rather than equality, so other rows in the provider do not fail the check.
        val names = context.contentResolver.query(Contract.getBaseResourceUri(accountId), null, null, null, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("name")) else null }.toList()
        }
        assertEquals(true, names.containsAll(listOf("Photos", "notes.txt")))
    }

    @Test
    fun userinfoReadsTheStorageQuota() {
        File(server.root, "a.bin").writeBytes(ByteArray(1000))
        val operation = UserinfoOperation(null, accountId, false)
        operation.setShouldSync(false)

        val userinfo = send(operation)!!

        // The expected current content size is the 1000 bytes of the single file written above.
        assertEquals(1000L, userinfo.quotas!!.contentSize!!.current)
    }
}
