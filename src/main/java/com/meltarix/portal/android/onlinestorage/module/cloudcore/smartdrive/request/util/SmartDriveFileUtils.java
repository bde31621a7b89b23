/*
 * Static helpers that place a resource's local file under baseDirectory/<account id>, named from
 * the resource id and the extension of its display name, plus delete and mkdir helpers that log
 * failures instead of throwing. The permanent and cache directory getters resolve to the same
 * directory, so getOfflineFile and getCacheFile return the same path for one resource. Each
 * directory getter creates the directory on demand.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceKt;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * Local files of the cloud resources: one permanent (offline) and one cache directory per account,
 * files named by resource id and extension.
 */
public class SmartDriveFileUtils {

    private SmartDriveFileUtils() {
    }

    public static String getFileName(final Resource resource) {
        // getExtension takes the text after the last dot: for a name "photo.jpg" the file is the
        // file id plus ".jpg"; a name without an extension gives a trailing dot.
        return ResourceKt.toFileId(resource.getResourceId()) + "." + FilenameUtils.getExtension(resource.getName());
    }

    /**
     * The older offline naming scheme: the display name of the resource.
     */
    public static String getDeprecatedOfflineFileName(final Resource resource) {
        return resource.getName();
    }

    public static File getOfflineFile(final File baseDirectory, final AccountId accountId, final Resource resource) {
        return new File(getUserPermanentDirectory(baseDirectory, accountId), getFileName(resource));
    }

    public static File getCacheFile(final File baseDirectory, final AccountId accountId, final Resource resource) {
        return new File(getUserCacheDirectory(baseDirectory, accountId), getFileName(resource));
    }

    public static File getUserCacheDirectory(final File baseDirectory, final AccountId accountId) {
        File directory = new File(baseDirectory, accountId.getValue());
        // A failed mkdirs is only logged, so the returned directory may not exist.
        createDirectoryIfNeeded(directory);
        return directory;
    }

    public static File getUserPermanentDirectory(final File baseDirectory, final AccountId accountId) {
        return getUserCacheDirectory(baseDirectory, accountId);
    }

    public static boolean delete(final File file) {
        // Returns false for null as well as for a failed delete.
        return file != null && file.delete();
    }

    public static void deleteIfExists(final File file) {
        if (file != null && file.exists() && !file.delete()) {
            Timber.e("Failed to delete file: %s", file);
        }
    }

    public static void deleteDirectory(final File directory) {
        try {
            // The IOException is logged, not thrown, so callers cannot tell whether the directory
            // is gone.
            FileUtils.deleteDirectory(directory);
        } catch (IOException e) {
            Timber.e(e, "Failed to delete directory: %s", directory);
        }
    }

    public static void createDirectoryIfNeeded(final File directory) {
        if (!directory.exists() && !directory.mkdirs()) {
            Timber.e("Creation of directory failed: %s", directory);
        }
    }
}
