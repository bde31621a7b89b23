/*
 * Turns an ErrorType into a user-facing message and supplies an intent that opens the system Wi-Fi
 * settings. Messages come from a fixed map of error types to string resource ids, built once when
 * the class loads. Any type not in the map falls back to the generic HTTP error message.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;

import java.util.HashMap;
import java.util.Map;

public class ErrorHelper {

    /**
     * Filled once by initErrorMap when the class is initialised, and only read after that.
     */
    private static final Map<ErrorType, Integer> errorMap = initErrorMap();

    private ErrorHelper() {
    }

    @NonNull
    public static String getErrorMessage(@NonNull Context context, @NonNull ErrorType errorType) {
        // A type with no put line in initErrorMap yields null here, which sends the lookup on to
        // the generic message.
        Integer errorMessageResId = errorMap.get(errorType);
        if (errorMessageResId != null) {
            return context.getString(errorMessageResId);
        }

        return context.getString(R.string.error_http_generic);
    }

    /**
     * Several types share one message: DATA_INCONSISTENT, HTTP_NOT_FOUND and HTTP_CONFLICT all map
     * to the sync error, and RECOVERABLE_HTTP_EXCEPTION and SERVICE_UNAVAILABLE both map to the
     * service-unavailable text. Supporting a new type takes one more put, and a second put for the
     * same key replaces the first.
     */
    private static Map<ErrorType, Integer> initErrorMap() {
        Map<ErrorType, Integer> errorMap = new HashMap<>();
        errorMap.put(ErrorType.FILENAME_TOO_LONG, R.string.error_filename_too_long);
        errorMap.put(ErrorType.NAME_NOT_VALID, R.string.error_invalid_filename);
        errorMap.put(ErrorType.FILE_NAME_CONFLICT, R.string.error_filename_conflict);
        errorMap.put(ErrorType.NOT_ENOUGH_DISK_SPACE, R.string.error_disk_full);
        errorMap.put(ErrorType.ROAMING_NOT_ALLOWED, R.string.error_http_roaming);
        // Rejected credentials reuse the login-failed alert text instead of an error_ string.
        errorMap.put(ErrorType.BAD_CREDENTIALS, R.string.alert_text_login_failed);
        errorMap.put(ErrorType.HTTP_REQUIRED_CONNECTION_TYPE_MISSING, R.string.alert_text_required_connection_missing);
        errorMap.put(ErrorType.HTTP_CONNECTION_ERROR, R.string.alert_text_connection_unsuccessful);
        errorMap.put(ErrorType.REQUEST_URI_TOO_LONG, R.string.error_request_uri_too_long);
        errorMap.put(ErrorType.DATA_INCONSISTENT, R.string.error_http_sync);
        errorMap.put(ErrorType.HTTP_NOT_FOUND, R.string.error_http_sync);
        errorMap.put(ErrorType.HTTP_CONFLICT, R.string.error_http_sync);
        errorMap.put(ErrorType.HTTP_INSUFFICIENT_STORAGE, R.string.error_http_quota);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_RESOURCE_COUNT, R.string.error_http_quota_exceeded_resource_count);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT, R.string.error_http_quota_exceeded_folder_count);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_RESOURCE_SIZE, R.string.error_http_quota_exceeded_resource_size);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE, R.string.error_http_quota_exceeded_content_size);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_GUEST, R.string.error_http_quota_exceeded_traffic_guest);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_DOWNLOAD,
            R.string.error_http_quota_exceeded_traffic_download);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_UPLOAD,
            R.string.error_http_quota_exceeded_traffic_upload);
        // DATA_RELOAD shows the list-is-loading text, so the user sees a loading notice rather
        // than an error.
        errorMap.put(ErrorType.DATA_RELOAD, R.string.list_is_loading);
        errorMap.put(ErrorType.DUPLICATE_FOLDER, R.string.error_folder_name);
        errorMap.put(ErrorType.PARCEL_SECURITY, R.string.error_file_could_not_be_loaded);
        errorMap.put(ErrorType.HTTP_UNAUTHORIZED, R.string.error_http_unauthorized);
        errorMap.put(ErrorType.HTTP_LOCKED, R.string.error_http_locked);
        errorMap.put(ErrorType.HTTP_TOO_MANY_REQUESTS, R.string.error_http_too_many_requests);
        errorMap.put(ErrorType.CONDITIONS_MISMATCH_CHARGING_REQUIRED, R.string.error_condition_mismatch_charging);
        errorMap.put(ErrorType.CONDITIONS_MISMATCH_WAITING_FOR_WIFI, R.string.error_condition_mismatch_wifi);
        errorMap.put(ErrorType.RECOVERABLE_HTTP_EXCEPTION, R.string.error_service_unavailable);
        errorMap.put(ErrorType.SERVICE_UNAVAILABLE, R.string.error_service_unavailable);
        errorMap.put(ErrorType.QUOTA_EXCEEDED_TRASH_COUNT, R.string.error_trash_full);
        errorMap.put(ErrorType.SSL_HANDSAKE_EXCEPTION, R.string.ssl_handshake_failed);
        errorMap.put(ErrorType.SSL_CERTIFICATE_EXCEPTION, R.string.ssl_certificate_exception);
        return errorMap;
    }

    public static Intent getWifiSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
