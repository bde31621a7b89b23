/*
 * Declares the callbacks through which download and upload lifecycle events are reported, plus
 * integer event codes and string keys for extras.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

public interface SmartDriveNotifications {

    /**
     * Download codes take values 1 to 7 and upload codes 10 to 14; 4, 8, 9 and 13 are not assigned
     * here, so any new code must avoid the values already taken.
     */
    int CODE_DOWNLOAD_START = 1;
    int CODE_DOWNLOAD_PROGRESS = 2;
    int CODE_DOWNLOAD_SUCCESS = 3;
    int CODE_DOWNLOAD_CACHE_HIT = 5;
    int CODE_DOWNLOAD_CANCELED = 6;
    int CODE_DOWNLOAD_ERROR = 7;
    int CODE_UPLOAD_START = 10;
    int CODE_UPLOAD_PROGRESS = 11;
    int CODE_UPLOAD_SUCCESS = 12;
    int CODE_UPLOAD_CANCELED = 14;

    /**
     * Readers look extras up by these exact strings, so changing a value breaks lookups that use
     * the old one.
     */
    String EXTRA_TRANSFER_ACCOUNT_ID = "extra_account_id";
    String EXTRA_TRANSFER_PARENT = "extra_parent_resource_key";
    String EXTRA_TRANSFER_USE_THUMBNAIL = "extra_use_thumbnail";
    String EXTRA_DOWNLOAD_TARGET_FILE = "extra_target_file";
    String EXTRA_SELECTABLE_ITEM = "extra_selectable_item";

    /**
     * Progress carries a whole percentage together with the total byte count, while start events
     * carry only the total.
     */
    void notifyDownloadProgress(String resourceKey, int totalPercent, String title, String parent, long totalBytes);

    void notifyDownloadStart(String resourceKey, long totalBytes, String title);

    void notifyDownloadSuccess(String resourceKey);

    void notifyDownloadCacheHit(String resourceKey);

    void notifyUploadStart(long totalBytes, String resourceKey, String title);

    void notifyUploadProgress(int totalPercentage, String resourceKey, String title, String parent, long totalUploadBytes, boolean isUploadStart);

    void notifyUploadSuccess();

    void notifyUploadCancelled(String resourceKey);

    void notifyDownloadError(String resourceKey, String title);

    void notifyDownloadCancelled(String resourceKey, String title);

}
