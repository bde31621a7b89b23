/*
 * Owns the app's Picasso instance, built with one handler for encrypted message content and one
 * for .gif URLs. The GIF handler shares a disk cache kept in a fixed subfolder of the given cache
 * directory. The class also reference-counts connections to the server communication binder and
 * loads message files and senders as deferred Single results. It reads cached GIFs and opens
 * decrypting streams over locally stored encrypted GIF files.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.crypto.MarkableDecryptingInputStream;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.crypto.EncryptedFileProvider;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import rx.Single;

public class PicassoEncrypted implements PicassoEncryptedDataLoader {

    private static final String LOG_TAG = PicassoEncrypted.class.getSimpleName();

    public static final String URI_SCHEME = "freemessenger";
    public static final String URI_AUTHORITY = "com.meltarix.portal.mobilemessenger";
    public static final String URI_PATH = "image";
    private static final String GIF_CACHE_FOLDER = "gifCache";
    /**
     * 60 MiB, i.e. 62,914,560 bytes.
     */
    private static final long GIF_CACHE_SIZE = 60 * 1024 * 1024;

    private final MessageDataManager messageDataManager;
    private final Picasso picasso;
    private final RxServerCommunicationServiceBinder commBinder;
    private final CryptoHelper cryptoHelper;
    private final MimeTypeHandler mimeTypeHandler;

    /**
     * Number of bind() calls not yet matched by unbind(). It is only changed while holding lock.
     */
    private AtomicInteger bindRequestCount;
    private final Object lock = new Object();
    private final Context context;
    GifCache gifCache;

    public PicassoEncrypted(Context context, MessageDataManager messageDataManager,
                            RxServerCommunicationServiceBinder commBinder,
                            GifNetworkLoader gifNetworkLoader, File cacheDir, CryptoHelper cryptoHelper, MimeTypeHandler mimeTypeHandler) {
        this.mimeTypeHandler = mimeTypeHandler;
        LogUtils.d(LOG_TAG, "Creating instance");
        this.context = context;
        this.messageDataManager = messageDataManager;
        // The cache must exist before Picasso is built because the GIF handler receives it.
        // createGifCache throws if its folder can't be made, which makes this constructor fail.
        gifCache = createGifCache(cacheDir);

        picasso = new Picasso.Builder(context)
                .addRequestHandler(new EncryptedRequestHandler(this, commBinder))
                .addRequestHandler(new GifRequestHandler(gifNetworkLoader, gifCache))
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .build();

        bindRequestCount = new AtomicInteger(0);
        this.commBinder = commBinder;
        this.cryptoHelper = cryptoHelper;
    }

    public static Uri createImageUri(long fileId, XFile.FileType fileType) {
        return new Uri.Builder()
                .scheme(URI_SCHEME)
                .authority(URI_AUTHORITY)
                .appendPath(URI_PATH)
                .appendPath(fileType.getString())
                .appendPath(String.valueOf(fileId))
                .build();
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Connects to the service on the first bind request.
     */
    public void bind() {
        // Index 3 of the current stack trace is logged as the calling class.
        LogUtils.d(LOG_TAG, "Called bind from: " + Thread.currentThread().getStackTrace()[3].getClassName());
        synchronized (lock) {
            // Only the step from 0 to 1 connects. Later binds just raise the count.
            int referenceCount = bindRequestCount.incrementAndGet();
            if (referenceCount == 1) {
                LogUtils.d(LOG_TAG, "Binding to service: " + bindRequestCount);

                commBinder.connect(context);
            }
        }
    }

    public void unbind() {
        LogUtils.d(LOG_TAG, "Called unbind from: " + Thread.currentThread().getStackTrace()[3].getClassName());
        synchronized (lock) {
            // For example, bind, bind, unbind, unbind gives counts 1, 2, 1, 0, with one connect
            // and one close. A further unbind drops the count to -1, which is reset to 0 without
            // closing again.
            int referenceCount = bindRequestCount.decrementAndGet();
            if (referenceCount == 0) {
                LogUtils.d(LOG_TAG, "Unbinding from service: " + bindRequestCount);
                commBinder.close();
            } else if (referenceCount < 0) {
                bindRequestCount.set(0);
            }
        }
    }

    /**
     * Cache read failures are logged and reported as null, so callers must null-check the result.
     */
    public InputStream loadGif(String uri) {
        try {
            return gifCache.loadGif(uri);
        } catch (IOException e) {
            LogUtils.w(LOG_TAG, "Failed to load gif: " + uri, e);
        }

        return null;
    }

    @Override
    public Single<List<XFile>> loadMessageFiles(long msgRowId) {
        LogUtils.d(LOG_TAG, "Loading message files for: " + msgRowId);
        // fromCallable defers the query until subscription, so it runs on whatever scheduler the
        // subscriber uses.
        return Single.fromCallable(() -> messageDataManager.loadFiles(msgRowId));
    }

    @Override
    public Single<String> loadMessageSender(long msgRowId) {
        LogUtils.d(LOG_TAG, "Load message sender: " + msgRowId);
        return Single.fromCallable(() -> messageDataManager.loadMessageById(msgRowId).getFrom());
    }

    @Override
    public InputStream getContentResolverFile(Uri uri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * Non-GIF MIME types are rejected with IllegalArgumentException. Null is returned when the
     * refreshed file has no local copy or the content resolver gives no descriptor. Otherwise the
     * descriptor is wrapped in a stream that decrypts with the crypto helper.
     */
    public InputStream getEncryptedGifDecryptingInputStream(@Nonnull XFile file) throws IOException {
        if (!mimeTypeHandler.isGifMimeType(file.getMimeType())) {
            throw new IllegalArgumentException("File is not a gif type: " + file);
        }
        // Refreshing first means the local-file check below reflects the file's current stored
        // state.
        file = messageDataManager.refreshFile(file);
        final File localFile = file.getLocalFileIfExists();
        if (localFile == null) {
            // File was deleted from the storage
            return null;
        }
        Uri uri = EncryptedFileProvider.createUriForFile(context, localFile);
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (parcelFileDescriptor == null) {
            // Content provider could not open the file
            return null;
        }

        return new MarkableDecryptingInputStream(parcelFileDescriptor, cryptoHelper);

    }

    public void clearCacheFolder() throws IOException {
        // Empties the GIF disk cache read by loadGif and by the GIF request handler.
        gifCache.evictAll();
    }

    private static GifCache createGifCache(File cacheDir) {
        File gifCacheFolder = new File(cacheDir, GIF_CACHE_FOLDER);
        // An existing folder is reused. Failure to create a missing one is wrapped in an unchecked
        // exception.
        if (!gifCacheFolder.exists() && !gifCacheFolder.mkdirs()) {
            throw new RuntimeException(new IOException("Failed to create gif cache folder!"));
        }
        return new GifCache(gifCacheFolder, GIF_CACHE_SIZE);
    }
}
