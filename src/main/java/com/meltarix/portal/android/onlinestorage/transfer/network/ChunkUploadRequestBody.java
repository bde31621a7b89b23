/*
 * Request body that sends a single chunk, described by ChunkInfo's offset and size, by reading it
 * from a shared RandomAccessFile. Progress is reported against the whole file's length, starting
 * from the percentage that earlier chunks already covered, and NotificationDecider throttles the
 * updates.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.ChunkInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Streams one chunk of a file from a RandomAccessFile, reporting progress on top of earlier chunks.
 */
class ChunkUploadRequestBody extends RequestBody {

    /**
     * Largest read per loop; the last read of a chunk uses a smaller buffer so that it stops at
     * the chunk's end.
     */
    static final int TRANSFER_BUFFER_SIZE = 1024;

    private final ChunkInfo chunkInfo;
    private final Long fileSize;
    private final String resKey;
    private final String fileName;
    private final RandomAccessFile randomAccessFile;
    private final List<SmartDriveNotifications> smartDriveNotifications;
    private final NotificationDecider notificationDecider;
    private final String dbTableId;
    private final boolean isAutoBackup;

    /**
     * Whole-file percentage already reached before this chunk, added to this chunk's share.
     */
    private final int fileProgress;
    private long uploaded;
    private int read;
    private byte[] buffer;

    public ChunkUploadRequestBody(ChunkInfo chunkInfo, RandomAccessFile randomAccessFile, int fileProgress, List<SmartDriveNotifications> smartDriveNotifications, FileUploadResource uploadResource, String dbTableId, boolean isAutoBackup) {
        this.chunkInfo = chunkInfo;
        this.randomAccessFile = randomAccessFile;
        // Length of the whole file, not of the chunk, so progress percentages relate to the full
        // upload.
        fileSize = uploadResource.getFile().length();
        resKey = uploadResource.getFinalResourceKey();
        fileName = uploadResource.getFileName();
        this.fileProgress = fileProgress;
        this.smartDriveNotifications = smartDriveNotifications;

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
        // Matches the byte count writeTo sends only if the file still holds the full chunk from
        // its offset.
        return chunkInfo.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Every write starts again at the chunk's offset, so a retried request sends the same
        // bytes.
        randomAccessFile.seek(chunkInfo.offset());
        uploaded = 0;
        // A previous write may have shrunk the buffer to the chunk's tail, so it is restored to
        // full size.
        buffer = new byte[TRANSFER_BUFFER_SIZE];
        while((read = randomAccessFile.read(buffer)) > 0) {
            sink.write(buffer, 0, read);
            uploaded += read;
            // E.g. fileProgress 40, 512 bytes sent, file of 2048 bytes: 40 + 25 = 65.
            int progress = fileProgress + (int) ((uploaded / (float) fileSize) * 100);
            if (notificationDecider.shouldNotify(progress)) {
                for (SmartDriveNotifications smartDriveNotification : smartDriveNotifications) {
                    smartDriveNotification.notifyUploadProgress(progress, fileName, resKey, dbTableId, fileSize, isAutoBackup);
                }
            }
            // This local shadows the field and holds the bytes still left in the chunk. E.g. a
            // 2500-byte chunk reads 1024, 1024, then the buffer shrinks to 452, and the loop ends
            // after that read.
            long read = Math.max(chunkInfo.size() - uploaded, 0);
            if(read == 0 || buffer.length < TRANSFER_BUFFER_SIZE) {
                break;
            } else if (TRANSFER_BUFFER_SIZE > read) {
                buffer = new byte[(int)read];
            }
        }
    }
}
