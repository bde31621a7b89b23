/*
 * Serves Picasso requests for custom image Uris of the form /image/<type>/<messageId>. load parses
 * the Uri, gets the message's files from the data loader and picks the XFile of the wanted type.
 * If no such file is listed, the keyblock manager is asked to decrypt the message's files first. A
 * local copy is used when present; otherwise the sender is looked up and the file is downloaded,
 * with up to three tries. The whole Rx chain blocks Picasso's worker thread, with a timeout and
 * one retry on failure. The chosen file is then streamed back through a CryptoFileProvider content
 * Uri.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okio.Okio;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class EncryptedRequestHandler extends RequestHandler {

    static final String LOG_TAG = EncryptedRequestHandler.class.getSimpleName();
    /**
     * Total number of download attempts in retryDownloadOnError; the last failure is passed on
     * instead of being retried.
     */
    static final int MAX_RETRY_COUNT = 3;

    private static final int RETRY_DELAY_IN_MS = 1000;
    /**
     * One minute, applied to each full attempt of the load chain, including any download and its
     * retry waits.
     */
    private static final int TIMEOUT_IN_MS = 60 * 1000;

    final PicassoEncryptedDataLoader dataLoader;
    final long retryDelayInMs;
    private final long timeoutInMs;
    private final RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder;

    EncryptedRequestHandler(PicassoEncryptedDataLoader dataLoader,
                            RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder
    ) {
        this(
                dataLoader,
                rxServerCommunicationServiceBinder,
                TIMEOUT_IN_MS,
                RETRY_DELAY_IN_MS
        );
    }

    @VisibleForTesting
    EncryptedRequestHandler(PicassoEncryptedDataLoader dataLoader,
                            RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder,
                            long timeoutInMs,
                            long retryDelayInMs) {
        this.dataLoader = dataLoader;
        this.rxServerCommunicationServiceBinder = rxServerCommunicationServiceBinder;
        this.timeoutInMs = timeoutInMs;
        this.retryDelayInMs = retryDelayInMs;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // The scheme is matched case-insensitively, and a Uri with no scheme is never handled.
        String scheme = data.uri.getScheme();
        return scheme != null && scheme.equalsIgnoreCase("freemessenger");
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Uri requestedUri = request.uri;

        LogUtils.d(LOG_TAG, "Processing request for uri: " + requestedUri.toString());

        List<String> pathSegments = requestedUri.getPathSegments();
        // Expects authority "com.meltarix.portal.mobilemessenger" and the path
        // /image/<type>/<messageId>. The segment 0 check runs before the size check, so an empty
        // path throws IndexOutOfBounds rather than UnknownHostException.
        if (!requestedUri.getAuthority().equals("com.meltarix.portal.mobilemessenger")
                || !pathSegments.get(0).equals("image")
                || pathSegments.size() != 3) {
            throw new UnknownHostException("The provided uri for image is invalid: " + requestedUri.toString());
        }

        long messageID;
        try {
            // The last segment is the message id; anything that is not a long becomes an
            // IOException.
            messageID = Long.parseLong(requestedUri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new IOException("Unknown message id: " + requestedUri.getLastPathSegment(), e);
        }

        XFile.FileType needed;
        try {
            // The middle segment is the file type, lower-cased with a fixed locale so that parsing
            // does not depend on the device language.
            needed = XFile.FileType.fromString(pathSegments.get(1).toLowerCase(Locale.US));
            return load(messageID, needed);
        } catch (IllegalArgumentException | IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private Result load(long messageID, XFile.FileType needed) throws IOException {
        Pair<File, Picasso.LoadedFrom> result;
        try {
            // Each step runs in order: list the files, pick the type (decrypting if needed), then
            // use the local file or download it. The timeout is placed before retryWhen, so a
            // timeout also triggers the single retry, and each retry starts again from
            // loadMessageFiles.
            result = dataLoader.loadMessageFiles(messageID)
                    .flatMap(loadXFileType(needed))
                    .flatMap(loadLocalFile(messageID))
                    .timeout(timeoutInMs, TimeUnit.MILLISECONDS)
                    .retryWhen(decryptionFailing())
                    .toBlocking()
                    .value();
        } catch (RuntimeException e) {
            // A blocking Rx call rethrows failures as runtime exceptions, so they are caught here
            // and turned back into IOException.
            LogUtils.w(LOG_TAG, "Exception on loading the file for " + messageID, e);
            throw new IOException(e.getMessage(), e);
        }

        // Guards against a chain that completes with a null pair.
        if (result == null) {
            LogUtils.w(LOG_TAG, "No file is loaded");
            throw new IOException("No file is loaded");
        }

        LogUtils.d(LOG_TAG, "Loaded : " + messageID + " " + needed.name());
        return loadLocalDecryptedFile(result.first, result.second);
    }

    private Func1<Observable<? extends Throwable>, Observable<?>> decryptionFailing() {
        // Pairs each error with a count from 1 to 2. The first error waits 300 ms and then
        // resubscribes; the second error is passed on. This gives at most two attempts in total.
        return throwObservable -> throwObservable
                .zipWith(Observable.range(1, 2), Pair::create)
                .doOnNext(errorCount -> LogUtils.w(LOG_TAG, "Failed todecrypt image: " + errorCount.second))
                .flatMap(errorCount -> {
                    if (errorCount.second == 2) {
                        return Observable.error(errorCount.first);
                    }

                    return Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation());
                });
    }

    private Func1<List<XFile>, Single<XFile>> loadXFileType(final XFile.FileType needed) {
        return messageFiles -> {
            // If the type is missing, the list may still hold undecrypted entries, so decryption
            // is tried before giving up.
            XFile messageImage = findXFileOfType(messageFiles, needed);
            if (messageImage != null) {
                return Single.just(messageImage);
            } else {
                return decryptFileAndTryLoadAgain(messageFiles, needed);
            }
        };
    }

    private Func1<XFile, Single<Pair<File, Picasso.LoadedFrom>>> loadLocalFile(final long messageID) {
        return messageImage -> {
            // A local copy is served as a disk load; only its absence leads to a network download.
            File localImageFile = messageImage.getLocalFileIfExists();
            if (localImageFile != null) {
                LogUtils.d(LOG_TAG, "Local image file found, loading it: " + localImageFile);
                return Single.just(Pair.create(localImageFile, Picasso.LoadedFrom.DISK));
            } else {
                return loadFileFromNetwork(messageImage, messageID);
            }
        };
    }

    @VisibleForTesting
    Single<XFile> decryptFileAndTryLoadAgain(List<XFile> messageImages, final XFile.FileType needed) {
        // Asks the KeyblockManager plugin to decrypt the given files and then searches the same
        // list again. Finding nothing becomes an IOException error, which the outer retry in load
        // can retry once.
        return rxServerCommunicationServiceBinder.getServerCommunicationPlugin(KeyblockManager.class)
                .flatMap(keyblockManager -> keyblockManager.checkDecryptFileType(messageImages))
                .map(decryptedKeys -> {
                    LogUtils.d(LOG_TAG, messageImages + " decrypted: " + decryptedKeys);

                    return findXFileOfType(messageImages, needed);
                })
                .flatMap(decryptedImage -> {
                    if (decryptedImage != null) {
                        return Single.just(decryptedImage);
                    } else {
                        LogUtils.w(LOG_TAG, "File for given type is not found: " + needed);
                        return Single.error(new IOException("File for given type is not found: " + needed));
                    }
                });
    }

    /**
     * The sender of the message is needed to request the download, so it is looked up first. The
     * downloaded file is tagged as a network load.
     */
    Single<Pair<File, Picasso.LoadedFrom>> loadFileFromNetwork(XFile messageImage, long messageID) {
        LogUtils.d(LOG_TAG, "Loading file from network: " + messageImage);

        return dataLoader.loadMessageSender(messageID)
                .flatMap(sender -> downloadEncryptedImage(sender, messageImage))
                .map(downloadedFile -> {
                    LogUtils.d(LOG_TAG, "Loaded from network for " + messageImage + " file: " + downloadedFile);
                    return Pair.create(downloadedFile, Picasso.LoadedFrom.NETWORK);
                });
    }

    Single<File> downloadEncryptedImage(String sender, XFile messageImage) {
        LogUtils.d(LOG_TAG, "Trying to download file from server: " + messageImage.getFileId());

        // The retry wraps only the download call, so each retry asks FileTransferManager again.
        // The result is the local file of the XFile that the download returns.
        return rxServerCommunicationServiceBinder.getServerCommunicationPlugin(FileTransferManager.class)
                .flatMap(fileTransferManager -> fileTransferManager.downloadFile(sender, messageImage))
                .retryWhen(throwObservable -> retryDownloadOnError(throwObservable.doOnNext(
                        error -> LogUtils.d(LOG_TAG, "Retrying to download an image", error))))
                .map(XFile::getLocalFileIfExists)
                .doOnSuccess(localImageFile -> LogUtils.d(LOG_TAG, "Network file loaded: " + messageImage.getFileId()));
    }

    /**
     * The first error waits 1 s, the second waits 2 s and the third is passed on, so at most three
     * attempts run with the waits growing by one second each time.
     */
    Observable<?> retryDownloadOnError(Observable<? extends Throwable> throwObservable) {
        return throwObservable
                .zipWith(Observable.range(1, MAX_RETRY_COUNT), Pair::create)
                .doOnNext(errorCount -> LogUtils.w(LOG_TAG, "Failed to download image try: " + errorCount.second))
                .flatMap(errorCount -> {
                    if (errorCount.second == MAX_RETRY_COUNT) {
                        return Observable.error(errorCount.first);
                    }
                    return Observable.timer(errorCount.second, TimeUnit.SECONDS, Schedulers.computation());
                });
    }

    static XFile findXFileOfType(List<XFile> messageFiles, XFile.FileType imageType) {
        // The first entry of the wanted type wins. Null is returned when there is none, including
        // for an empty list.
        for (XFile xFile : messageFiles) {
            if (xFile.getType() == imageType) {
                return xFile;
            }
        }

        return null;
    }

    private Result loadLocalDecryptedFile(File localFile, Picasso.LoadedFrom loadedFrom) throws IOException {
        // The absolute path is appended directly to the provider's content Uri, and the file is
        // read through the data loader's content resolver rather than opened directly.
        Uri uri = Uri.parse(CryptoFileProvider.CONTENT_URI + localFile.getAbsolutePath());

        return new Result(Okio.buffer(Okio.source(dataLoader.getContentResolverFile(uri))), loadedFrom);
    }

}
