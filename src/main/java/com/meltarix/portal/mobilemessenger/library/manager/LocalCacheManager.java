package com.meltarix.portal.mobilemessenger.library.manager;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.commons.io.FileUtils;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Makes sure the app uses the correct cache directory and clears the temporary files on creation
 */
public class LocalCacheManager {
    /**
     * Log tag shared by all messages from this class.
     */
    private static final String LOG_TAG = "LocalCacheManager";

    private final Context context;
    private final Directories directories;

    /**
     * Cached and temp files share the module cache dir but live in separate subfolders, so
     * clearing temp leaves the cache alone.
     */
    static final String DIRECTORY_CACHED_FILES = "messenger-cache";
    static final String SHARE_CACHE_DIR = "share_cache";

    static final String DIRECTORY_REGULAR_FILES = "messenger-regular";
    static final String DIRECTORY_TEMP_FILES = "messenger-temp";


    @Inject
    public LocalCacheManager(Context context, Directories directories) {
        this.context = context;
        this.directories = directories;

        // Each new instance empties the temp directory on an io thread, without blocking the
        // constructor; a failure is only logged.
        Completable.fromAction(() -> deleteFileInDirectoryFlat(getDirectoryTempFiles()))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.v(LOG_TAG, "Cleared cache"),
                        e -> LogUtils.e(LOG_TAG, "Clearing cache failed", e));
    }

    /**
     * Gets the directory for cached files. If it does not exist the directory will be created and
     * {@link File#mkdirs()} will be called
     *
     * @return the file handle for the cache directory
     */
    public File getDirectoryCachedFiles() {
        File cacheDirectory = new File(directories.getModuleCacheDir(), DIRECTORY_CACHED_FILES);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return cacheDirectory;
    }

    /**
     * Gets the directory for regular files. If it does not exist the directory will be created and
     * {@link File#mkdirs()} will be called
     *
     * @return the file handle for the files directory
     */
    public File getDirectoryRegularFiles() {
        File regularDirectory = new File(directories.getModuleFilesDir(), DIRECTORY_REGULAR_FILES);
        if (!regularDirectory.exists()) {
            regularDirectory.mkdirs();
        }
        return regularDirectory;
    }

    /**
     * Gets the directory for temporary files. If it does not exist the directory will be created
     * and {@link File#mkdirs()} will be called
     *
     * @return the file handle for the temp file directory
     */
    public File getDirectoryTempFiles() {
        File tempDirectory = new File(directories.getModuleCacheDir(), DIRECTORY_TEMP_FILES);
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        return tempDirectory;
    }

    /**
     * Deletes all files in the module cache, external cache and files directories
     */
    public void deleteAllFiles() {
        // Clears the contents of the three module roots, but keeps the root folders themselves.
        deleteFileInDirectoryFlat(directories.getModuleCacheDir());
        deleteFileInDirectoryFlat(directories.getModuleExternalCacheDir());
        deleteFileInDirectoryFlat(directories.getModuleFilesDir());
    }

    /**
     * Deletes the whole content of the given directory, keeping the directory itself.
     *
     * @param directory the directory to be cleaned
     */
    static void deleteFileInDirectoryFlat(File directory) {
        // A missing directory or a plain file is only logged, never thrown, so deleteAllFiles
        // continues with the other roots.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            LogUtils.d(LOG_TAG, "Deleting " + directory.listFiles().length + " files in " + directory.getName());
            try {
                FileUtils.cleanDirectory(directory);
            } catch (IOException e) {
                LogUtils.e(LOG_TAG, "Error deleting in " + directory.getName(), e);
            }
        } else {
            LogUtils.e(LOG_TAG, "Error cleaning messenger directories, directory does not exist or is a file");
        }
    }

    public Uri copyFileToLocalShareCache(Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream != null) {
            // The file name comes from the uri hash, so copying the same uri again overwrites the
            // earlier copy.
            return copyStreamToLocalShareCache(inputStream, String.valueOf(uri.hashCode()));
        }

        // Null means the content resolver gave no stream for this uri.
        return null;
    }

    public Uri copyStreamToLocalShareCache(InputStream inputStream, String fileName) throws IOException {
        // Creates share_cache under the cached files directory if needed.
        File destinationDir = new File(getDirectoryCachedFiles() + File.separator + SHARE_CACHE_DIR);
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }

        File file = new File(destinationDir, fileName);

        Source resourceSource = null;
        BufferedSink sink = null;
        try {
            resourceSource = Okio.source(inputStream);
            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(resourceSource);
            sink.flush();
        } finally {
            // All three are closed even when the write fails; any IOException still reaches the
            // caller.
            IOUtils.closeSafe(inputStream);
            IOUtils.closeSafe(resourceSource);
            IOUtils.closeSafe(sink);
        }

        return Uri.fromFile(file);
    }

    public void clearCachedShareFiles() {
        File messengerDirNonEncrypted = new File(getDirectoryCachedFiles() + File.separator + SHARE_CACHE_DIR);
        File[] files = messengerDirNonEncrypted.listFiles();
        // the share cache directory only exists after something has been shared
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are removed; subdirectories and their contents stay.
            if (!file.isDirectory()) {
                file.delete();
            }
        }
    }
}
