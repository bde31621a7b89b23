/*
 * Common base for upload and download progress events: a result code that every constructor sets,
 * plus an optional row id, file name, size, progress value and resource key. Fields are set only
 * by constructors and have no setters; any a constructor does not take stay null or 0.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event;

public abstract class ProgressEvent {
    private String idInTable;
    private final int resultCode;
    private String filename;
    private long fileSize;
    private int progress;
    private String resourceKey;

    public ProgressEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Several constructors take two adjacent Strings in different orders, so swapping idInTable
     * and filename still compiles.
     */
    public ProgressEvent(String idInTable, int resultCode) {
        this.idInTable = idInTable;
        this.resultCode = resultCode;
    }

    public ProgressEvent(int resultCode, String filename) {
        this.resultCode = resultCode;
        this.filename = filename;
    }

    public ProgressEvent(String idInTable, int resultCode, String filename) {
        this.idInTable = idInTable;
        this.resultCode = resultCode;
        this.filename = filename;
    }

    /**
     * Here idInTable is the last parameter, unlike in the other constructors.
     */
    public ProgressEvent(int resultCode, String filename, long fileSize, String idInTable) {
        this.resultCode = resultCode;
        this.filename = filename;
        this.fileSize = fileSize;
        this.idInTable = idInTable;
    }

    public ProgressEvent(int resultCode, String idInTable, String filename, long fileSize, int progress, String resourceKey) {
        this.resultCode = resultCode;
        this.idInTable = idInTable;
        this.filename = filename;
        this.fileSize = fileSize;
        this.progress = progress;
        this.resourceKey = resourceKey;
    }


    public int getResultCode() {
        return resultCode;
    }

    public String getIdInTable() {
        return idInTable;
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
