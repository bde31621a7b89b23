package com.meltarix.portal.mobilemessenger.library.communication

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider
import com.meltarix.portal.mobilemessenger.library.crypto.EncryptedFileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The messenger's file providers as the manifest declares them: files kept in the module cache read back by URI. */
@RunWith(RobolectricTestRunner::class)
class CryptoFileProviderTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app).also {
        CryptoFileProvider.initAuthority(app.packageName)
    }

    private val picture = "a picture received in a chat".toByteArray()

    /**
     * Reads the provider's answer until the stored size arrived: Robolectric's pipe is a file, so the reader sees an end
     * until the provider's decrypting thread has written. Left open: closing a ParcelFileDescriptor under Robolectric on
     * Java 17 needs --add-opens java.base/java.io.
     */
    private fun read(uri: Uri): ByteArray {
        val input = app.contentResolver.openInputStream(uri)!!
        val out = java.io.ByteArrayOutputStream()
        val deadline = System.currentTimeMillis() + 60_000
        while (out.size() < picture.size && System.currentTimeMillis() < deadline) {
            val chunk = ByteArray(4096)
            val n = input.read(chunk)
            if (n > 0) out.write(chunk, 0, n) else Thread.sleep(20)
        }
        return out.toByteArray()
    }

    @Test
    fun fileStoredEncryptedInTheCacheIsReadBackDecryptedThroughItsUri() {
        val stored = File(app.cacheDir, "picture.jpg")
        component.cryptoHelper.encryptLocalStorage(picture.inputStream(), stored)
        assertFalse(stored.readBytes().contentEquals(picture))

        val uri = Uri.parse(CryptoFileProvider.CONTENT_URI.toString() + stored.absolutePath)
        assertArrayEquals(picture, read(uri))

        // Only the module's cache directories are served, also when the path climbs out of them
        val outside = File(app.filesDir, "other.jpg").apply { writeBytes(picture) }
        for (path in listOf(outside.absolutePath, stored.absolutePath.replace("/picture.jpg", "/../files/other.jpg"))) {
            assertThrows(IllegalArgumentException::class.java) {
                app.contentResolver.openInputStream(Uri.parse(CryptoFileProvider.CONTENT_URI.toString() + path))
            }
        }
    }

    @Test
    fun encryptedFileProviderServesCachedFilesAsStoredAndRefusesOthers() {
        val cached = File(app.cacheDir, "video.mp4").apply { writeBytes(picture) }
        assertArrayEquals(picture, read(EncryptedFileProvider.createUriForFile(app, cached)))

        val outside = File(app.filesDir, "video.mp4").apply { writeBytes(picture) }
        assertThrows(IllegalArgumentException::class.java) {
            app.contentResolver.openInputStream(EncryptedFileProvider.createUriForFile(app, outside))
        }
    }
}
