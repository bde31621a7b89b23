/*
 * Request body that streams a whole file from a BufferedInputStream in one pass, 1024 bytes at a
 * time. After each write it reports the percentage of the file sent to every listener, with
 * NotificationDecider limiting updates to one per 250 ms unless progress is 100. It is marked
 * one-shot because the stream cannot be rewound.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

class UploadRequestBody extends RequestBody {

    private static final int TRANSFER_BUFFER_SIZE = 1024;

    private final BufferedInputStream inputStream;
    private final Long fileSize;
    private final String fileName;
    private final String resKey;
    private final List<SmartDriveNotifications> smartDriveNotifications;
    private final NotificationDecider notificationDecider;
    /**
     * Reused for every read; sink.write copies only the first read bytes.
     */
    private final byte[] buffer;
    private final String dbTableId;
    private final boolean isAutoBackup;

    private long uploaded;
    private int read;

    public UploadRequestBody(BufferedInputStream inputStream, List<SmartDriveNotifications> smartDriveNotifications,
            FileUploadResource uploadResource, String dbTableId, boolean isAutoBackup) {
        this.inputStream = inputStream;
        this.smartDriveNotifications = smartDriveNotifications;
        // The declared content length comes from File.length() and is read once here, so the
        // stream must supply exactly that many bytes.
        fileSize = uploadResource.getFile().length();
        fileName = uploadResource.getFileName();
        resKey = uploadResource.getFinalResourceKey();

        this.dbTableId = dbTableId;
        this.isAutoBackup = isAutoBackup;
        uploaded = 0;
        notificationDecider = new NotificationDecider();
        read = 0;
        buffer = new byte[TRANSFER_BUFFER_SIZE];
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return fileSize;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Reads until end of stream; each chunk goes to the sink before the progress is computed.
        while ((read = inputStream.read(buffer)) != -1) {
            sink.write(buffer, 0, read);
            uploaded += read;
            // E.g. 512 of 2048 bytes sent gives 25; at 100 the decider always lets the update
            // through, so the final state is always reported.
            int progress = (int) ((uploaded / (float) fileSize) * 100);
            if (notificationDecider.shouldNotify(progress)) {
                for (SmartDriveNotifications smartDriveNotification : smartDriveNotifications) {
                    smartDriveNotification.notifyUploadProgress(progress, fileName, resKey, dbTableId, fileSize,
                            isAutoBackup);
                }
            }
        }
    }

    /**
     * Tells OkHttp not to send this body again on a retry, since the stream has already been
     * consumed.
     */
    @Override
    public boolean isOneShot() {
        return true;
    }
}
