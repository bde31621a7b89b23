/*
 * Uploads and downloads message attachments over HTTP with Retrofit, converting between
 * local-storage encryption and keyblock encryption. An upload first decrypts the locally stored
 * file and re-encrypts it with the keyblock into the upload directory. It records IV, MAC,
 * decrypted size and the encrypted type and mime type on the XFile and persists them through
 * MessageDataManager. It then sends the file either in chunks through ChunkUpload, when the chunk
 * size is above zero, or as a single POST that is retried. A download decrypts the response stream
 * with the keyblock, re-encrypts it for local storage into the download directory and points the
 * XFile at the result. Every Retrofit instance comes from createRetrofit, built for the base URL
 * of the target and sharing one header interceptor.
 */
package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

import com.meltarix.portal.mobilemessenger.crypto.EncryptionProperties;
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.crypto.LocalStorageEncryption;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.EncryptedResultV2;
import com.meltarix.portal.mobilemessenger.util.BackOffHelper;
import com.meltarix.portal.mobilemessenger.util.IOUtils;
import com.meltarix.portal.mobilemessenger.util.RetrofitUtils;
import com.meltarix.portal.mobilemessenger.util.XUIAppHeaderInterceptor;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class JavaFileExchangeProvider extends FileExchangeProvider {

    private static final String LOG_TAG = "JavaFileExchangeProvider";

    private static final int HTTP_OK = 200;
    private static final int HTTP_FORBIDDEN = 403;

    /**
     * Highest attempt number regularUpload may reach; package-private, so code in the same package
     * can read it.
     */
    static final int MAX_ATTEMPTS = 4;

    private final File downloadDirectory;
    private final File uploadDir;
    private final LocalStorageEncryption localStorageEncryption;
    private final MessageDataManager messageDataManager;

    /**
     * Built once from appUserAgent in the constructor and attached to every Retrofit instance that
     * createRetrofit builds.
     */
    private final XUIAppHeaderInterceptor xuiAppHeaderInterceptor;

    public JavaFileExchangeProvider(String appUserAgent,
                                    File downloadDirectory, File uploadDir,
                                    LocalStorageEncryption localStorageEncryption,
                                    MessageDataManager messageDataManager) {
        this.downloadDirectory = downloadDirectory;
        this.uploadDir = uploadDir;
        this.localStorageEncryption = localStorageEncryption;
        this.messageDataManager = messageDataManager;
        xuiAppHeaderInterceptor = new XUIAppHeaderInterceptor(appUserAgent);
    }

    /**
     * If encryption fails, the error is reported to the callback as ENCRYPTION with zeros for the
     * numeric fields, and false is returned before any server call.
     */
    @Override
    public boolean uploadFileSync(KeyblockManager keyblockManager, Keyblock keyblock, XFile file, FileExchangeCallback<XFile> callback) {
        try {
            // Must run first: the regular upload reads the encrypted file path that this step
            // stores on the XFile.
            encryptForUpload(keyblockManager, keyblock, file);
        } catch (IOException | GeneralSecurityException exception) {
            LogUtils.i(LOG_TAG, "Encrypting local file failed", exception);
            callback.onError(new FileExchangeError(FileExchangeError.Kind.ENCRYPTION, 0, exception, 0));
            return false;
        }

        String baseUrl = getBaseUrl(file.getUploadUrl());
        if (file.getChunkSize() > 0) {
            ChunkUpload ch = new ChunkUpload(file, callback);
            // Chunk upload and finish use two separate Retrofit instances built for the same base
            // URL.
            ChunkUpload.FileChunkUploadService fileService = createRetrofit(baseUrl).create(ChunkUpload.FileChunkUploadService.class);
            ChunkUpload.FinishChunkUploadService finishChunkUploadService = createRetrofit(baseUrl).create(ChunkUpload.FinishChunkUploadService.class);
            // The finish request is sent only after every chunk upload call has reported success.
            if (ch.uploadChunksSync(fileService)) {
                return ch.finishChunkUpload(finishChunkUploadService);
            } else {
                return false;
            }
        } else {
            FileUploadService fileService = createRetrofit(baseUrl).create(FileUploadService.class);
            // Starts at attempt 1; any further attempts are made through retryUpload calling back
            // into regularUpload.
            return regularUpload(file, callback, fileService, 1);
        }
    }

    private Retrofit createRetrofit(String baseUrl) {
        // HttpLoggingInterceptor.Level.HEADERS logs request and response lines and headers but not
        // bodies.
        return RetrofitUtils.buildRetrofit(baseUrl, LogUtils.isDebug(), xuiAppHeaderInterceptor, HttpLoggingInterceptor.Level.HEADERS);
    }


    /**
     * Skips all work when a previous run left an existing regular file at the stored encrypted
     * path and the XFile reports complete encrypted-upload data, so repeated upload calls reuse
     * the earlier ciphertext. Otherwise it writes a new encrypted file and overwrites the stored
     * metadata.
     */
    private void encryptForUpload(KeyblockManager keyblockManager, Keyblock keyblock, XFile file) throws GeneralSecurityException, IOException {
        String previouslyEncrypted = file.getEncryptedUploadFile();
        if (previouslyEncrypted != null && previouslyEncrypted.length() > 0) {
            File encryptedFile = new File(previouslyEncrypted);
            if (encryptedFile.exists() && encryptedFile.isFile()) {
                if (file.hasCompleteEncryptedUploadData()) {
                    // file already encrypted for upload. no need to run this again.
                    return;
                }
            }
        }

        LogUtils.d(LOG_TAG, "Encrypting file for upload: " + file.getId());
        long startTimeMillis = System.currentTimeMillis();

        File unencryptedFile = new File(file.getLocalFile());
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }

        // The name is the current time in milliseconds plus a fixed suffix, for example
        // "<millis>_upload.encrypted".
        File encryptedFile = new File(uploadDir, System.currentTimeMillis() + "_upload.encrypted");

        FileInputStream fileInputStream = new FileInputStream(unencryptedFile);
        InputStream is;
        // If building the decrypting stream throws, nothing else holds the raw FileInputStream, so
        // it is closed here before the error is rethrown.
        try {
            is = localStorageEncryption.getLocalStorageDecryptingStream(
                    new BufferedInputStream(fileInputStream));
        } catch (Throwable t) {
            IOUtils.closeSafe(fileInputStream);
            throw t;
        }
        try {
            // Writes the keyblock ciphertext to encryptedFile and returns the IV, HMAC and
            // plaintext size. downloadFile needs the IV and MAC on the receiving side.
            EncryptionProperties properties = keyblockManager.encryptStreamToFile(keyblock, is, encryptedFile);
            file.setEncryptedUploadFile(encryptedFile.getAbsolutePath());
            file.setEncryptedUploadFileIv(properties.getIv());
            file.setEncryptedUploadFileMac(properties.getHmac());
            file.setTotalSizeDecrypted(properties.getDecryptedSize());

            // Type and mime type are encrypted with the same keyblock; the mime type is stored in
            // the V2 result form.
            EncryptionResult encryptedType = keyblockManager.encryptString(keyblock, file.getType().getString());
            EncryptionResult encryptedMimetype = keyblockManager.encryptString(keyblock, file.getMimeType());
            file.setEncryptedFileType(encryptedType);
            file.setEncryptedMimeType(EncryptedResultV2.fromEncryptionResult(encryptedMimetype));

            long duration = System.currentTimeMillis() - startTimeMillis;
            LogUtils.d(LOG_TAG, "Encrypted file in " + duration + " ms");
            // Persists the encrypted path, IV, MAC, sizes and encrypted type fields just set on
            // the XFile.
            messageDataManager.updateFile(file);
        } finally {
            // Closes the decrypting stream whether encryption completed or threw.
            IOUtils.closeSafe(is);
        }
    }

    private static String getBaseUrl(String url) {
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    private boolean regularUpload(XFile file, FileExchangeCallback<XFile> callback, FileUploadService fileService, int attempt) {
        LogUtils.d(LOG_TAG, "Starting regular upload for " + file.getId() + " (attempt " + attempt + ")");
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(file.getEncryptedUploadFile()));
        try {
            Response<XFile> uploadResponse = fileService.upload(file.getUploadUrl(), body).execute();
            // Retrofit counts any 2xx status code as successful.
            if (uploadResponse.isSuccessful()) {
                XFile uploaded = uploadResponse.body();
                LogUtils.d(LOG_TAG, "Regular upload succeeded for file " + uploaded.getId() + "; store ID: " + uploaded.getStoreId() + ", refId: " + uploaded.getReferenceId());
                file.setStoreId(uploaded.getStoreId());
                file.setReferenceId(uploaded.getReferenceId());
                callback.onSuccess(new FileExchangeResponse<>(file, HTTP_OK));
                return true;
            } else {
                // An HTTP error response passes its status code with no exception, so the next
                // attempt starts without a delay.
                retryUpload(uploadResponse.code(), null, file, callback, fileService, attempt + 1);
            }
        } catch (IOException e) {
            LogUtils.d(LOG_TAG, "Regular upload for file " + file.getId() + " failed: " + e);
            // A status of -1 marks a transport failure rather than an HTTP status code.
            retryUpload(-1, e, file, callback, fileService, attempt + 1);
        }

        return false;
    }

    /**
     * Stops retrying on HTTP 403, or once the attempt number passes MAX_ATTEMPTS, and then reports
     * the last status code to the callback. Before other retries it waits with exponential
     * back-off, except after HTTP error responses or when the IOException is caused by
     * EOFException.
     */
    private void retryUpload(int statusCode,
                             @Nullable IOException exception,
                             XFile file,
                             FileExchangeCallback<XFile> callback,
                             FileUploadService fileService, int attempt) {
        LogUtils.d(LOG_TAG, "Regular upload for file " + file.getId() + " failed: status code = " + statusCode + ", error = " + exception);
        boolean forbidden = statusCode == HTTP_FORBIDDEN;
        if (attempt <= MAX_ATTEMPTS && !forbidden) {
            if (exception == null || exception.getCause() instanceof EOFException) {
                // don't sleep
            } else {
                try {
                    // The wait grows with the attempt number, which is 2, 3 or 4 here.
                    Thread.sleep(BackOffHelper.getExponentialBackOffValueInMillis(attempt));
                } catch (InterruptedException e1) {
                    // interruption is ignored, the upload is retried anyway
                }
            }
            // regularUpload already passed the next attempt number, so it is handed on as is:
            // attempts 1, 2, 3 and 4 are made, after which 5 exceeds MAX_ATTEMPTS.
            regularUpload(file, callback, fileService, attempt);
        } else {
            // For transport failures the status code passed here is -1.
            FileExchangeErrorHelper.reportErrorToCallback(callback, statusCode, file);
        }
    }


    /**
     * Returns the same XFile with its local file path and decrypted size set; any failure ends in
     * an IOException.
     */
    @Override
    public XFile downloadFile(KeyblockManager keyblockManager, XFile file) throws IOException {
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }

        String baseUrl = getBaseUrl(file.getDownloadUrl().toString());

        FileDownloadService service = createRetrofit(baseUrl).create(FileDownloadService.class);
        boolean errorOccured = false;
        File temporaryDownloadedFile = null;
        try {
            byte[] iv = file.getEncryptedUploadFileIv();
            byte[] mac = file.getEncryptedUploadFileMac();

            // IV and MAC come from the upload side's metadata. This RuntimeException is caught
            // below and becomes the IOException like every other failure.
            if (iv == null || mac == null) {
                throw new RuntimeException("Insufficient data to get file data");
            }

            // The full download URL is passed through @Url, so the base URL only serves to
            // construct Retrofit.
            Response<ResponseBody> response = service.download(file.getDownloadUrl().toString()).execute();
            if (response.isSuccessful()) {

                InputStream is = response.body().byteStream();
                is = keyblockManager.getDecryptingInputStream(is, file.getKeyblockId(), iv, mac);

                temporaryDownloadedFile = new File(downloadDirectory, System.currentTimeMillis() + "_remote.encrypted");
                // Re-encrypts the plaintext for local storage into the temporary file and returns
                // the plaintext byte count.
                long totalSizeDecrypted = localStorageEncryption.encryptLocalStorage(is, temporaryDownloadedFile);
                file.setTotalSizeDecrypted(totalSizeDecrypted);
                file.setLocalFile(temporaryDownloadedFile.getAbsolutePath());
            } else {
                throw new IOException("Downloading file failed");
            }
        } catch (Exception e) {
            errorOccured = true;
        }
        if (errorOccured) {
            // Removes a partly written file; if the failure came before the file was named, there
            // is nothing to delete.
            if (temporaryDownloadedFile != null && temporaryDownloadedFile.isFile()) {
                temporaryDownloadedFile.delete();
            }
            throw new IOException("Downloading file failed, deleting temporary file");
        }
        return file;
    }

    /**
     * The response body is converted into an XFile, from which the store ID and reference ID are
     * read.
     */
    public interface FileUploadService {
        @POST
        @Headers({"Accept: */*",
                "Accept-Encoding: gzip, deflate"})
        Call<XFile> upload(@Url String url, @Body RequestBody body);
    }

    public interface FileDownloadService {
        @Headers({"Accept: */*"})
        @GET
        @Streaming
        Call<ResponseBody> download(@Url String Url);
    }
}
