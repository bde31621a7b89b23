package com.meltarix.portal.android.lib.smartdrive.utils;

/**
 * Interface for managing notifications through the app.
 */
public interface SmartDriveNotifications {

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_START = 1;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_PROGRESS = 2;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_SUCCESS = 3;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_CACHE_HIT = 5;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_CANCELED = 6;

    /**
     * id for canceling notifications. Must be unique in system knowledge base.
     */
    int CODE_DOWNLOAD_ERROR = 7;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_UPLOAD_START = 10;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_UPLOAD_PROGRESS = 11;

    /**
     * id for showing notifications. Must be unique in system knowledge base.
     */
    int CODE_UPLOAD_SUCCESS = 12;

    /**
     * id for canceling notifications. Must be unique in system knowledge base.
     */
    int CODE_UPLOAD_CANCELED = 14;

    /**
     * Tag for extra data with target file.
     */
    String EXTRA_DOWNLOAD_TARGET_FILE = "extra_target_file";


    /**
     * These are intent extra keys. They must stay stable because senders and receivers look the
     * values up by these exact strings.
     */
    String EXTRA_TRANSFER_PARENT = "extra_parent_resource_key";
    String EXTRA_SELECTABLE_ITEM = "extra_selectable_item";
    String EXTRA_TRANSFER_ACCOUNT_ID = "extra_account_id";
    String EXTRA_TRANSFER_USE_THUMBNAIL = "extra_use_thumbnail";

    /**
     * Per the constants above, each notification type uses its own fixed id, so a new notification
     * replaces the previous one of the same kind.
     */
    void notifyDownloadStart(long contentLength, String name);

    void notifyDownloadProgress(int progress, String name, String targetFile, long contentLength, String source);

    void notifyDownloadSuccess();

    void notifyUploadProgress(int progress, String absolutePath, String parentKey, String displayName,
            long contentLength, boolean useThumbnail);

    void notifyUploadStart(long sizeInBytes, String displayableName);

    void notifyUploadSuccess();

    void notifyDownloadCacheHit();

    void notifyDownloadError(String extraTargetFile);

    void notifyDownloadCancelled(String extraTargetFile);

    void notifyUploadCancelled(String extraTargetFile);
}
