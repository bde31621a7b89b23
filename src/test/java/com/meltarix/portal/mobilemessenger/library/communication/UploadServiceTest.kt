/*
 * Tests run the messenger's UploadService the way the system would, but step by step.
 * enqueueForUpload only records a start intent, so each test builds the service from
 * shadowOf(app).nextStartedService and calls startCommand itself. It then polls the EventBus
 * sticky events and the data managers for the outcome. setUp requires the server script to succeed
 * and writes alice's credentials; tearDown clears sticky events and those credentials. The first
 * test follows a picture through preparation, the service's restart without extras, the upload and
 * bob's download; the others cover an unreadable file and the video dialog.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.Callback
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.gateway.crypto.Curve25519Implementation
import com.meltarix.portal.mobilemessenger.data.XFile
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadDoneEvent
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadFailureEvent
import com.meltarix.portal.mobilemessenger.library.service.UploadService
import com.meltarix.portal.mobilemessenger.library.ui.fragments.VideoPreparationDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPKeyblockBackend
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The messenger's upload service as the chat screen starts it, over its own component and database (plain SQLite, see the shadow). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class UploadServiceTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @Before
    fun setUp() {
        // A non-zero exit status fails every test here, before the credentials are written.
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.userId = "alice@localhost"
        component.messengerSettings.token = "secret"
    }

    @After
    fun tearDown() {
        // Sticky events stay on the default bus after a test; without this, a later waitFor could
        // return an earlier test's done or failure event at once.
        EventBus.getDefault().removeAllStickyEvents()
        component.messengerSettings.userId = null
        component.messengerSettings.token = null
    }

    @Test
    fun pictureSentInAChatIsStoredAsPendingFileMessageAndTheRestartUploadsItForBobToDownload() {
        // bob has a public key at the server (published as the program publishes its own), for the picture's keyblock
        val bob = prosodySession("bob", "upload")
        // Counted down only on success; an error leaves it at 1, so await fails the test after 60
        // seconds.
        val published = CountDownLatch(1)
        // A fresh Curve25519 key pair is created and only its public half is published, under
        // bob's session.
        XMPPKeyblockBackend(bob, null).sendPublicKey(ECDHCryptoLib(Curve25519Implementation()).createECDHKey().publicKey,
            object : Callback<Void, Exception> { override fun onSuccess(v: Void?) = published.countDown(); override fun onError(e: Exception?) = Unit })
        assertTrue(published.await(60, TimeUnit.SECONDS))
        // A 64 by 48 red JPEG at quality 90 in the app's files folder; the same size is checked
        // after decryption.
        val picture = File(app.filesDir, "picture.jpg").apply {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Under Robolectric the start is only recorded; nothing runs until the service is built
        // from nextStartedService below.
        UploadService.enqueueForUpload(app, Uri.fromFile(picture), "image/jpeg", "bob@localhost", "USER", false)

        // The system starts the service with that intent; it prepares the file on its worker thread
        val service = Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The done event is sticky, so polling finds it even though it was posted before anyone
        // looked.
        val done = waitFor { EventBus.getDefault().getStickyEvent(FilePrepForUploadDoneEvent::class.java) }

        val chat = component.chatDataManager.loadChat("bob@localhost")!!
        // single() fails unless the chat holds exactly one message.
        val stored = component.messageDataManager.loadMessages(chat.id).single()
        assertEquals(done.chatMessage.id, stored.id)
        // The stored message is already UPLOADING after preparation, before any upload has run.
        assertEquals(ChatMessage.State.UPLOADING, stored.state)
        assertEquals(ChatMessage.Type.FILE, stored.type)
        assertEquals("alice@localhost", stored.from)
        // The message also appears among those waiting for upload, addressed to bob.
        val pending = component.messageDataManager.loadFileMessagesToUpload().single()
        assertEquals(stored.id, pending.id)
        assertEquals("bob@localhost", pending.to)
        // The full picture and its thumbnail, each encrypted into the module's cache, decrypt back to the picture
        assertEquals(setOf(XFile.FileType.ORIGINAL, XFile.FileType.THUMBNAIL), pending.files.map { it.type }.toSet())
        // Decrypts each prepared file into memory, keyed by its type, for the size checks and the
        // final download comparison.
        val plain = pending.files.associate { xFile ->
            val file = File(xFile.localFile!!)
            // Both files must lie directly in the module's cache folder.
            assertEquals(component.localCacheManager().directoryCachedFiles, file.parentFile)
            xFile.type to java.io.ByteArrayOutputStream().also { out -> file.inputStream().use { component.cryptoHelper.decryptLocalStorage(it, out) } }.toByteArray()
        }
        for (bytes in plain.values) {
            // The thumbnail of a picture this small is expected at the same 64 by 48 size as the
            // original.
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(listOf(64, 48), listOf(decoded.width, decoded.height))
        }
        assertTrue(picture.exists()) // the user's own picture stays

        // It restarts itself without extras, which hands the pending file messages to the transfer manager: the server's
        // file exchange (build/prosody) gives upload URLs and takes the files, encrypted with a keyblock for bob
        waitFor { shadowOf(service.get()).stopSelfId.takeIf { it == 1 } }
        // The restart is the next recorded start intent after the service stopped itself with
        // startId 1.
        val restart = shadowOf(app).nextStartedService
        assertEquals(UploadService::class.java.name, restart.component!!.className)
        assertNull(restart.extras)
        // startId 2, since it is the second start of the same service instance.
        service.withIntent(restart).startCommand(0, 2)
        // Polls until every file of the stored message has a referenceId, then keeps the reloaded
        // message for the download.
        val sent = waitFor { component.messageDataManager.loadMessageById(stored.id!!).takeIf { it.files.all { file -> file.referenceId != null } } }
        // Destroyed only after the upload has finished, so its work is not cut short.
        service.destroy()

        // bob asks the server for the picture's download URL; what it serves decrypts with the message's keyblock to the picture
        val original = sent.files.single { it.type == XFile.FileType.ORIGINAL }
        // Fills original.downloadUrl, which the next lines read.
        bob.getDownloadUrlForFile(original, "bob@localhost")
        // The decrypting stream comes from alice's keyblock plugin, using the keyblock id, IV and
        // MAC stored on the message's file.
        val keyblocks = component.protocolProvider.get().getPlugin(KeyblockManager::class.java)
        val downloaded = original.downloadUrl!!.openStream().use {
            keyblocks.getDecryptingInputStream(it, original.keyblockId, original.encryptedUploadFileIv, original.encryptedUploadFileMac).readBytes()
        }
        // Compared with the decrypted local original, not the JPEG on disk, because the prepared
        // file may differ from it.
        assertArrayEquals(plain[XFile.FileType.ORIGINAL], downloaded)
        bob.logout()
    }

    @Test
    fun fileThatCannotBeReadStoresNoMessageAndReportsTheFailure() {
        // This file is never written, so reading it fails.
        val missing = Uri.fromFile(File(app.filesDir, "gone.jpg"))
        UploadService.enqueueForUpload(app, missing, "image/jpeg", "bob@localhost", "USER", false)
        val service = Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val failure = waitFor { EventBus.getDefault().getStickyEvent(FilePrepForUploadFailureEvent::class.java) }
        assertEquals(missing, failure.mediaFileUri)
        // The failure must be reported as not cancelled by the user.
        assertEquals(false, failure.canceledByUser)
        assertNull(EventBus.getDefault().getStickyEvent(FilePrepForUploadDoneEvent::class.java))
        assertTrue(component.messageDataManager.loadFileMessagesToUpload().isEmpty())
        waitFor { shadowOf(service.get()).stopSelfId.takeIf { it == 1 } }
        // With no pending file messages, the service starts nothing after stopping.
        assertNull(shadowOf(app).nextStartedService) // nothing to upload: no restart
        service.destroy()
    }

    @Test
    fun videoPreparationDialogShowsTheSizeOfTheVideoToSend() {
        // 300 × 1024 = 307200 zero bytes, which the dialog should report as "300 KB".
        val video = Uri.fromFile(File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(300 * 1024)) })
        // as the chat screen sends a video: the dialog first, then the service prepares the file
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoPreparationDialog.checkShow(activity.supportFragmentManager, video)
        // Looked up again on each call, because the dialog removes itself and a kept reference
        // would hide that.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("VideoPrep") }
        // The service is only enqueued once the dialog is resumed, so the dialog is already there
        // to receive the service's progress.
        waitUntil { dialog()?.isResumed == true } // listening for the service's progress
        val status = dialog()!!.requireView().findViewById<TextView>(R.id.textViewStatus)
        UploadService.enqueueForUpload(app, video, "video/mp4", "bob@localhost", "USER", false)
        val service = Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The status view was captured while the dialog was open, so its last text can still be
        // read after the dialog closes.
        waitUntil { dialog() == null } // closed once the file is stored
        assertEquals("Converted: 300 KB", status.text.toString())
        waitFor { shadowOf(service.get()).stopSelfId.takeIf { it == 1 } }
        service.destroy()
    }

    /**
     * Re-evaluates value every 50 ms for up to 60 seconds and returns the first non-null result;
     * it does not idle the main looper.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
