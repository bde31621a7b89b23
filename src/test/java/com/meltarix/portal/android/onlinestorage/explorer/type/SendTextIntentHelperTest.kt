/*
 * Shares two texts back to back through SendTextIntentHelper and checks that each resulting file
 * holds its own text. Both shares normally fall in the same minute, so this shows the second file
 * does not overwrite the first even when the time-based name would match.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Text shared to the cloud is written to a text file named by the share time (in minutes), which is then uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SendTextIntentHelperTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        host.close()
    }

    @Test
    fun twoTextsSharedInTheSameMinuteKeepTheirOwnFiles() = runBlocking {
        // A real CurrentTime, so both calls read the same clock minute in a normal run.
        val helper = SendTextIntentHelper(app, CurrentTime(), Dispatchers.IO)
        val accountId = AccountId(host.hostAccount.uuid)

        // The !! fails the test if the helper returns no file intent.
        val first = helper.createFileOutOfTextIntentAndReturnFileIntent(share("the first note"), accountId)!!
        val second = helper.createFileOutOfTextIntentAndReturnFileIntent(share("the second note"), accountId)!!

        // Each file is read back through its own intent, so a shared path would show the second
        // text twice.
        assertEquals("the first note", fileOf(first).readText())
        assertEquals("the second note", fileOf(second).readText())
    }

    private fun share(text: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    /**
     * Reads the EXTRA_STREAM Uri's path as a local file path, which holds only for a file Uri.
     */
    private fun fileOf(fileIntent: Intent) = File(fileIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
}
