package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;
import androidx.core.util.Pair;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.data.XFile.FileType;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.rx.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.util.BackOffHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Picasso class which can load encrypted files
 */
public class PicassoEncrypted implements PicassoEncryptedDataLoader {
    private static final String LOG_TAG = "PicassoEncr";
    /**
     * These three constants define the URI that createImageUri builds and that
     * EncryptedRequestHandler accepts, so changing one changes both the producing and the
     * consuming side.
     */
    public static final String URI_SCHEME = "freemessenger";
    public static final String URI_AUTHORITY = "com.meltarix.portal.mobilemessenger";
    public static final String URI_PATH = "image";

    private final Picasso picasso;
    private final Context context;
    private final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    /**
     * Guards bindRequestCount together with the connect and close calls, so two threads binding at
     * once cannot both connect.
     */
    private final Object lock = new Object();
    /**
     * Number of bind calls not yet matched by unbind; every update happens under lock.
     */
    private volatile int bindRequestCount;
    private RxServerCommunicationServiceBinder rxServiceBinder;

    public PicassoEncrypted(Context context, DatabaseConnection<CursorLoader, Cursor> databaseConnection,
            RxServerCommunicationServiceBinder rxServiceBinder) {
        LogUtils.d(LOG_TAG, "Creating instance");
        this.context = context;
        this.databaseConnection = databaseConnection;

        // The handler receives this instance as its data loader, so every Picasso request for the
        // custom scheme calls back into loadMessageFiles, loadMessageSender, downloadImageFile,
        // checkDecryptFileType and getContentResolverFile below.
        this.picasso = new Picasso.Builder(context)
                .addRequestHandler(new EncryptedRequestHandler(this))
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .build();
        // store rx service binder; the service is bound later via bind()
        this.bindRequestCount = 0;
        this.rxServiceBinder = rxServiceBinder;
    }

    public static Uri createImageUri(long messageId, FileType imageType) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(URI_SCHEME)
                .authority(URI_AUTHORITY)
                .appendPath(URI_PATH)
                .appendPath(imageType.getString())
                .appendPath(String.valueOf(messageId));
        Uri fileUri = builder.build();

