/*
 * Uploads a file in chunks over state inherited from CGateUploadTransfer: okHttpClient,
 * cGateRestInterface, restfsApiKey, path, queryParameters and isAutoBackup. It asks the server
 * repeatedly which chunks it already holds, keeping only those not REGISTERED. It then sends each
 * remaining chunk with a PUT whose URL carries the chunk's size, SHA-256 and offset. Finally it
 * posts the file's CDash64 value and total size, and notifies listeners on success. Responses of
 * 403 or 404 become GENERAL_EXPIRED_UPLOAD_URL on the materialize, chunk and finish requests, and
 * a user cancel during chunk upload asks the server to delete the upload.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.ChunkInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Call sequence for chunked upload transfer:
 * <p>
 * 1. materialize the chunks to find those still to upload
 * 2. upload each of these chunks
 * 3. finish
 */
public class CGateChunkedUploadTransfer extends CGateUploadTransfer {

    /**
     * Equals 4,194,304 bytes (4 MiB); the methods below take every chunk size from its ChunkInfo,
     * not from this constant.
     */
    public static final int CHUNK_SIZE = 4 * 1024 * 1024;

    public CGateChunkedUploadTransfer(@NonNull String url, boolean isAutoBackup) throws SmartDriveException {
        super(url, isAutoBackup);
    }

