/*
 * Caches BackupSubfolder lookups by a date string in a size-bounded LRU map. Each entry is stamped
 * with its insertion time and dropped on read once it is older than the lifetime. The cache also
 * keeps one root backup folder id that never expires and is cleared only by reset.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

public class BackupFolderCache {
    private final LruCache<String, Pair<Long, BackupSubfolder>> deviceFolderIdCache;

    private final long                                          lifetimeMillis;

    private String                                              cachedRootBackupFolderId;

    public BackupFolderCache(final int folderCacheSize, final long lifetimeMillis) {
        // androidx LruCache counts each entry as size 1 by default, so folderCacheSize is the
        // maximum number of entries and must be positive.
        deviceFolderIdCache = new LruCache<>(folderCacheSize);
        this.lifetimeMillis = lifetimeMillis;
    }

    public void insert(final String folderDate, final BackupSubfolder backupSubfolder) {
        deviceFolderIdCache.put(
            folderDate, Pair.create(System.currentTimeMillis(), backupSubfolder));
    }

    public BackupSubfolder get(final String folderDate) {
        final Pair<Long, BackupSubfolder> entry = deviceFolderIdCache.get(folderDate);
        if (entry != null) {
            final long creationTimeInMillis = entry.first;
            final BackupSubfolder backupSubfolder = entry.second;
            final long elapsed = System.currentTimeMillis() - creationTimeInMillis;

            // The comparison is strict, so an entry that is exactly the lifetime old is still
            // returned. With a lifetime of 60000 and an insertion at 1000, a read at 61000 returns
            // the entry, while a read at 61001 removes it and returns null.
            if (elapsed > lifetimeMillis) {
                deviceFolderIdCache.remove(folderDate);
                return null;
            }
            return backupSubfolder;
        }
        return null;
    }

    public String getCachedRootBackupFolderId() {
        return cachedRootBackupFolderId;
    }

    public void setCachedRootBackupFolderId(final String folderId) {
        cachedRootBackupFolderId = folderId;
    }

    public void reset() {
        deviceFolderIdCache.evictAll();
        cachedRootBackupFolderId = null;
    }
}
