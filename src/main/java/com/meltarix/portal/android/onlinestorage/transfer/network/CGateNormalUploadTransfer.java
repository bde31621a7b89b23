/*
 * Uploads a local file in a single POST whose body streams the file through UploadRequestBody,
 * which also receives the notification listeners. The interface-level upload wraps the resource
 * and the file into a FileUploadResource. The second upload validates it, opens the file, builds a
 * URL carrying size and checksum parameters, and runs the call after registering it with the
 * TransferCanceller. Failures become SmartDriveException: a missing file, HTTP 401 or 403, other
 * HTTP errors, IOExceptions through the inherited handler, and anything else as UNKNOWN. The input
 * stream is closed in every case.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CGateNormalUploadTransfer extends CGateUploadTransfer {

    public CGateNormalUploadTransfer(String url, boolean isAutoBackup) throws SmartDriveException {
        super(url, isAutoBackup);
    }

    @Override
    public void upload(@NonNull final UploadResource resource,
                       @NonNull final UploadFile uploadItem,
                       @Nullable final String dbTableId,
                       @NonNull final TransferCanceller transferCanceller,
                       @NonNull final List<SmartDriveNotifications> notifications) throws SmartDriveException {
        // The overload below takes its arguments in a different order: the canceller comes before
        // dbTableId.
        upload(new FileUploadResource(resource, uploadItem), transferCanceller, dbTableId, notifications);
    }

    public void upload(@NonNull final FileUploadResource fileUploadResource,
                @NonNull final TransferCanceller transferCanceller,
                @Nullable final String dbTableId,
                @NonNull final List<SmartDriveNotifications> notifications) throws SmartDriveException {
        // Runs before the file is opened, so no stream or request exists while validation happens.
        validateUploadResource(fileUploadResource);
        BufferedInputStream inputStream = null;
        try {
            final UploadFile uploadFile = fileUploadResource.getFile();
            inputStream = new BufferedInputStream(new FileInputStream(uploadFile));
            executeUpload(
                new UploadRequestBody(
                    inputStream,
                    notifications,
                    fileUploadResource,
                    dbTableId,
                    isAutoBackup),
                buildUploadUri(fileUploadResource),
                transferCanceller);
            // Success is announced only after executeUpload returns, which requires a 2xx
            // response.
            for (SmartDriveNotifications notification : notifications) {
                notification.notifyUploadSuccess();
            }
        } catch (final FileNotFoundException e) {
            // Caught before IOException, so a file that cannot be opened becomes
            // GENERAL_DATA_INCONSISTENT rather than going to rethrowIoException.
            throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, e);
        } catch (final IOException e) {
            // Other IOExceptions, including those raised while the body streams, go to the
            // inherited handler together with the canceller, the resource and the listeners.
            rethrowIoException(transferCanceller, fileUploadResource, notifications, e);
        } catch (final SmartDriveException e) {
            throw e;
        } catch (final Exception e) { //NOSONAR
            throw new SmartDriveException(ErrorType.UNKNOWN, e);
        } finally {
            Io.closeQuietly(inputStream);
        }
    }

    /**
     * Appends with &, so the upload URI must already contain a query string. Example: ...?a=1 with
     * a 2048-byte file becomes ...?a=1&x_size=2048&x_cdash64= followed by the file's CDash64
     * value.
     */
    private String buildUploadUri(final FileUploadResource fileUploadResource) {
        final UploadFile uploadFile = fileUploadResource.getFile();
        return fileUploadResource.getUploadUri()
                + "&x_size=" + uploadFile.length()
                + "&x_cdash64=" + uploadFile.getcDashResult().getCDash64();
    }

    private void executeUpload(final RequestBody body, final String uploadUri, TransferCanceller transferCanceller) throws
            IOException, SmartDriveException {
        Response response = null;
        try {
            final Request request = new Request.Builder().url(uploadUri)
                    .post(body)
                    .addHeader("X-UI-API-KEY", restfsApiKey)
                    .addHeader("Accept", "application/json")
                    .build();
            final Call call = okHttpClient.newCall(request);
            // Registered before the blocking execute, so a cancel issued during the upload can
            // reach this call.
            transferCanceller.setUploadCall(call);
            response = call.execute();
            if (!response.isSuccessful()) {
                // 401 and 403 both map to GENERAL_EXPIRED_UPLOAD_URL; every other error status is
                // built from the response.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw new SmartDriveException(ErrorType.GENERAL_EXPIRED_UPLOAD_URL);
                } else {
                    throw SmartDriveException.createFromOkHttpResponse(response);
                }
            }
        } finally {
            // response is still null when building or executing the call threw, so there is no
            // body to close.
            if (response != null) {
                Io.closeQuietly(response.body());
            }
        }
    }
}
