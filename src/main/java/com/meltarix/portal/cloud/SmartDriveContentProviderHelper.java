/*
 * Talks to a separate Smart Drive content provider through ContentResolver queries whose inputs
 * travel as URI query parameters, not selection arguments. deleteCloudDbForAccountId sends only
 * the account id to the delete_db path. requestMetaInfo sends account id, Android account name and
 * type, context endpoint and resource id to the metainfo path, and turns the first result row into
 * a SmartDriveResourceMetaInfo or an exception. requestNewDownloadUriFromContentProvider wraps it
 * and keeps only the download URL.
 */
package com.meltarix.portal.cloud;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.restmail.SmartDriveAttachmentException;

/**
 * This class encapsulates service calls to the Smart Drive Content Provider
 * e.g. retrieve meta information for attachment handling.
 */
public abstract class SmartDriveContentProviderHelper {

    /**
     * These are the column names expected in the metainfo result cursor; a missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static final String KEY_RESULT_DOWNLOAD_URL = "key_result_download_url";
    private static final String KEY_RESULT_THUMBNAIL_URL = "key_result_thumbnail_url";
    private static final String KEY_RESULT_ERROR = "key_result_error";

    /**
     * Base URIs of the two provider paths; the helpers below add query parameters to them.
     */
    private static final String SMART_DRIVE_CONTENT_PROVIDER_URI_GET_METAINFO_ACTION = "content://de.alritor.mobile.android.mail.SmartDriveContentProvider/metainfo";
    private static final String SMART_DRIVE_CONTENT_PROVIDER_URI_DELETE_DB_ACTION = "content://de.alritor.mobile.android.mail.SmartDriveContentProvider/delete_db";

    private SmartDriveContentProviderHelper() {
    }

    /**
     * Requests deletion of the cloud db of the account with {@code accountUuid}.
     */
    public static boolean deleteCloudDbForAccountId(@NonNull ContentResolver contentResolver, String accountUuid) {
        // Success means only that the provider returned a cursor. Its rows are never read, so an
        // empty cursor still counts as success and only a null cursor counts as failure.
        boolean isSuccess = false;
        Uri uri = SmartDriveContentProviderHelper.appendAccountUuidToUri(Uri.parse(SMART_DRIVE_CONTENT_PROVIDER_URI_DELETE_DB_ACTION),
                accountUuid);
        // try-with-resources accepts a null resource and skips close for it, so a null result
        // needs no separate guard.
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    private static Uri appendAccountUuidToUri(final Uri uri,
                                              final String accountUuid) {
        final Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("key_account_id", accountUuid);
        return builder.build();
    }

    /**
     * For a resource id, determine all information necessary for an attachment creation.
     *
     * @param account    account
     * @param resourceId resource id passed to the content provider
     *
     * @return request result from content provider
     *
     * @throws SmartDriveAttachmentException if the request returns no result row or the error field is set
     */
    public static SmartDriveResourceMetaInfo requestMetaInfo(@NonNull ContentResolver contentResolver,
                                                             @NonNull Account account,
                                                             @NonNull String resourceId) throws SmartDriveAttachmentException {
        Cursor cursor;
        Uri uri =
                appendParametersToUri(Uri.parse(SMART_DRIVE_CONTENT_PROVIDER_URI_GET_METAINFO_ACTION),
                        new SmartDriveCredentials(account.getUuid(), account.getAndroidAccount(),
                                account.getMobileContextEndpoint()), resourceId);

        // Query the Smart Drive content provider for the resource's meta info
        cursor = contentResolver.query(uri, null, null, null, null);

        // A null cursor and a cursor with no rows both fall through to the UNKNOWN exception at
        // the end.
        if (cursor != null) {
            // Wrapping the cursor here closes it on every exit: the normal return, the error throw
            // and the empty-row fall-through.
            try (Cursor resultCursor = cursor) {
                if (resultCursor.moveToFirst()) {
                    String downloadUrl = resultCursor.getString(resultCursor.getColumnIndexOrThrow(KEY_RESULT_DOWNLOAD_URL));
                    String thumbnailUrl = resultCursor.getString(resultCursor.getColumnIndexOrThrow(KEY_RESULT_THUMBNAIL_URL));
                    // Both URLs are read before this check, but any non-null error value wins,
                    // even when valid URLs sit beside it, and becomes the exception's error type.
                    if (!resultCursor.isNull(resultCursor.getColumnIndexOrThrow(KEY_RESULT_ERROR))) {
                        SlimErrorType errorFromResponse =
                                SlimErrorType.fromInt(resultCursor.getInt(resultCursor.getColumnIndexOrThrow(KEY_RESULT_ERROR)));
                        throw new SmartDriveAttachmentException(errorFromResponse);
                    }

                    return new SmartDriveResourceMetaInfo(downloadUrl, thumbnailUrl);
                }
            }
        }
        throw new SmartDriveAttachmentException(SlimErrorType.UNKNOWN);
    }

    @Deprecated
    public static String requestNewDownloadUriFromContentProvider(@NonNull ContentResolver contentResolver,
                                                                  @NonNull Account account,
                                                                  @NonNull String remotePath) throws MessagingException {
        // Any SmartDriveAttachmentException from requestMetaInfo passes through unchanged; the
        // thumbnail URL is discarded.
        SmartDriveResourceMetaInfo response = SmartDriveContentProviderHelper.requestMetaInfo(contentResolver, account, remotePath);
        return response.getDownloadUrl();
    }

    private static Uri appendParametersToUri(final Uri uri,
                                             final SmartDriveCredentials smartDriveCredentials,
                                             final String resourceId) {
        final Uri.Builder builder = uri.buildUpon();
        // getAccount() must be non-null, because its name and type are sent as two separate
        // parameters. For example, uuid u1, name n and type t yield
        // ...metainfo?key_account_id=u1&key_android_account_name=n&key_android_account_type=t,
        // followed by the endpoint and resource id, each encoded by the builder.
        builder.appendQueryParameter("key_account_id", smartDriveCredentials.getAccountUuid());
        builder.appendQueryParameter("key_android_account_name",
                smartDriveCredentials.getAccount().name);
        builder.appendQueryParameter("key_android_account_type",
                smartDriveCredentials.getAccount().type);
        builder.appendQueryParameter("key_context_endpoint", smartDriveCredentials.getContextEndpoint());
        builder.appendQueryParameter("key_resource_id", resourceId);

        return builder.build();
    }
}
