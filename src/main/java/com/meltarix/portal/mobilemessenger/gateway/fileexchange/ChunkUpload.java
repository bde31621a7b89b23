/*
 * Uploads an encrypted file in fixed-size chunks with PUT requests, resuming after the chunks the
 * XFile already counts as uploaded, then sends a POST with the total size and reads reference and
 * store ids from the response headers. Both methods share the XFile: uploadChunksSync advances its
 * uploaded-chunk count for each accepted chunk, and finishChunkUpload sets its ids. Neither method
 * checks the other's progress. Failures go to the callback's onError, and only finishChunkUpload
 * ever calls onSuccess.
 */
package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.util.BackOffHelper;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Used to upload the file in the encrypted file directory.
 *
 */
public class ChunkUpload {

    private final FileExchangeCallback<XFile> callback;

    private XFile uploadingFile;

    private final int chunkSize;

    private final String uploadUrl;

    public ChunkUpload(XFile xFile, FileExchangeCallback<XFile> callback) {
        final Long intChunkSize = xFile.getChunkSize();
        // The Long chunk size is narrowed to int because it sizes the read buffer; a null chunk
        // size throws NullPointerException here.
        chunkSize = intChunkSize.intValue();
        uploadUrl = xFile.getUploadUrl();
        this.callback = callback;
        this.uploadingFile = xFile;
    }

    /**
     * Uploads the file in chunks.
     *
     * @param service the service which uploads the file.
     * @return True if successful, false otherwise.
     */
    public boolean uploadChunksSync(FileChunkUploadService service) {
        boolean success = true;
        BufferedInputStream fileis = null;

        try {
            fileis = new BufferedInputStream(new FileInputStream(new File(uploadingFile.getEncryptedUploadFile())));

            // This is the byte position to resume from. With a chunk size of 1,048,576 and 3
            // chunks already uploaded, reading starts at byte 3,145,728.
            final int offsetByChunks = uploadingFile.getChunkSize().intValue() * uploadingFile.getUploadedChunks().intValue();

            byte[] buffer = new byte[chunkSize];

            IOUtils.ensureSkip(fileis, offsetByChunks);

            // The offset of the next chunk to send, reported to the server as x_offset.
            int restOffset = offsetByChunks;

            int readLength;
            // The success flag is checked only after the next read, so the loop ends either at end
            // of file or on the first read after a chunk has failed.
            while (((readLength = fileis.read(buffer)) != -1) && success) {
                // A short final read is trimmed so that the request body and x_size both match the
                // bytes actually read.
                buffer = reduceSizeIfLastChunk(readLength, buffer);
                // The body is built once per chunk and reused for every retry of that chunk.
                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), buffer);

                int attempt = 0;
                boolean chunkSuccess = false;
                while (!chunkSuccess && attempt < 4) {
                    try {
                        attempt++;
                        Response<ResponseBody> response = service.upload(uploadUrlWithChunkParams(restOffset, buffer), requestBody)
                                .execute();

                        // Only an exact 200 counts as accepted; any other status backs off and
                        // retries, and it sleeps even after the fourth attempt.
                        if (response.code() == 200) {
                            chunkSuccess = true;
                            // The count is stored on the XFile, so a later call skips this chunk.
                            uploadingFile.setUploadedChunks(uploadingFile.getUploadedChunks().intValue() + 1);
                        } else {
                            Thread.sleep(BackOffHelper.getExponentialBackOffValueInMillis(attempt));
                        }
                    } catch (IOException e) {
                        // IOExceptions on attempts 1 to 3 back off and retry. On the fourth, the
                        // error is reported as NETWORK and the whole upload is marked failed.
                        if (attempt < 4) {
                            try {
                                Thread.sleep(BackOffHelper.getExponentialBackOffValueInMillis(attempt));
                            } catch (InterruptedException ie) {
                                // The interrupt flag is restored, and the upload is abandoned
                                // without notifying the callback.
                                Thread.currentThread().interrupt();
                                return false;
                            }
                        } else {
                            success = false;
                            FileExchangeErrorHelper.reportErrorToCallback(callback, e, uploadingFile);
                        }
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }

                // This is reached after four attempts without a 200. If the fourth attempt threw
                // an IOException, the callback receives two NETWORK errors for this chunk.
                if (!chunkSuccess) {
                    success = false;
                    FileExchangeErrorHelper.reportErrorToCallback(callback, new Throwable("Max attempts reached"), uploadingFile);
                }

                if (success) {
                    // The offset advances only after an accepted chunk, so it stays aligned with
                    // the uploaded-chunk count.
                    restOffset += readLength;
                }
            }
        } catch (IOException e) {
            // A failure to open, skip or read the file is reported and the upload counts as failed.
            success = false;
            callback.onError(new FileExchangeError(FileExchangeError.Kind.UNEXPECTED, -1, e, 0));
        } finally {
            // The stream is null here if opening the file failed.
            IOUtils.closeSafe(fileis);
        }

