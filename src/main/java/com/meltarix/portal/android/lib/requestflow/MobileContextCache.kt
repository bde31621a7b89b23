/*
 * Stores one mobile context string per endpoint and account in a file under the given directory.
 * Writes run asynchronously on a supervisor scope and reads block the caller. Both take the same
 * mutex, so a read waits for a running write.
 */
package com.meltarix.portal.android.lib.requestflow

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MobileContextCache @JvmOverloads constructor(
    filesDirectory: File,
    endpointUrl: String,
    accountName: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    internal val cacheFile: File
    private val scope: CoroutineScope
    private val cacheMutex: Mutex

    init {
        require(filesDirectory.isDirectory) { "$filesDirectory must be a directory" }

        cacheFile =
            File(
                filesDirectory,
                "${endpointUrl.sanitize()}_${
                    accountName.hashCode()
                }.json",
            )
        scope = CoroutineScope(dispatcher + SupervisorJob())
        cacheMutex = Mutex()
    }

    fun isCacheAvailable(): Boolean = cacheFile.exists()

    fun updateCache(mobileContextString: String): Job =
        scope.launch {
            cacheMutex.withLock {
                try {
                    // This coroutine already holds the mutex, so deleteCache's tryLock fails and
                    // it deletes without unlocking; on IOException the partly written file is
                    // removed.
                    deleteCache()
                    cacheFile.createNewFile()
                    cacheFile.writeText(mobileContextString)
                } catch (e: IOException) {
                    cacheFile.delete()
                }
            }
        }

    fun getCache(): String? =
        runBlocking {
            cacheMutex.withLock {
                if (!isCacheAvailable()) return@withLock null

                cacheFile.readText()
            }
        }

    /**
     * Deletes the cache file.
     */
    fun deleteCache() {
        // tryLock lets this run both inside updateCache, where the mutex is held, and on its own;
        // it unlocks only if it took the lock.
        val isLocked = cacheMutex.tryLock()

        if (isCacheAvailable()) {
            cacheFile.delete()
        }

        if (isLocked) {
            cacheMutex.unlock()
        }
    }

    private fun String.sanitize(): String = replace("[^a-zA-Z0-9_-]".toRegex(), "_")
}
