/*
 * Lets other apps open read-only file descriptors for files under the module's temp directory,
 * internal cache directory or external cache directory. createUriForFile builds a content URI from
 * the package name plus ".EncryptedFileProvider" and the file's absolute path. openFile turns that
 * URI path back into a canonical file and allows it only under one of the three roots. The roots
 * are loaded from the messenger module's component on the first openFile call, not in onCreate.
 * Files are handed out as stored; nothing here decrypts them. Query, insert, update and delete all
 * throw.
 */
package com.meltarix.portal.mobilemessenger.library.crypto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

public class EncryptedFileProvider extends ContentProvider {

    /**
     * Guards the one-time loading of the three root paths, so concurrent first calls load them
     * once.
     */
    private final Object lock = new Object();
    private boolean isInitialized;
    private String tempDirPath;
    private String internalCacheDirPath;
    private String externalCacheDirPath;

    public static Uri createUriForFile(Context context, File file) {
        String uriString = "content://" + context.getPackageName() + "." + EncryptedFileProvider.class.getSimpleName();
        return Uri.parse(uriString + file.getAbsolutePath());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        synchronized (lock) {
            // The roots come from MessengerModule's component, which is read here on first use;
            // every later call skips this.
            if (!isInitialized) {
                lateInitProvider();
            }
        }

        // Only the exact mode "r" is accepted; "w", "rw" and others throw
        // IllegalArgumentException, not FileNotFoundException.
        if (!"r".equals(mode)) {
            throw new IllegalArgumentException("Only read mode is supported");
        }
        String path = uri.getPath();
        if (path == null) {
            throw new IllegalArgumentException("Illegal path: " + path);
        }
        File file;
        try {
            // The canonical form resolves ".." and symbolic links before the prefix check, so
            // /cache/../db/x is compared as /db/x.
            file = new File(path).getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException(path);
        }
        if (!isFilePathSupported(file.getPath())) {
            throw new IllegalArgumentException("Illegal path: " + path);
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Despite the parameter name, this checks any canonical path. It passes when the path is one
     * of the three roots or lies under one of them; a null root never matches.
     */
    private boolean isFilePathSupported(String externalCachePath) {
        return externalCachePath != null
                && (safeStartsWith(externalCachePath, tempDirPath)
                    || safeStartsWith(externalCachePath, internalCacheDirPath)
                    || safeStartsWith(externalCachePath, externalCacheDirPath));
    }

    private static boolean safeStartsWith(String path, String root) {
        if (root == null) {
            return false;
        }
        if (path.equals(root)) {
            return true;
        }
        // Appending the separator keeps root /cache from matching /cache2/f; a path equal to the
        // root itself matched above.
        String base = root.endsWith(File.separator) ? root : root + File.separator;
        return path.startsWith(base);
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // If canonicalizing fails, the absolute path is used, which may still contain ".." or
            // links.
            return file.getAbsolutePath();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Querying is not supported by this ContentProvider");
    }

    @Override
    public String getType(Uri uri) {
        // The MIME type is guessed from the file extension at the end of the URI string and is
        // null for an unknown extension.
        return URLConnection.guessContentTypeFromName(uri.toString());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Inserting is not supported by this ContentProvider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Deleting is not supported by this ContentProvider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Updating is not supported by this ContentProvider");
    }

    private void lateInitProvider() {
        isInitialized = true;

        LibComponent lib = MessengerModule.INSTANCE.getLibComponent();
        Directories directories = lib.directories();
        internalCacheDirPath = canonicalPath(directories.getModuleCacheDir());
        // With no external cache directory, the internal cache path is reused, so only two
        // distinct roots remain.
        externalCacheDirPath = directories.getModuleExternalCacheDir() != null
                ? canonicalPath(directories.getModuleExternalCacheDir())
                : internalCacheDirPath;
        tempDirPath = canonicalPath(lib.localCacheManager().getDirectoryTempFiles());
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
