/*
 * Serves decrypted copies of encrypted cache files through a read-only content provider. The first
 * openFile call injects the dependencies, starts a single-thread executor and records the internal
 * and external module cache directories. Each requested path must resolve canonically inside one
 * of those directories. The file is then streamed through a pipe: a background task decrypts the
 * source into the write end while the caller gets the read end. Query, insert, delete and update
 * throw, and getType guesses a MIME type from the URI text. initAuthority must run before
 * AUTHORITY or CONTENT_URI is read.
 */
package com.meltarix.portal.mobilemessenger.library.crypto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class CryptoFileProvider extends ContentProvider {

    private static final String LOG_TAG = "CryptoFileProvider";

    /**
     * With one thread, decryptions run one after another, so a reader of a later pipe waits until
     * the earlier transfers finish.
     */
    private static final int NUMBER_OF_THREADS = 1;
    private ExecutorService executor;
    /**
     * The flag is volatile so the unlocked check in openFile can see a value that
     * initializeOnFirstStart set on another thread.
     */
    private volatile boolean initialized;
    private String internalCacheDirPath;
    private String externalCacheDirPath;

    public static Uri CONTENT_URI;
    public static String AUTHORITY;

    public static void initAuthority(String apkName) {
        CryptoFileProvider.AUTHORITY = apkName + "." + CryptoFileProvider.class.getSimpleName();
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    }

    @Inject
    CryptoHelper cryptoHelper;

    @Inject
    Directories directories;

    /**
     * No setup happens here. Injection, the executor and the directory paths are all deferred to
     * the first openFile.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // initializeOnFirstStart is synchronized and sets the flag at once, so only the first
        // caller to reach it does the setup.
        if (!initialized) {
            initializeOnFirstStart();
        }

        // Only allow read
        if (!"r".equals(mode)) {
            throw new IllegalArgumentException("Only read mode is supported");
        }

        String path = uri.getPath();
        LogUtils.d(LOG_TAG, "Loaded path: " + path);

        // Taking the same lock as initializeOnFirstStart lets this check read the directory fields
        // that the setup wrote.
        synchronized (this) {
            if (!isInDirectory(path, internalCacheDirPath) && !isInDirectory(path, externalCacheDirPath)) {
                LogUtils.e(LOG_TAG, "The path is not allowed. Access to the cache directory allowed only. Path:" + path);
                throw new IllegalArgumentException("The path is not allowed. Access to the cache directory allowed only");
            }
        }

        try {
            // The canonical file is opened, so the file read is the same one that was checked
            // against the cache directories.
            InputStream in = new BufferedInputStream(new FileInputStream(new File(path).getCanonicalFile()));

            // The pipe's read end is returned to the caller. The write end is wrapped so that
            // closing the stream also closes the descriptor, which makes the reader see end of
            // file.
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]);

            TransferDecrypterThread decThread = new TransferDecrypterThread(cryptoHelper, in, out);
            executor.execute(decThread);

            return pipe[0];
        } catch (IOException e) {
            LogUtils.e(LOG_TAG, "Exception opening pipe", e);
            // Any IOException, including a missing source file, becomes the FileNotFoundException
            // that openFile declares.
            throw new FileNotFoundException("Could not open pipe for: " + uri.toString());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator keeps
     * "/a/cache2/x" from matching "/a/cache". For example, with the directory "/a/cache", the path
     * "/a/cache/../s" becomes "/a/s" and is rejected. If canonicalization fails, the path counts
     * as outside.
     */
    private static boolean isInDirectory(String path, String directoryPath) {
        try {
            String canonicalPath = new File(path).getCanonicalPath();
            String canonicalDir = new File(directoryPath).getCanonicalPath();
            return canonicalPath.equals(canonicalDir) || canonicalPath.startsWith(canonicalDir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("The provider is not for querying");
    }

    @Override
    public String getType(Uri uri) {
        // The guess comes from the file-name extension, so ".../p.png" gives "image/png", and an
        // unknown extension gives null.
        return URLConnection.guessContentTypeFromName(uri.toString());
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("The provider is not for inserting");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The provider is not for deleting");
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The provider is not for updating");
    }

    private synchronized void initializeOnFirstStart() {
        initialized = true;

        executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

        // The injection fills cryptoHelper and directories, and it must come before the
        // directories are read below.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        this.internalCacheDirPath = directories.getModuleCacheDir().getAbsolutePath();
        File externalCacheDir = directories.getModuleExternalCacheDir();
        // When there is no external cache directory, the internal path is used again, so
        // isInDirectory always receives a non-null directory.
        this.externalCacheDirPath = externalCacheDir == null ? internalCacheDirPath : externalCacheDir.getAbsolutePath();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        executor.shutdown();

        try {
            // The executor gets one second to finish queued transfers. After that the workers are
            // interrupted and given one more second, and a log entry records if they are still
            // running.
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                executor.shutdownNow();

                if (!executor.awaitTermination(1, TimeUnit.SECONDS))
                    LogUtils.e(LOG_TAG, "Pool did not terminate");
            }
        } catch (InterruptedException ignored) {
            executor.shutdownNow();
        }
    }

    /**
     * Decrypts one source stream into one pipe write end on the executor thread, then closes both
     * streams.
     */
    private static class TransferDecrypterThread implements Runnable{

        private static final String LOG_TAG = CryptoFileProvider.LOG_TAG + "$TransferDecrypterThread";
        private final InputStream in;
        private final OutputStream out;
        private final CryptoHelper cryptoHelper;

        TransferDecrypterThread(CryptoHelper cryptoHelper, InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
            this.cryptoHelper = cryptoHelper;
        }

        @Override
        public void run() {
            try {
                cryptoHelper.decryptLocalStorage(in, out);
                out.flush();
            } catch (GeneralSecurityException | IOException e) {
                // Failures whose message contains "Broken pipe" are not logged; such a failure
                // comes from writing after the read end has been closed.
                if (e.getMessage() == null || !e.getMessage().contains("Broken pipe")) {
                    LogUtils.e(LOG_TAG, "Problem decrypting locally stored file: " + e);
                }
            } finally {
                // Closing the output in every case closes the pipe's write end, so the reader
                // receives end of file even after a failure.
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
        }
    }

}
