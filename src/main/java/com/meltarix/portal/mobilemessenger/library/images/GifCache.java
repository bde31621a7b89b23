/*
 * Stores whole GIF files in a disk LRU cache with one value per entry. Caller keys are hashed
 * before use. loadGif returns null when nothing is cached, and saveGif copies a stream into a new
 * entry, which is committed only if the whole copy succeeds.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import com.meltarix.portal.mobilemessenger.library.utils.DiskLruCache;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.ByteString;

class GifCache {

    private static final int VERSION = 1;
    private static final int GIF_FILE_INDEX = 0;

    private final DiskLruCache diskCache;

    GifCache(File cacheFolderPath, long maxGifCacheSizeBytes) {
        // The value count of 1 matches the single GIF_FILE_INDEX slot used for every entry.
        diskCache = DiskLruCache.create(cacheFolderPath, VERSION, 1, maxGifCacheSizeBytes);
    }

    InputStream loadGif(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskCache.get(key(key));
        // A cache miss returns null rather than throwing, so callers must check the result.
        if (snapshot == null) {
            return null;
        }

        return snapshot.getInputStream(GIF_FILE_INDEX);
    }

    void saveGif(String key, InputStream gifSource) throws IOException {
        DiskLruCache.Editor editor = diskCache.edit(key(key));
        OutputStream output = editor.newOutputStream(GIF_FILE_INDEX);

        try {
            IOUtils.copyAllBytes(gifSource, output);
        } catch (Throwable t) {
            IOUtils.closeQuietly(output);
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
            throw t;
        }
        // The output stream is closed before committing so that every byte is written before the
        // entry is published.
        output.close();
        editor.commit();
    }

    void evictAll() throws IOException {
        diskCache.evictAll();
    }

    void close() throws IOException {
        diskCache.close();
    }

    private static String key(String key) {
        // Hashes the key to 32 hex characters with MD5, which gives fixed-length, filename-safe
        // keys for any input text.
        return ByteString.encodeUtf8(key).md5().hex();
    }
}
