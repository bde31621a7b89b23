/*
 * Progress or result event for an upload; each constructor forwards its arguments unchanged to
 * ProgressEvent. Unlike the download event it can be built from a result code alone, or without a
 * row id.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event;

public class UploadProgressEvent extends ProgressEvent {
    public UploadProgressEvent(int resultCode) {
        super(resultCode);
    }

    public UploadProgressEvent(int resultCode, String filename) {
        super(resultCode, filename);
    }

    public UploadProgressEvent(int resultCode, String filename, long fileSize, String idInTable) {
        super(resultCode, filename, fileSize, idInTable);
    }

    public UploadProgressEvent(int resultCode, String idInTable, String filename, long fileSize, int progress, String resourceKey) {
        super(resultCode, idInTable, filename, fileSize, progress, resourceKey);
    }
}