        return fileUri;
    }

    /**
     * @return the picasso instance
     */
    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Must be called to start interacting with the service when it is needed.
     */
    public void bind() {
        // Logs the class name found at index 3 of the current thread's stack trace, which is meant
        // to identify who requested the binding.
        LogUtils.d(LOG_TAG, "Called bind from: " + Thread.currentThread().getStackTrace()[3].getClassName());
        synchronized (lock) {
            bindRequestCount++;
            // Only the transition from 0 to 1 connects, so three nested bind calls open a single
            // connection.
            if (bindRequestCount == 1) {
                LogUtils.d(LOG_TAG, "Binding to service: " + bindRequestCount);
                this.rxServiceBinder.connect(context);
            }
        }
    }

    /**
     * After bind was called in order to cleanup call this method.
     */
    public void unbind() {
        LogUtils.d(LOG_TAG, "Called unbind from: " + Thread.currentThread().getStackTrace()[3].getClassName());
        synchronized (lock) {
            this.bindRequestCount--;
            // The connection closes only when the count drops from 1 to 0. An unmatched extra
            // unbind drives the count to -1, which is reset to 0 without a second close, so the
            // next bind connects again.
            if (bindRequestCount == 0) {
                LogUtils.d(LOG_TAG, "Unbinding from service: " + bindRequestCount);
                rxServiceBinder.close(context);
            } else if (bindRequestCount < 0) {
                this.bindRequestCount = 0;
            }
        }
    }

    @Override
    public Observable<List<XFile>> loadMessageFiles(final long messageId) {
        // fromCallable defers the database query until subscription, so it runs on the subscribing
        // thread (Picasso's worker thread when called from the handler), and any exception becomes
        // an onError.
        return Observable.fromCallable(new Callable<List<XFile>>() {
            @Override
            public List<XFile> call() throws Exception {
                return PicassoEncrypted.this.databaseConnection.loadFiles(messageId);
            }
        });
    }

    @Override
    public Observable<String> loadMessageSender(final long messageId) {
        LogUtils.d(LOG_TAG, "Load message sender: " + String.valueOf(messageId));
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // If the message lookup yields null, getFrom throws inside the callable and the
                // observable ends with that error instead of emitting.
                ChatMessage message = PicassoEncrypted.this.databaseConnection.loadMessageById(messageId);
                return message.getFrom();
            }
        });
    }

    @Override
    public Observable<XFile> downloadImageFile(final String sender, final XFile imageToLoad) {
        LogUtils.d(LOG_TAG, "Download image file: " + sender + " " + imageToLoad.toString());
        // Pure delegation to the service binder; no caching or retry happens here, as the handler
        // adds retries itself.
        return rxServiceBinder.downloadFile(sender, imageToLoad);
    }

    @Override
    public Observable<Boolean> checkDecryptFileType(List<XFile> xFiles) {
        // Calling size() means a null list throws here, before the service is contacted.
        LogUtils.d(LOG_TAG, "Trying to decrypt meta data for  " + xFiles.size() + " files");
        return rxServiceBinder.checkDecryptFileType(xFiles);
    }

    @Override
    public InputStream getContentResolverFile(Uri fileUri) throws FileNotFoundException {
        // Used by the handler to open files through CryptoFileProvider content URIs; a missing
        // file surfaces as FileNotFoundException.
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.openInputStream(fileUri);
    }

    /**
     * Used to handle encrypted file downloading
     */
    static class EncryptedRequestHandler extends RequestHandler {
        /**
         * MAX_RETRY_COUNT bounds two separate loops in downloadEncryptedImage: resubscriptions
         * after errors and repeats after a download completes without a local file. The other two
         * values are only passed through to BackOffHelper.
         */
        private static final int MAX_RETRY_COUNT = 5;
        private static final int RETRY_INTERVAL = 1;
        private static final int MAX_RETRY_INTERVAL_OFFSET = 1000;

        /**
         * Typed as the interface, so the handler only relies on the five loader methods.
         */
        private final PicassoEncryptedDataLoader dataLoader;

        /**
         * Create the request handler.
         *
         * @param dataLoader the data loader
         */
        public EncryptedRequestHandler(PicassoEncryptedDataLoader dataLoader) {
            super();
            this.dataLoader = dataLoader;
        }

        @Override
        public boolean canHandleRequest(Request data) {
            String scheme = data.uri.getScheme();
            // Matches the scheme case-insensitively; URIs with any other scheme, or with none, are
            // left to Picasso's other handlers.
            return (scheme != null && scheme.equalsIgnoreCase(URI_SCHEME));
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            Uri uri = request.uri;
            LogUtils.d(LOG_TAG, "Processing request for uri: " + uri.toString());

            List<String> pathSegments = uri.getPathSegments();
            // Only the expected authority, first segment "image" and exactly three segments are
            // accepted. UnknownHostException is an IOException, so Picasso reports the request as
            // a failed load.
            if (!uri.getAuthority().equals(URI_AUTHORITY) ||
                    !pathSegments.get(0).equals(URI_PATH) ||
                    pathSegments.size() != 3) {
                throw new UnknownHostException("The provided uri for image is invalid: " + uri.toString());
            }
            long messageId;
            try {
                // The last segment must parse as a long; for example ".../image/<type>/abc" ends
                // in IOException.
                messageId = Long.valueOf(uri.getLastPathSegment());
            } catch (NumberFormatException nfe) {
                throw new IOException("Unknown message id: " + uri.getLastPathSegment());
            }
            try {
                // The type segment is lowercased before lookup. An unknown type
                // (IllegalArgumentException) or a failed load is logged and rethrown as an
                // IOException built from the caught exception's cause.
                final FileType fileType = FileType.fromString(pathSegments.get(1).toLowerCase());
                return load(messageId, fileType);
            } catch (IllegalArgumentException | IOException e) {
                LogUtils.e(LOG_TAG, "Error: ", e);
                throw new IOException(e.getCause());
            }
        }

        /**
         * Builds one Rx chain: file list, then the file of the requested type (decrypting metadata
         * first if needed), then a local or downloaded file. It blocks the calling thread until
         * that chain yields exactly one pair. toBlocking().single() rethrows a checked error such
         * as IOException wrapped in a RuntimeException, which is why the cause is unwrapped into
         * the new IOException.
         */
        private Result load(final long messageId, final FileType fileType) throws IOException {
            Pair<File, LoadedFrom> result;
            try {
                result = this.dataLoader.loadMessageFiles(messageId).flatMap(new Func1<List<XFile>, Observable<XFile>>() {
                    @Override
                    public Observable<XFile> call(List<XFile> xFileList) {
                        // If the list already contains the requested type, no decrypt round trip
                        // is made; otherwise metadata decryption runs and the search is repeated.
                        XFile targetFile = findXFileOfType(xFileList, fileType);
                        return (targetFile != null) ? Observable.just(targetFile) :
                                decryptFileAndTryLoadAgain(xFileList, fileType);
                    }
                }).flatMap(new Func1<XFile, Observable<Pair<File, LoadedFrom>>>() {
                    @Override
                    public Observable<Pair<File, LoadedFrom>> call(XFile file) {
                        // A file already on disk is reported as DISK; anything else goes through
                        // the download path and is reported as NETWORK.
                        File localFile = file.getLocalFileIfExists();
                        Observable<Pair<File, LoadedFrom>> result;
                        if (localFile != null) {
                            LogUtils.d(LOG_TAG, "Local image file found, loading it: " + file.getFileId());
                            result = Observable.just(Pair.create(localFile, LoadedFrom.DISK));
                        } else {
                            // load file from network
                            result = loadFileFromNetwork(file, messageId);
                        }

                        return result;
                    }
                }).toBlocking().single();
            } catch (RuntimeException ex) {
                throw new IOException(ex.getCause());
            }
            if (result != null) {
                File localDecryptFile = result.first;
                LoadedFrom from = result.second;

                return loadLocalDecryptedFile(localDecryptFile, from);
            } else {
                throw new IOException("No file is loaded");
            }
        }

        @NonNull
        private Observable<XFile> decryptFileAndTryLoadAgain(final List<XFile> xFileList, final FileType
                fileType) {
            // The Boolean emitted by checkDecryptFileType is not inspected; after each emission
            // the same list is searched again. A missing type then turns into an IOException
            // rather than a null item.
            return dataLoader.checkDecryptFileType(xFileList)
                    .map(new Func1<Boolean, XFile>() {
                        @Override
                        public XFile call(Boolean aBoolean) {
                            return findXFileOfType(xFileList, fileType);
                        }
                    })
                    .flatMap(new Func1<XFile, Observable<XFile>>() {
                        @Override
                        public Observable<XFile> call(XFile xFile) {
                            Observable<XFile> result;
                            if (xFile == null) {
                                Log.w(LOG_TAG, "File for given type is not found: " + fileType);
                                result = Observable.error(new IOException("File for " +
                                        "given type is not found: " + fileType));
                            } else {
                                result = Observable.just(xFile);
                            }
                            return result;
                        }
                    });
        }

        @NonNull
        private Observable<Pair<File, LoadedFrom>> loadFileFromNetwork(final XFile xFile, final long messageId) {
            // The sender is loaded first because downloadImageFile needs it, and each downloaded
            // file is tagged NETWORK for Picasso's Result.
            return dataLoader.loadMessageSender(messageId).flatMap(new Func1<String, Observable<File>>() {
                @Override
                public Observable<File> call(String messageSender) {
                    return downloadEncryptedImage(messageSender, xFile);
                }
            }).map(new Func1<File, Pair<File, LoadedFrom>>() {
                @Override
                public Pair<File, LoadedFrom> call(File file) {
                    return Pair.create(file, LoadedFrom.NETWORK);
                }
            });
        }

        private Observable<File> downloadEncryptedImage(String messageSender, final XFile loadFile) {
            LogUtils.d(LOG_TAG, "Trying to download file from server: " + loadFile.getFileId());
            // retry resubscribes after errors up to 5 times. repeatWhen restarts the download when
            // it completes but takeUntil has not yet seen a local file. takeUntil stops everything
            // at the first emission that has a local file, filter drops emissions without one, and
            // map unwraps the File, so at most one File is emitted.
            Observable<File> resultingFile = dataLoader.downloadImageFile(messageSender, loadFile)
                    .retry(MAX_RETRY_COUNT)
                    .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                        // This counter sits on the handler object and is increased for each
                        // completion notification.
                        private int retryCount = 0;

                        @Override
                        public Observable<?> call(Observable<? extends Void> observable) {
                            return observable.flatMap(new Func1<Void, Observable<?>>() {
                                @Override
                                public Observable<?> call(Void aVoid) {
                                    retryCount++;
                                    final Observable<?> result;
                                    // The counter counts completions of this one download.
                                    // Completions 1 through 5 wait for a back-off delay before the
                                    // next attempt, while completion 6 ends the stream with an
                                    // IOException.
                                    if (retryCount > MAX_RETRY_COUNT) {
                                        result = Observable
                                                .error(new IOException("Failed to load file from server: "
                                                        + loadFile.getFileId()));
                                    } else {
                                        LogUtils.d(LOG_TAG, "Repeating loading (retry count: " + retryCount
                                                + ") for file: " + loadFile.getFileId());
                                        // The delay comes from BackOffHelper using the current
                                        // retryCount, so the wait before each repeat varies with
                                        // the attempt number.
                                        result = Observable.timer(
                                                BackOffHelper.getExponentialBackOffValueInMillis(
                                                        RETRY_INTERVAL, retryCount, MAX_RETRY_INTERVAL_OFFSET),
                                                TimeUnit.MILLISECONDS);
                                    }
                                    return result;
                                }
                            });
                        }
                    })
                    .takeUntil(new Func1<XFile, Boolean>() {
                        @Override
                        public Boolean call(XFile xFile) {
                            // A download counts as finished only when the XFile reports an
                            // existing local file.
                            return (xFile != null && xFile.getLocalFileIfExists() != null);
                        }
                    })
                    .filter(new Func1<XFile, Boolean>() {
                        @Override
                        public Boolean call(XFile xFile) {
                            return (xFile != null && xFile.getLocalFileIfExists() != null);
                        }
                    })
                    .map(new Func1<XFile, File>() {
                        @Override
                        public File call(XFile xFile) {
                            return xFile.getLocalFileIfExists();
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            LogUtils.d(LOG_TAG, "Network file loaded: " + loadFile.getFileId());
                        }
                    });
            return resultingFile;
        }

        /**
         * Linear scan that returns the first file whose type equals the requested enum value; an
         * empty list or no match gives null, which the callers handle.
         */
        private static XFile findXFileOfType(List<XFile> xFiles, FileType type) {
            Iterator<XFile> iterator = xFiles.iterator();
            while (iterator.hasNext()) {
                XFile file = iterator.next();
                if (file.getType() == type) {
                    return file;
                }
            }
            return null;
        }

        private Result loadLocalDecryptedFile(File localDecryptFile, LoadedFrom
                from) throws IOException {
            // The content URI is the provider's base URI concatenated with the absolute path. The
            // stream is opened through the data loader so Picasso reads the file via
            // CryptoFileProvider rather than directly from disk.
            Uri fileUri = Uri.parse(CryptoFileProvider.CONTENT_URI + localDecryptFile.getAbsolutePath());
            return new Result(dataLoader.getContentResolverFile(fileUri), from);
        }
    }
}
