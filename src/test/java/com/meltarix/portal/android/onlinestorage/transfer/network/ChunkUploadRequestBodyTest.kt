package com.meltarix.portal.android.onlinestorage.transfer.network

import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.ChunkInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import java.io.File
import java.io.RandomAccessFile
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** A chunk body is written again when OkHttp retries the request; every write must send the same chunk. */
class ChunkUploadRequestBodyTest {

    @Test
    fun writingTheBodyAgainSendsTheSameChunk() {
        val file = File.createTempFile("chunk", ".bin").apply {
            deleteOnExit()
            writeBytes(ByteArray(3000) { it.toByte() })
        }
        val resource = FileUploadResource("key", "https://upload.example/", "chunk.bin", UploadFile(file, "chunk.bin", null))

        RandomAccessFile(file, "r").use { randomFile ->
            // The caller positions the file at the chunk start, as CGateChunkedUploadTransfer does.
            randomFile.seek(1000)
            val body = ChunkUploadRequestBody(ChunkInfo(1500, 1000, ByteArray(0)), randomFile, 0, emptyList(), resource, "1", false)

            val first = Buffer().also { body.writeTo(it) }.readByteArray()
            val second = Buffer().also { body.writeTo(it) }.readByteArray()

            assertArrayEquals(file.readBytes().copyOfRange(1000, 2500), first)
            assertArrayEquals(first, second)
        }
    }
}