    /**
     * The chunk list comes from the file's precomputed cDash result. A false return from
     * finishUpload (a non-2xx status other than 403 or 404) becomes GENERAL_DATA_INCONSISTENT,
     * while materialize and chunk errors propagate as they are thrown.
     */
    @Override
    public void upload(@NonNull final UploadResource uploadResource, @NonNull final UploadFile uploadFile,
                       @NonNull final String dbTableId, @NonNull final TransferCanceller transferCanceller,
                       @NonNull final List<SmartDriveNotifications> smartDriveNotifications)
            throws SmartDriveException {
        final List<ChunkInfo> unregisteredChunkInfos = materializeChunks(uploadFile.getcDashResult().getChunkInfoList());
        uploadChunks(uploadResource, unregisteredChunkInfos, uploadFile, dbTableId, transferCanceller,
                smartDriveNotifications);

        final boolean finish =
                finishUpload(uploadFile.getcDashResult().getCDash64(), getTotalFileSize(uploadFile), smartDriveNotifications);
        if (!finish) {
            throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, "Chunk upload failed during finish()");
        }
    }

    /**
     * Sends only the chunks still missing, in list order, and builds a new FileUploadResource for
     * each one.
     */
    private void uploadChunks(
            @NonNull final UploadResource uploadResource, @NonNull final List<ChunkInfo> unregisteredChunkInfos,
            @NonNull final UploadFile uploadFile, @NonNull final String dbTableId,
            @NonNull final TransferCanceller transferCanceller,
            @NonNull final List<SmartDriveNotifications> smartDriveNotifications) throws SmartDriveException {

        try {
            final long chunksSize = getChunksSize(unregisteredChunkInfos);
            // Progress starts from the bytes the server already has: the file length minus the
            // chunks still to send.
            long uploadedBytes = uploadFile.length() - chunksSize;

            for (final ChunkInfo chunkInfo : unregisteredChunkInfos) {
                // Example: with a 10 MiB file and two 4 MiB chunks left, uploadedBytes starts at 2
                // MiB, giving 20 before the first chunk and 60 before the second.
                final int progressInPercent = Math.round(((float) uploadedBytes / uploadFile.length()) * 100);

                final FileUploadResource fileUploadResource =
                        new FileUploadResource(uploadResource, uploadFile);
                uploadChunk(fileUploadResource, chunkInfo, transferCanceller, dbTableId, smartDriveNotifications, progressInPercent);
                uploadedBytes += chunkInfo.size();
            }
        } catch (SmartDriveException e) {
            // Only a user cancel triggers a delete of the server-side upload; every
            // SmartDriveException is rethrown unchanged either way.
            if (e.getType() == ErrorType.TRANSFER_CANCELED_BY_USER) {
                deleteUpload();
            }
            throw e;
        }
    }

    /**
     * Opens the file at the chunk's offset and PUTs a request body that reads from that position.
     * The return value adds this chunk's share to the progress passed in; for example, 20 +
     * (int)(4 MiB / 10 MiB * 100) = 20 + 40 = 60.
     */
    public int uploadChunk(@NonNull final FileUploadResource fileUploadResource, @NonNull final ChunkInfo chunkInfo,
                            @NonNull final TransferCanceller transferCanceller,
                            @NonNull final String dbTableId,
                            @NonNull final List<SmartDriveNotifications> smartDriveNotifications,
                            final int numericProgressInPercent) throws SmartDriveException {

        // Runs before the try, so a failed validation leaves nothing open and skips the finally
        // block.
        validateUploadResource(fileUploadResource);

        RandomAccessFile randomFile = null;
        try {
            final File targetFile = fileUploadResource.getFile();
            randomFile = positionReadStartingPoint(chunkInfo, targetFile);

            final RequestBody bodySupplier = new ChunkUploadRequestBody(chunkInfo, randomFile,
                    numericProgressInPercent, smartDriveNotifications, fileUploadResource, dbTableId, this.isAutoBackup);

            final String uploadUrl = buildUploadUri(fileUploadResource, chunkInfo);
            executeUpload(bodySupplier, uploadUrl, transferCanceller);

            final float chunkLength = chunkInfo.size();
            final float fileLength = targetFile.length();
            return numericProgressInPercent + ((int) ((chunkLength / fileLength) * 100));
        } catch (FileNotFoundException e) {
            throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, e);
        } catch (IOException e) {
            // rethrowIoException receives the canceller, the resource and the notifications, so it
            // can map the IO failure to a suitable exception.
            rethrowIoException(transferCanceller, fileUploadResource, smartDriveNotifications, e);
            // Reached only if rethrowIoException returns instead of throwing; it keeps this branch
            // from ending without a throw.
            throw new IllegalStateException("Unhandled IOException", e);
        } catch (SmartDriveException e) {
            // Caught ahead of the generic Exception so that SmartDriveExceptions keep their type
            // instead of becoming UNKNOWN.
            throw e;
        } catch (Exception e) {
            throw new SmartDriveException(ErrorType.UNKNOWN, e);
        } finally {
            // Closes the file handle on every exit, after the request body has been sent or after
            // a failure.
            Io.closeQuietly(randomFile);
        }
    }

    /**
     * Appends its parameters with &, so the upload URI must already hold a query string. Example:
     * a 4,194,304-byte chunk at offset 4,194,304 adds x_size=4194304, the chunk's hash string and
     * x_offset=4194304.
     */
    @NonNull
    private String buildUploadUri(@NonNull FileUploadResource fileUploadResource, @NonNull ChunkInfo chunkInfo) {
        return fileUploadResource.getUploadUri()
                + "&x_size=" + chunkInfo.size()
                + "&x_sha256=" + chunkInfo.getSha256AsString()
                + "&x_offset=" + chunkInfo.offset();
    }

    /**
     * Registers the call with transferCanceller before executing it, so the canceller holds the
     * live call. A non-2xx status throws: 403 and 404 as an expired URL, others through
     * createFromOkHttpResponse.
     */
    private void executeUpload(@NonNull RequestBody bodySupplier, @NonNull String uploadUrl,
                               @NonNull TransferCanceller transferCanceller) throws IOException, SmartDriveException {
        okhttp3.Response response = null;
        try {
            final Request.Builder builder = new Request.Builder()
                    .url(uploadUrl)
                    .put(bodySupplier)
                    .addHeader("X-UI-API-KEY", restfsApiKey)
                    .addHeader("Accept", "application/json");
            Request request = builder.build();

            final Call call = okHttpClient.newCall(request);
            transferCanceller.setUploadCall(call);

            response = call.execute();
            if (!response.isSuccessful()) {

                if (isUploadUrlExpired(response.code())) {
                    throw new SmartDriveException(ErrorType.GENERAL_EXPIRED_UPLOAD_URL);
                }

                throw SmartDriveException.createFromOkHttpResponse(response);
            }
        } finally {
            // Closes the body whenever a response arrived, whether it succeeded or failed.
            if (response != null) {
                Io.closeQuietly(response.body());
            }
        }
    }

    /**
     * Opens the file read-only and seeks to the chunk offset; any IO failure, including a missing
     * file, becomes GENERAL_DATA_INCONSISTENT. The caller owns the returned file and must close
     * it.
     */
    private RandomAccessFile positionReadStartingPoint(@NonNull ChunkInfo chunkInfo, @NonNull File targetFile)
            throws SmartDriveException {
        try {
            final RandomAccessFile randomFile = new RandomAccessFile(targetFile, "r");
            randomFile.seek(chunkInfo.offset());
            return randomFile;
        } catch (IOException e) {
            throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, e);
        }
    }

    @WorkerThread
    public MaterializeResponse materializeUploadedChunks(@NonNull final List<ChunkInfo> chunkInfoList)
            throws SmartDriveException {

        // Keys each chunk by its offset as a decimal string, for example "4194304", paired with
        // its size and SHA-256; two chunks with the same offset would collapse into one entry.
        final Map<String, MaterializeRequest.ChunkInfo> chunkInfoMap = new HashMap<>(chunkInfoList.size());
        for (ChunkInfo chunkInfo : chunkInfoList) {
            chunkInfoMap.put(String.valueOf(chunkInfo.offset()),
                    new MaterializeRequest.ChunkInfo(chunkInfo.size(), chunkInfo.getSha256AsString()));
        }

        final MaterializeRequest materializeRequest = new MaterializeRequest(chunkInfoMap);
        try {
            final Response<MaterializeResponse> response = cGateRestInterface.materializeUploadedChunks(
                    restfsApiKey, path, queryParameters, materializeRequest)
                    .execute();

            if (response.isSuccessful()) {
                // Returns the body as Retrofit delivers it; other statuses throw below.
                return response.body();
            }

            if (isUploadUrlExpired(response.code())) {
                throw new SmartDriveException(ErrorType.GENERAL_EXPIRED_UPLOAD_URL);
            }

            throw SmartDriveException.createFromStatusCode(response.code(), response.message());
        } catch (IOException e) {
            // Only IO failures are mapped here, to GENERAL_NETWORK_CONNECTION_ERROR; the
            // SmartDriveExceptions thrown above pass through.
            throw new SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, e);
        }
    }

    /**
     * Sends the CDash64 value and the file size as a decimal string. A 403 or 404 throws, but any
     * other non-2xx status just returns false; for example, a 500 yields false rather than an
     * exception.
     */
    @WorkerThread
    public boolean finishUpload(@NonNull final String cdash64, final long fileSize,
                                @NonNull final List<SmartDriveNotifications> smartDriveNotifications)
            throws SmartDriveException {
        boolean successful;
        try {
            final FinishRequest finishRequest = new FinishRequest(cdash64, String.valueOf(fileSize));

            final Response<ResponseBody> response = cGateRestInterface.finishUpload(
                    restfsApiKey, path, queryParameters, finishRequest)
                    .execute();

            if (isUploadUrlExpired(response.code())) {
                throw new SmartDriveException(ErrorType.GENERAL_EXPIRED_UPLOAD_URL);
            }

            successful = isStatusSuccessful(response.code());

        } catch (IOException e) {
            throw new SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, e);
        }

        // Listeners hear of success only after a 2xx finish.
        if (successful) {
            for (final SmartDriveNotifications smartDriveNotification : smartDriveNotifications) {
                smartDriveNotification.notifyUploadSuccess();
            }
        }

        return successful;
    }

    /**
     * Any exception, not only IO, is logged and turned into false, so a cancel path that calls
     * this is never interrupted by it.
     */
    @WorkerThread
    public boolean deleteUpload() {
        try {
            final Response<ResponseBody> response = cGateRestInterface.deleteUpload(
                    restfsApiKey, path, queryParameters)
                    .execute();

            return isStatusSuccessful(response.code());

        } catch (Exception e) {
            Timber.w(e, "Error during cancelling upload");
        }
        return false;
    }

    /**
     * Keeps sending materialize requests for chunks the server has not answered yet. Each answered
     * chunk moves out of chunksLeft, and it also goes into toUpload unless its status is
     * REGISTERED. Chunks are matched by their decimal offset string, so the result map must key on
     * the same offsets sent in the request.
     */
    @NonNull
    public List<ChunkInfo> materializeChunks(@NonNull List<ChunkInfo> chunkInfoList) throws SmartDriveException {

        final List<ChunkInfo> chunksLeft = new ArrayList<>(chunkInfoList);
        // toUpload fills in the order chunks are answered, which is input order only when a single
        // pass answers them all.
        final List<ChunkInfo> toUpload = new ArrayList<>(chunkInfoList.size());

        int loopCounter = 0;
        do {
            final MaterializeResponse materializedResponse = materializeUploadedChunks(chunksLeft);
            final Map<String, String> resultMap = materializedResponse.getResultMap();

            // A null map leaves chunksLeft unchanged, so the next pass resends the same chunks.
            if (resultMap != null) {
                // Iterates over a copy because chunksLeft is changed inside the loop; removing
                // from the list being iterated would throw ConcurrentModificationException.
                for (ChunkInfo chunkInfo : new ArrayList<>(chunksLeft)) {
                    final String offset = String.valueOf(chunkInfo.offset());
                    final String status = resultMap.get(offset);
                    if (status != null) {
                        chunksLeft.remove(chunkInfo);

                        // chunks not yet registered on the server still have to be uploaded
                        if (!"REGISTERED".equals(status)) {
                            toUpload.add(chunkInfo);
                        }
                    }
                }
            }

            // The counter is compared before it is incremented, so the 101st request throws, even
            // if it answered every remaining chunk.
            if (loopCounter++ == 100) {
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS,
                        "Too many materialize requests");
            }
        } while (!chunksLeft.isEmpty());

        return toUpload;
    }

    /**
     * Example: a length of 0 with chunks of 4 MiB and 1 MiB returns 5,242,880; any non-zero length
     * is returned as it is.
     */
    public long getTotalFileSize(@NonNull UploadFile file) {
        final long fileLength = file.length();
        if (fileLength == 0) {
            // without a file length, fall back to the summed size of the chunks
            return getChunksSize(file.getcDashResult().getChunkInfoList());
        }

        return fileLength;
    }

    /**
     * Adds the sizes into a long; an empty list gives 0.
     */
    public long getChunksSize(@NonNull final List<ChunkInfo> chunkInfoList) {
        long chunksTotalBytes = 0;
        for (ChunkInfo chunkInfo : chunkInfoList) {
            chunksTotalBytes += chunkInfo.size();
        }
        return chunksTotalBytes;
    }

    /**
     * Any 2xx status counts as success, for example 200 or 204 but not 304.
     */
    private boolean isStatusSuccessful(final int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    /**
     * Both 404 and 403 are treated as an expired upload URL, not as not-found or forbidden errors.
     */
    private boolean isUploadUrlExpired(final int code) {
        return code == 404 || code == 403;
    }
}
