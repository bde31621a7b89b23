/*
 * Static helpers that lay out and clean the module's on-disk storage and hand stored resources to
 * other apps. Paths are built from the Directories returned by getDirectories, combined with
 * per-account cache and permanent folders from SmartDriveFileUtils. Several directory helpers
 * create their folder on demand and only log when creation fails. A second group builds a content
 * URI for a resource under this app's package authority, wraps it in VIEW, SEND or result intents
 * that grant read access, and asks the PackageManager whether any activity can handle them. The
 * rest formats storage sizes for display.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import timber.log.Timber;

public class FileUtils {

    /**
     * The folder names here are appended to a directory path as plain strings, so each carries its
     * own leading slash; RESOURCE_TEMPORARY_LOCATION is instead passed to File as a child name.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    private static final String PHOTO_UPLOAD_LOCATION_FORMAT = "/photoupload";
    @SuppressWarnings("PMD.FieldNamingConventions")
    private static final String RESOURCE_TEMPORARY_LOCATION = "resourceTemp/";
    @SuppressWarnings({"PMD.FieldNamingConventions", "PMD.AvoidStringBufferField"})
    private static final String RESOURCE_UPLOAD_LOCATION = "/resourceUpload/";
    @SuppressWarnings("PMD.FieldNamingConventions")
    private static final String RESOURCE_LOCATION = "/resource/";
    @SuppressWarnings("PMD.FieldNamingConventions")
    private static final String OOV_PREVIEWS = "/OOVPreviews";
    @SuppressWarnings("PMD.FieldNamingConventions")
    private static final String DOCUMENT_SCAN_CACHE = "/documentscan";

    /**
     * Source-only annotation restricting int unit parameters to the five constants below; each
     * constant is both an index into the unit names and the power of 1024 for that unit.
     */
    @Deprecated
    @IntDef({
            UNIT_B,
            UNIT_KB,
            UNIT_MB,
            UNIT_GB,
            UNIT_TB
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }

    public static final int UNIT_B = 0;
    public static final int UNIT_KB = 1;
    public static final int UNIT_MB = 2;
    public static final int UNIT_GB = 3;
    public static final int UNIT_TB = 4;

    /**
     * Private, so the class is only used through its static methods.
     */
    @SuppressWarnings("PMD.UnnecessaryConstructor")
    private FileUtils() {
    }

    /**
     * Each value gets its own unit from unitFrom, so the remaining and maximum figures can be
     * shown in different units.
     */
    public static String formatSpaceLeft(final Context context, final long spaceLeft, final long spaceMax) {
        String formattedSpaceAvailable = DigitalStorageFormatter.format(
                spaceLeft,
                DigitalStorageFormatter.unitFrom(spaceLeft),
                1
        );
        String formattedSpaceMax = DigitalStorageFormatter.format(
                spaceMax,
                DigitalStorageFormatter.unitFrom(spaceMax),
                1
        );

        Object[] thingsToBeInserted = new Object[]{formattedSpaceAvailable, formattedSpaceMax};
        // The string resource receives the formatted remaining space as its first argument and the
        // maximum as its second.
        return context.getResources().getString(R.string.cloud_account_info_storage_left, thingsToBeInserted);
    }

    /**
     * Returns the most recently modified regular file in the photo upload folder, or null when the
     * folder has no files or cannot be listed.
     */
    public static Uri getLatestPhotoUploadFileUri() {
        File latestFile = null;
        // listFiles yields null when the path is not a directory or an I/O error occurs; the
        // filter leaves out subdirectories.
        File[] cameraImages = getPhotoUploadDir().listFiles(File::isFile);

        if (cameraImages != null) {
            // Starting below any real timestamp means the first file is taken even if lastModified
            // reports 0; the strict comparison keeps the earlier-listed file on ties.
            long lastModifiedTime = Long.MIN_VALUE;
            for (final File file : cameraImages) {
                if (file.lastModified() > lastModifiedTime) {
                    lastModifiedTime = file.lastModified();
                    latestFile = file;
                }
            }
        }

        if (latestFile != null) {
            return Uri.fromFile(latestFile);
        } else {
            return null;
        }
    }

    /**
     * The name uses the device's default time zone and a 24-hour clock ("HH"), so shots taken
     * twelve hours apart get different names.
     */
    public static File createPhotoUploadFile(final long timeStamp) throws IOException {
        // The pattern gives names of the form img_DD_MM_YYYY_HHMMSS.jpg, so timestamps within the
        // same second share a name.
        Instant instant = Instant.ofEpochMilli(timeStamp);
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        String format = localDateTime.format(DateTimeFormatter.ofPattern("dd_MM_yyyy_HHmmss"));
        String imageFileName = "img_" + format;
        File photo = new File(getPhotoUploadDir(), imageFileName + ".jpg");
        // createNewFile returns false when the file already exists; that existing file is then
        // returned as is, so two calls in the same second get the same file.
        if (!photo.createNewFile()) {
            Timber.w("Failed to create photo file: %s", photo);
        }
        return photo;
    }

    /**
     * Deletes only the direct entries of the folder and ignores each delete result; a non-empty
     * subdirectory remains, because File.delete removes only files and empty directories.
     */
    public static void cleanPhotoUploadDir() {
        File photoUploadDir = getPhotoUploadDir();
        if (photoUploadDir.exists()) {
            File[] files = photoUploadDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if ((file != null) && (file.exists())) {
                        file.delete();
                    }
                }
            }
        }
    }

    @NonNull
    private static File getPhotoUploadDir() {
        // mkdirs also creates missing parent folders, unlike the mkdir used by the other directory
        // helpers.
        File photoUploadDir = new File(getDirectories().getModuleCacheDir() + PHOTO_UPLOAD_LOCATION_FORMAT);
        if (!photoUploadDir.mkdirs()) {
            Timber.w("Failed to create directory: %s", photoUploadDir);
        }
        return photoUploadDir;
    }

    /**
     * Moves the file into the document scan folder under the new name; if the rename fails, the
     * original File is returned unchanged, so callers must use the returned object.
     */
    public static File renamePdfFile(final File file, final String filename) {
        File destFile = new File(getDocumentScanDir(), filename);
        if (file.renameTo(destFile)) {
            // File.delete removes a directory only when it is empty, so the old parent folder goes
            // away only if the moved file was its last entry.
            file.getParentFile().delete();
            return destFile;
        } else {
            return file;
        }
    }

    /**
     * Preview files sit in their own folder instead of the module cache root, with the path chosen
     * by account and resource through SmartDriveFileUtils.
     */
    public static File getOOVPreviewCacheFile(final AccountId accountId, final Resource resource) {
        return SmartDriveFileUtils.getCacheFile(getOOVPreviewCacheDir(), accountId, resource);
    }

    public static File getOOVPreviewCacheDir() {
        File previewDir = new File(getDirectories().getModuleCacheDir() + OOV_PREVIEWS);
        // mkdir creates only the last path segment, so the module cache directory must already
        // exist for this folder to be made.
        if (!previewDir.mkdir()) {
            Timber.w("Failed to create directory: %s", previewDir);
        }
        return previewDir;
    }

    @NonNull
    private static File getDocumentScanDir() {
        File photoUploadDir = new File(
                getDirectories().getModuleCacheDir() + DOCUMENT_SCAN_CACHE);
        if (!photoUploadDir.mkdir()) {
            Timber.w("Failed to create directory: %s", photoUploadDir);
        }
        return photoUploadDir;
    }

    /**
     * The same single-level cleanup as cleanPhotoUploadDir, applied to the document scan folder.
     */
    public static void cleanDocumentScanDir() {
        File documentScanCacheDir = getDocumentScanDir();
        if (documentScanCacheDir.exists()) {
            File[] files = documentScanCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if ((file != null) && (file.exists())) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Example: fileName "report" and fileType "pdf" give temp_report.pdf inside the account's
     * resourceUpload/resourceTemp folder, which is created if absent.
     */
    public static File getCacheUploadFile(final AccountId accountId, final String fileName, final String fileType) {
        File cacheDirectory = getCacheUploadTemporaryCacheDirectory(accountId);
        return new File(cacheDirectory, "temp_" + fileName + "." + fileType);
    }

    public static File getCacheUploadTemporaryCacheDirectory(final AccountId accountId) {
        // The parent is created first through getUploadResourceCacheDirectory, so the mkdir here
        // only has to add one level.
        File file = new File(getUploadResourceCacheDirectory(accountId), RESOURCE_TEMPORARY_LOCATION);
        if (!file.exists()) {
            if (!file.mkdir()) {
                Timber.w("Failed to create directory: %s", file);
            }
        }
        return file;
    }

    private static File getUploadResourceCacheDirectory(final AccountId accountId) {
        File uploadResourceCacheDirectory = new File(SmartDriveFileUtils.getUserCacheDirectory(
                getDirectories().getModuleCacheDir(), accountId)
                + RESOURCE_UPLOAD_LOCATION);
        // A plain file on the folder path would make mkdir fail, so it is removed before the
        // folder is created.
        if (uploadResourceCacheDirectory.isFile()) {
            Timber.w("uploadResourceCacheDirectory is a file. That should never happen.");
            SmartDriveFileUtils.deleteIfExists(uploadResourceCacheDirectory);
        }
        if (!uploadResourceCacheDirectory.exists()) {
            if (!uploadResourceCacheDirectory.mkdir()) {
                Timber.w("Failed to create directory: %s", uploadResourceCacheDirectory);
            }
        }
        return uploadResourceCacheDirectory;
    }

    /**
     * Unlike the upload folders, this path is only built, not created, so it may not exist yet.
     */
    public static File getResourceCacheDirectory(final AccountId accountId) {
        File userCacheDirectory = SmartDriveFileUtils.getUserCacheDirectory(getDirectories().getModuleCacheDir(),
                accountId);
        return new File(userCacheDirectory + RESOURCE_LOCATION);
    }

    /**
     * Same layout as getResourceCacheDirectory, but rooted in the module files directory.
     */
    public static File getResourcePermanentDirectory(final AccountId accountId) {
        File userPermanentDirectory = SmartDriveFileUtils.getUserPermanentDirectory(
                getDirectories().getModuleFilesDir(), accountId);
        return new File(userPermanentDirectory + RESOURCE_LOCATION);
    }

    /**
     * Resolves the same path as getCacheFile and removes that file if present.
     */
    public static void deleteCachedFiles(final AccountId accountId, final Resource resource) {
        SmartDriveFileUtils.deleteIfExists(
                SmartDriveFileUtils.getCacheFile(getDirectories().getModuleCacheDir(), accountId, resource));
    }

    /**
     * Only files under this account's upload cache folder are removed; any other source file is
     * left alone.
     */
    public static void deleteFileIfItsTemporaryUpload(final AccountId accountId, final File sourceFile) {
        if (isTemporaryUpload(accountId, sourceFile)) {
            SmartDriveFileUtils.deleteIfExists(sourceFile);
        }
    }

    private static boolean isSchemeFile(final Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    /**
     * Compares path strings by prefix, so files in nested folders such as resourceTemp also count,
     * while a relative parent path never matches the absolute upload path; the check creates the
     * upload folder as a side effect.
     */
    private static boolean isTemporaryUpload(final AccountId accountId, final File sourceFile) {
        return sourceFile != null && sourceFile.getParent() != null
                && sourceFile.getParent().startsWith(getUploadResourceCacheDirectory(accountId).getAbsolutePath());
    }

    public static boolean isTemporaryUpload(final AccountId accountId, final Uri uri) {
        // Only file: URIs can be temporary uploads; content: and other schemes return false
        // without touching the disk.
        if (uri != null && uri.getPath() != null && isSchemeFile(uri)) {
            File file = new File(uri.getPath());
            return isTemporaryUpload(accountId, file);
        }
        return false;
    }

    /**
     * Each deletion is attempted separately, so a failed cache deletion does not skip the
     * permanent directory.
     */
    public static void deleteAllFiles(final AccountId accountId) {
        // Only the resource subfolders are removed here, not the whole per-account folders that
        // deleteCacheDirectory and deleteFilesDirectory clear.
        File cacheDirectory = getResourceCacheDirectory(accountId);
        File filesDirectory = getResourcePermanentDirectory(accountId);

        try {
            deleteDirectory(cacheDirectory);
        } catch (IOException errorToReport) {
            Timber.e(errorToReport, "Error during deleting all files");
        }
        try {
            deleteDirectory(filesDirectory);

        } catch (IOException errorToReport) {
            Timber.e(errorToReport, "Error during deleting all files");
        }
    }

    /**
     * Removes the entire per-account cache folder; a failure is reported through CrashInfo instead
     * of only being logged.
     */
    public static void deleteCacheDirectory(final AccountId accountId) {
        File userCacheDirectory =
                SmartDriveFileUtils.getUserCacheDirectory(getDirectories().getModuleCacheDir(), accountId);

        try {
            deleteDirectory(userCacheDirectory);

        } catch (IOException ex) {
            CrashInfo.submitHandledCrash(ex, "error while deleting user cache directory");
        }
    }

    /**
     * The permanent-storage counterpart of deleteCacheDirectory, with the same failure reporting.
     */
    public static void deleteFilesDirectory(final AccountId accountId) {
        File userFilesDirectory =
                SmartDriveFileUtils.getUserPermanentDirectory(getDirectories().getModuleFilesDir(), accountId);

        try {
            deleteDirectory(userFilesDirectory);

        } catch (IOException ex) {
            CrashInfo.submitHandledCrash(ex, "error while deleting user files directory");
        }
    }

    /**
     * All folder deletions in this class go through this one call to SmartDriveFileUtils.
     */
    private static void deleteDirectory(final File cacheDirectory) throws IOException {
        SmartDriveFileUtils.deleteDirectory(cacheDirectory);
    }

    /**
     * Returns a File object if Resource is already cached. Otherwise null.
     *
     * @param resource Resource to get File for.
     * @return File object representing the resource.
     */
    public static File getFileForUri(final AccountId accountId, final Resource resource) {
        File file = getCacheFile(accountId, resource);

        // A zero-length file counts as not cached, so an empty or not yet written cache file also
        // yields null.
        if (file.exists() && file.length() > 0) {
            return file;
        } else {
            return null;
        }
    }

    public static File getCacheFile(final AccountId accountId, final Resource originalResource) {
        return SmartDriveFileUtils.getCacheFile(getDirectories().getModuleCacheDir(), accountId, originalResource);
    }

    /**
     * Same existence and non-empty check as getFileForUri, but against the documents-provider
     * cache folder.
     */
    public static File getCachedFileForRes(final AccountId accountId, final Resource resource) {
        File file = createCacheFileForDocumentsProvider(accountId, resource);

        if (file.exists() && file.length() > 0) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Only builds the path; the file itself is not created, although getDocumentsProviderCacheDir
     * creates the folder.
     */
    public static File createCacheFileForDocumentsProvider(final AccountId accountId, final Resource resource) {
        return new File(getDocumentsProviderCacheDir(accountId), SmartDriveFileUtils.getFileName(resource));
    }

    private static File getDocumentsProviderCacheDir(final AccountId accountId) {
        File userCacheDirectory =
                SmartDriveFileUtils.getUserCacheDirectory(getDirectories().getModuleCacheDir(), accountId);
        File docProviderCacheDir = new File(userCacheDirectory + "/docProvider");
        if (!docProviderCacheDir.mkdir()) {
            Timber.w("Failed to create directory: %s", docProviderCacheDir);
        }
        return docProviderCacheDir;
    }

    /**
     * Call in background!
     */
    public static void cleanupCacheForDocumentsProvider(final AccountId accountId) {
        // Resolving the folder creates it if it is missing, just before it is deleted.
        File docProviderCacheDir = getDocumentsProviderCacheDir(accountId);
        try {
            deleteDirectory(docProviderCacheDir);
        } catch (IOException errorToReport) {
            Timber.w(errorToReport, "Failed to delete DocumentsProvider's cache directory: %s", docProviderCacheDir);
        }
    }

    /**
     * Looked up from the application component on each call, so that component must be initialised
     * before any path helper here runs.
     */
    public static Directories getDirectories() {
        return ComponentProvider.getApplicationComponent().getDirectories();
    }

    @Deprecated
    public static int getSizeUnitOrdinal(final double fileSize, final int maxUnitOrdinal) {
        final double scaleFactor = 1024d;
        // Logarithm base 1024, truncated and clamped to UNIT_B..maxUnitOrdinal. Example: 5,000,000
        // gives about 2.22, so UNIT_MB; 0 gives negative infinity, which casts to
        // Integer.MIN_VALUE and clamps to UNIT_B.
        final double log10 = Math.log10(fileSize) / Math.log10(scaleFactor);
        return Math.max(UNIT_B, Math.min((int) log10, maxUnitOrdinal));
    }

    @Deprecated
    public static String unitOrdinalToString(@Unit final int unitOrdinal) {
        String[] unitStrings = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Any value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return unitStrings[unitOrdinal];
    }

    @Deprecated
    public static int normalizeForUnit(final double fileSize, @Unit final int unitOrdinal) {
        // Truncates toward zero: 5,000,000 bytes at UNIT_MB is about 4.77 and is returned as 4.
        return (int) (fileSize / Math.pow(1024, unitOrdinal));
    }

    /**
     * Chooses the unit from the size itself, the same way formatSpaceLeft formats each of its
     * values.
     */
    public static String getDisplaySize(final long rawSize) {
        return DigitalStorageFormatter.format(rawSize, DigitalStorageFormatter.unitFrom(rawSize), 1);
    }

    /**
     * Opens the given file with an app chosen by the user, or shows a toast if no app can handle it.
     *
     * @param activity A non null activity context. It's used to open the dialog.
     * @param accountId The {@link AccountId} where the file is located.
     * @param resourceToOpen The resource description of the file which needs to be opened.
     */
    @Deprecated
    public static void open(final Activity activity, final AccountId accountId, final Resource resourceToOpen) {
        final Intent intent =
                createIntentForOpeningFile(buildContentUriForResource(activity, accountId, resourceToOpen));

        // This is the same activity query that canDeviceOpenResource performs on an identical
        // intent.
        if (canHandleIntent(activity, intent)) {
            activity.startActivity(Intent.createChooser(intent, null));
        } else {
            final int duration = Toast.LENGTH_SHORT;
            StyledToast.make(activity, R.string.cloud_error_open_file_unsupported_by_system, duration).show();
        }
    }

    public static boolean canDeviceOpenResource(
            final Context context,
            final AccountId accountId,
            final Resource resourceToOpen
    ) {
        final Intent intent =
                createIntentForOpeningFile(buildContentUriForResource(context, accountId, resourceToOpen));
        return canHandleIntent(context, intent);
    }

    public static void openResource(
            final Activity activity,
            final AccountId accountId,
            final Resource resourceToOpen
    ) {
        final Intent intent =
                createIntentForOpeningFile(buildContentUriForResource(activity, accountId, resourceToOpen));
        // Unlike open, no handler check is made before the chooser starts; canDeviceOpenResource
        // can run that check beforehand.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static Uri buildContentUriForResource(
            final Context context,
            final AccountId accountId,
            final Resource resourceToOpen
    ) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getPackageName())
                .appendPath(accountId.toString())
                .appendQueryParameter("resourceURI",
                        resourceToOpen.getResourceId())
                .appendQueryParameter("name",
                        resourceToOpen.getName())
                .appendQueryParameter("mimetype",
                        resourceToOpen.getMimeType())
                .appendQueryParameter("contentETag",
                        resourceToOpen.getETag())
                .build();
    }

    private static Intent createIntentForOpeningFile(final Uri fileUri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving app read the content URI without holding its own permission on the
        // provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setDataAndNormalize lowercases the scheme and clears any type, so intent resolution asks
        // the content provider for the MIME type.
        intent.setDataAndNormalize(fileUri);

        return intent;
    }

    /**
     * This method checks if the given MIME type can be handled by some installed app on the system.
     * If not, a MIME type guessed from the file name is returned.
     *
     * @param context Context used to query the installed apps.
     * @return the given MIME type if it can be handled, otherwise the one guessed from the file name.
     */
    public static String tryGettingSystemSupportedMimeType(
            final Context context,
            final String givenMimeType,
            final String fileName
    ) {
        String mimeType;
        if (canHandleMimeType(context, givenMimeType)) {
            mimeType = givenMimeType;

        } else {
            // The guessed type is returned even when no installed app handles it either.
            mimeType = MimeUtils.guessContentTypeFromName(fileName);
        }

        return mimeType;
    }

    /**
     * This method checks if the given MIME type can be handled by some installed app on the system.
     *
     * @param context Context to handle.
     * @param mimeType Mimetype supposed to be handeled.
     * @return true if it can be handeled false if not.
     */
    public static boolean canHandleMimeType(final Context context, final String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path is never opened; activity matching here looks only at the file scheme and the
        // MIME type.
        intent.setDataAndType(Uri.parse("file://dummy/path/file"), mimeType);
        return canHandleIntent(context, intent);
    }

    private static boolean canHandleIntent(final Context context, final Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 means activities without CATEGORY_DEFAULT are matched too.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        return !queryIntentActivities.isEmpty();
    }

    public static void returnFile(
            final Activity activity,
            final AccountId accountId,
            final Resource resourceToReturn
    ) {
        final Intent intent = new Intent();

        final Uri uri = buildContentUriForResource(activity, accountId, resourceToReturn);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The type comes from ContentResolver.getType on this app's own URI, so the provider
        // serving it decides the MIME type.
        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));

        // Activity result is propagated to the app that has called this app via startActivityForResult.
        // see contentProvider for implementation.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void exportFile(
            final Activity activity,
            final AccountId accountId,
            final Resource resourceToExport
    ) {
        final Intent intent = new Intent(Intent.ACTION_SEND);

        final Uri uri = buildContentUriForResource(activity, accountId, resourceToExport);
        intent.setType(activity.getContentResolver().getType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // If no app accepts the share intent, the method returns without any feedback.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            final CharSequence title = activity.getResources().getString(R.string.cloud_share_dialog_title);
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    /**
     * Checks whether this process itself holds a read grant for the URI, using its own pid and
     * uid.
     */
    public static boolean hasPermissionToReadUri(final Context context, final Uri uri) {
        return context.checkUriPermission(
                uri,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
