/*
 * Progress or result event for a download; every constructor forwards its arguments unchanged to
 * ProgressEvent, so fields a constructor does not take keep their defaults. Argument order
 * differs: idInTable comes first in the two short forms but last or second in the longer ones.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event;

public class DownloadProgressEvent extends ProgressEvent {

    public DownloadProgressEvent(String idInTable, int resultCode) {
        super(idInTable, resultCode);
    }

    public DownloadProgressEvent(String idInTable, int resultCode, String filename) {
        super(idInTable, resultCode, filename);
    }

    public DownloadProgressEvent(int resultCode, String filename, long fileSize, String idInTable) {
        super(resultCode, filename, fileSize, idInTable);
    }

    public DownloadProgressEvent(int resultCode, String idInTable, String filename, long fileSize, int progress, String resourceKey) {
        super(resultCode, idInTable, filename, fileSize, progress, resourceKey);
    }

}
