/*
 * Writes cookies through one PersistentCookieStore and reads them back through a second store on
 * the same directories. The assertions therefore see only what was written to storage. Each test
 * uses fresh temporary directories, so no cookies from earlier tests are present.
 */
package de.ixravan.util.android

import java.net.HttpCookie
import java.net.URI
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentCookieStoreTest {

    @Test
    fun onlyCookiesWithAMaxAgeAreKeptAndReloaded() {
        val dir = Files.createTempDirectory("cookies").toFile()
        val old = Files.createTempDirectory("old").toFile()
        val store = PersistentCookieStore(dir, old, "site")
        val uri = URI("https://127.0.0.1/path")
        // Has no max age, so it is not expected back after the reload.
        store.add(uri, HttpCookie("session", "1"))
        store.add(uri, HttpCookie("uid", "42").apply { maxAge = 3600 })
        // A max age of zero marks the cookie as already expired, so it is not expected back
        // either.
        store.add(uri, HttpCookie("gone", "0").apply { maxAge = 0 })

        // Stored under the host's http URI and read back from the file by a new store.
        val reloaded = PersistentCookieStore(dir, old, "site")
        // Of the three cookies, only uid, the one with a positive max age, survives.
        assertEquals(listOf("uid=42"), reloaded.get(URI("http://127.0.0.1/other")).map { "${it.name}=${it.value}" })
    }

    @Test
    fun removedAndUpdatedCookiesStayThatWayAfterReload() {
        val dir = Files.createTempDirectory("cookies").toFile()
        val old = Files.createTempDirectory("old").toFile()
        val store = PersistentCookieStore(dir, old, "site")
        val uri = URI("https://127.0.0.1/path")
        val gone = HttpCookie("gone", "1").apply { maxAge = 3600 }
        store.add(uri, gone)
        store.add(uri, HttpCookie("uid", "42").apply { maxAge = 3600 })
        // Same name for the same URI, so 43 replaces 42 instead of adding a second uid.
        store.add(uri, HttpCookie("uid", "43").apply { maxAge = 3600 })
        // Removes the same object that was added, so the reloaded store holds only uid.
        store.remove(uri, gone)

        val reloaded = PersistentCookieStore(dir, old, "site")
        assertEquals(listOf("uid=43"), reloaded.get(uri).map { "${it.name}=${it.value}" })
    }
}
