package com.meltarix.portal.mobilemessenger.library.communication

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.data.XFile
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadDoneEvent
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadFailureEvent
import com.meltarix.portal.mobilemessenger.library.service.UploadService
import org.greenrobot.eventbus.EventBus
import org.junit.After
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

/** The messenger's upload service as the chat screen starts it, over its own component and database (plain SQLite, see the shadow). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class UploadServiceTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @Before
    fun setUp() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.userId = "alice"
        component.messengerSettings.token = "secret"
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
        component.messengerSettings.userId = null
        component.messengerSettings.token = null
    }

    @Test
    fun pictureSentInAChatIsStoredAsPendingFileMessageAndTheRestartTriesToUploadIt() {
        val picture = File(app.filesDir, "picture.jpg").apply {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        UploadService.enqueueForUpload(app, Uri.fromFile(picture), "image/jpeg", "bob@localhost", "USER", false)

        // The system starts the service with that intent; it prepares the file on its worker thread
        val service = Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val done = waitFor { EventBus.getDefault().getStickyEvent(FilePrepForUploadDoneEvent::class.java) }

        val chat = component.chatDataManager.loadChat("bob@localhost")!!
        val stored = component.messageDataManager.loadMessages(chat.id).single()
        assertEquals(done.chatMessage.id, stored.id)
        assertEquals(ChatMessage.State.UPLOADING, stored.state)
        assertEquals(ChatMessage.Type.FILE, stored.type)
        assertEquals("alice", stored.from)
        val pending = component.messageDataManager.loadFileMessagesToUpload().single()
        assertEquals(stored.id, pending.id)
        assertEquals("bob@localhost", pending.to)
        // The full picture and its thumbnail, each encrypted into the module's cache, decrypt back to the picture
        assertEquals(setOf(XFile.FileType.ORIGINAL, XFile.FileType.THUMBNAIL), pending.files.map { it.type }.toSet())
        for (file in pending.files.map { File(it.localFile!!) }) {
            assertEquals(component.localCacheManager().directoryCachedFiles, file.parentFile)
            val plain = java.io.ByteArrayOutputStream().also { out -> file.inputStream().use { component.cryptoHelper.decryptLocalStorage(it, out) } }.toByteArray()
            val decoded = BitmapFactory.decodeByteArray(plain, 0, plain.size)
            assertEquals(listOf(64, 48), listOf(decoded.width, decoded.height))
        }
        assertTrue(picture.exists()) // the user's own picture stays

        // It restarts itself without extras, which hands the pending file messages to the transfer manager. prosody
        // gives no upload URLs, so the message is put back for the outbox to retry
        waitFor { shadowOf(service.get()).stopSelfId.takeIf { it == 1 } }
        val restart = shadowOf(app).nextStartedService
        assertEquals(UploadService::class.java.name, restart.component!!.className)
        assertNull(restart.extras)
        service.withIntent(restart).startCommand(0, 2)
        waitFor { component.messageDataManager.loadMessages(chat.id).single().state.takeIf { it == ChatMessage.State.RETRY } }
        service.destroy()
    }

    @Test
    fun fileThatCannotBeReadStoresNoMessageAndReportsTheFailure() {
        val missing = Uri.fromFile(File(app.filesDir, "gone.jpg"))
        UploadService.enqueueForUpload(app, missing, "image/jpeg", "bob@localhost", "USER", false)
        val service = Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val failure = waitFor { EventBus.getDefault().getStickyEvent(FilePrepForUploadFailureEvent::class.java) }
        assertEquals(missing, failure.mediaFileUri)
        assertEquals(false, failure.canceledByUser)
        assertNull(EventBus.getDefault().getStickyEvent(FilePrepForUploadDoneEvent::class.java))
        assertTrue(component.messageDataManager.loadFileMessagesToUpload().isEmpty())
        waitFor { shadowOf(service.get()).stopSelfId.takeIf { it == 1 } }
        assertNull(shadowOf(app).nextStartedService) // nothing to upload: no restart
        service.destroy()
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
