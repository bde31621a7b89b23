/*
 * Serves a fixed 201 JSON reply from a loopback HTTP server, then checks that a request sent by
 * RemoteLoggerRequestPerformer and passed through its formatResponse ends as
 * RemoteLoggerResult.Success. The reply carries more fields than the response class holds.
 */
package com.meltarix.portal.android.remotelogger

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteLoggerRequestPerformerTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // The logging index answers a written document with more fields than the response class holds.
        val body = """{"_index":"logs","_type":"_doc","_id":"1","_version":1,"result":"created","_shards":{"total":2},"_seq_no":0}"""
        // Port 0 lets the system pick a free port, which the test reads back from server.address
        // when it builds the URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the body's byte count, and use writes those bytes in full
            // before closing the stream.
            exchange.sendResponseHeaders(201, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun writtenDocumentIsASuccessDespiteFurtherResponseFields() {
        val performer = RemoteLoggerRequestPerformer("http://127.0.0.1:${server.address.port}/logs/_doc", "UA", "app", 42, null)

        val result = performer.formatResponse(performer.preformRemoteLoggerRequest("monitoring line"))

        assertTrue(result.toString(), result is RemoteLoggerResult.Success)
    }
}
