/*
 * Carries a result code plus optional transfer details for one progress report; there are no
 * setters, so every value is fixed when the event is constructed.
 */
package com.meltarix.portal.android.lib.smartdrive.event;

public class ProgressEvent {

    /**
     * The only field every constructor sets; fields that a shorter constructor skips keep Java
     * defaults, null for the strings and 0 for fileSize and progress.
     */
    private final int resultCode;

    private String databaseId;

    private String filename;

    private long fileSize;

    private int progress;

    private String resourceKey;

    public ProgressEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public ProgressEvent(int resultCode, String filename) {
        this.resultCode = resultCode;
        this.filename = filename;
    }

    public ProgressEvent(int resultCode, String filename, long fileSize) {
        this.resultCode = resultCode;
        this.filename = filename;
        this.fileSize = fileSize;
    }

    /**
     * The full form, used when a report concerns a specific database entry and resource; progress
     * is stored exactly as given, with no range check.
     */
    public ProgressEvent(int resultCode, String databaseId, String filename, long fileSize, int progress, String resourceKey) {
        this.resultCode = resultCode;
        this.databaseId = databaseId;
        this.filename = filename;
        this.fileSize = fileSize;
        this.progress = progress;
        this.resourceKey = resourceKey;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public String getFilename() {
        return filename;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public String getResourceKey() {
        return resourceKey;
    }
}
