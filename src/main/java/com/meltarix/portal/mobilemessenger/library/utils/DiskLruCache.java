/*
 * Wrapper over Glide's disk LRU cache that opens the underlying cache on first use, and again
 * after it has been closed or cleared. Reads return snapshots that give a file stream per value
 * index; writes go through an editor whose output is kept only after commit. Opening, clearing and
 * closing share the object's lock, while get and edit hold it only while fetching the cache.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A size-bounded cache of files on disk (least recently used go first), on Glide's disk LRU cache;
 * opened lazily on first use.
 */
public class DiskLruCache {

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * Null until first use and again after evictAll; a closed instance is replaced on the next
     * access.
     */
    private com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache create(File directory, int appVersion, int valueCount, long maxSize) {
        return new DiskLruCache(directory, appVersion, valueCount, maxSize);
    }

    /**
     * Because the cache opens here, a failed open surfaces as an IOException from whichever call
     * first needs the cache.
     */
    private synchronized com.bumptech.glide.disklrucache.DiskLruCache cache() throws IOException {
        if (cache == null || cache.isClosed()) {
            cache = com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize);
        }
        return cache;
    }

    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache().get(key);
        // A missing key gives null rather than an empty snapshot.
        return value == null ? null : new Snapshot(value);
    }

    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache().edit(key);
        // Null when the library gives no editor for the key, so callers must check before writing.
        return editor == null ? null : new Editor(editor);
    }

    /** Removes every entry (and the cache's files). */
    public synchronized void evictAll() throws IOException {
        // Closes the cache and deletes its stored values. Clearing the field makes the next call
        // reopen an empty cache in the same directory.
        cache().delete();
        cache = null;
    }

    public synchronized void close() throws IOException {
        if (cache != null) {
            // The field is kept, but cache() sees the closed state and reopens, so calls made
            // after close still work.
            cache.close();
        }
    }

    public static final class Snapshot {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value value;

        Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            this.value = value;
        }

        public InputStream getInputStream(int index) throws IOException {
            // The index runs from 0 to valueCount minus 1; the caller must close the stream.
            return new FileInputStream(value.getFile(index));
        }
    }

    public static final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Writes straight into the editor's file; the data becomes the entry's value only on
            // commit, and abort discards it.
            return new FileOutputStream(editor.getFile(index));
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