        return success;
    }

    /**
     * The array is copied only on a short read; full reads reuse the same buffer.
     */
    private byte[] reduceSizeIfLastChunk(int readLength, byte[] buffer) {
        if (readLength < chunkSize) {
            buffer = Arrays.copyOf(buffer, readLength);
        }
        return buffer;
    }

    /**
     * Uploads the media description.
     *
     * @param service the service to upload the meta data.
     * @return yes if success.
     */
    public boolean finishChunkUpload(FinishChunkUploadService service) {
        // File.length() returns 0 both for an empty file and for a missing one, and both cases are
        // rejected below.
        final long length = new File(uploadingFile.getEncryptedUploadFile()).length();

        if (length == 0) {
            RuntimeException e = new RuntimeException("Length of file to upload is 0");
            callback.onError(new FileExchangeError(FileExchangeError.Kind.UNEXPECTED, -1, e, 0));
            return false;
        }

        // A file of 5000 bytes produces {"totalSize": 5000}.
        final String mediaDescription = "{\"totalSize\": " + length + "}";


        try {
            // Naming the charset as a string forces the checked UnsupportedEncodingException that
            // is caught below.
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                    mediaDescription.getBytes("UTF-8"));
            int attempt = 0;
            boolean success = false;

            // Only IOExceptions back off. A non-success status is reported on every attempt and
            // retried at once. A success status without both id headers is retried and is reported
            // only on the fourth attempt.
            while (attempt < 4 && !success) {
                attempt++;
                try {
                    final Response<ResponseBody> response = service.upload(uploadUrl, requestBody).execute();

                    if (response.isSuccessful()) {
                        final Headers headers = response.headers();
                        // Headers.get returns null for an absent header, which the check below
                        // catches.
                        uploadingFile.setReferenceId(headers.get("X-UI-CDOS-RefId"));
                        uploadingFile.setStoreId(headers.get("X-UI-CDOS-StoreId"));

                        if (uploadingFile.getReferenceId() != null &&
                                uploadingFile.getStoreId() != null) {
                            success = true;
                            callback.onSuccess(new FileExchangeResponse<>(uploadingFile, response.code()));
                            return true;
                        }
                        if (attempt == 4) {
                            FileExchangeErrorHelper.reportErrorToCallback(callback, new Throwable("Missing id headers"), uploadingFile);
                        }
                    } else {
                        FileExchangeErrorHelper.reportErrorToCallback(callback, response.code(), uploadingFile);
                    }

                } catch (IOException e) {
                    if (attempt < 4) {
                        try {
                            Thread.sleep(BackOffHelper.getExponentialBackOffValueInMillis(attempt));
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                            return false;
                        }
                    } else {
                        FileExchangeErrorHelper.reportErrorToCallback(callback, e, uploadingFile);
                        return false;
                    }
                }
            }
            // Reached after four attempts ended without both ids.
            return false;
        } catch (UnsupportedEncodingException e) {
            callback.onError(new FileExchangeError(FileExchangeError.Kind.UNEXPECTED, -1, e, 0));
            return false;
        }
    }

    /**
     * Interface for the service which should be used to upload the file.
     *
     */
    public interface FileChunkUploadService {

        @PUT
        @retrofit2.http.Headers({"Accept: application/json", "Accept-Encoding: gzip, deflate"})
        Call<ResponseBody> upload(@Url String uploadUrl, @Body RequestBody file);
    }

    /**
     * Interface for the service which should be used to finish the chunked upload.
     *
     */
    public interface FinishChunkUploadService {

        @POST
        @retrofit2.http.Headers({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
        Call<ResponseBody> upload(@Url String uploadUrl, @Body RequestBody json);
    }

    private String uploadUrlWithChunkParams(int restOffset, byte[] buffer) {
        // Parameters are joined with "&", so uploadUrl must already carry a query string. For a
        // 1024-byte chunk at offset 2048, this yields uploadUrl + "&x_size=1024&x_offset=2048".
        return uploadUrl + "&x_size=" + buffer.length + "&x_offset=" + restOffset;
    }
}
