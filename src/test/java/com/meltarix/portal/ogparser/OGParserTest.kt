/*
 * Serves three fixed responses from a JDK HttpServer on a loopback port and loads them with
 * OGParser. The first is a page with Open Graph and description meta tags, the second a PDF whose
 * metadata must be skipped, and the third an HTML page of over 2 MiB. A new server is created
 * before each test and stopped after it, so base always holds the current test's port.
 */
package com.meltarix.portal.ogparser

import com.meltarix.portal.ogparser.data.Type
import com.meltarix.portal.ogparser.downloader.OkHttpDownloader
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import okhttp3.OkHttpClient
import org.junit.Assert.assertThrows
import java.io.IOException
import java.net.InetSocketAddress

/** Link previews: Open Graph tags of a page served on loopback by the test. */
class OGParserTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        serve("/page", "text/html; charset=UTF-8", """<html><head><title>Plain</title>
            <meta property="og:title" content="Summer sale"><meta property="og:type" content="article">
            <meta property="og:image" content="https://cdn.example/sale.png"><meta property="og:site_name" content="Shop">
            <meta name="description" content="Everything half price"></head><body>x</body></html>""")
        serve("/file", "application/pdf", "%PDF-1.4")
        // 2 shl 20 is 2,097,152 characters, about 2 MiB of ASCII body, which the OkHttp test
        // expects to be too large.
        serve("/big", "text/html", "<html><head><title>Big</title></head><body>" + "x".repeat(2 shl 20) + "</body></html>")
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    private fun serve(path: String, type: String, body: String) = server.createContext(path) {
        it.responseHeaders.add("Content-Type", type)
        // The declared length must be the byte count of the body, not its character count, because
        // sendResponseHeaders fixes the exact length.
        val bytes = body.toByteArray()
        it.sendResponseHeaders(200, bytes.size.toLong())
        it.responseBody.use { out -> out.write(bytes) }
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun readsOpenGraphTagsOfPage() {
        val result = OGParser.Builder().build().load("$base/page")
        val metadata = result.metadata!!
        // The charset parameter of the served Content-Type is dropped from the reported MIME type.
        assertEquals("text/html", result.contentMimeType)
        assertEquals("Summer sale", metadata.basic.title)
        // The og:type value "article" maps to Type.Article.
        assertEquals(Type.Article, metadata.basic.type)
        assertEquals("https://cdn.example/sale.png", metadata.basic.image)
        // The page has no og:url, so the expected url is the address that was requested.
        assertEquals("$base/page", metadata.basic.url)
        assertEquals("Shop", metadata.optional!!.siteName)
        // The description comes from the plain name="description" meta tag, not from an og:
        // property.
        assertEquals("Everything half price", metadata.optional!!.description)
    }

    @Test
    fun skipsParsingOfNonHtmlContent() {
        val result = OGParser.Builder().build().load("$base/file")
        assertEquals("application/pdf", result.contentMimeType)
        // For non-HTML content the MIME type is still reported, but metadata stays null.
        assertNull(result.metadata)
    }

    @Test
    fun okHttpDownloaderReadsPagesUpToItsSizeLimit() {
        val parser = OGParser.Builder().downloader(OkHttpDownloader(OkHttpClient())).build()
        assertEquals("Summer sale", parser.load("$base/page").metadata!!.basic.title)
        // A page over the downloader's size limit makes load throw an IOException instead of
        // returning partial metadata.
        assertThrows(IOException::class.java) { parser.load("$base/big") }
    }
}
