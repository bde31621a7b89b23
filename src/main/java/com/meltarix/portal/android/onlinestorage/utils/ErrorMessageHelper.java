/*
 * Turns an ErrorType into a user-facing message. The ErrorType is looked up in a fixed table of
 * string resource ids, the id falls back to a generic HTTP error message when the type has no
 * entry, and the Context overload resolves that id into localized text. The table is filled once,
 * when the class is initialized, and is only read after that.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;

import java.util.HashMap;
import java.util.Map;

/**
 * Translation values from {@link ErrorType} to actual error message resources.
 */
public class ErrorMessageHelper {

    /**
     * The map is filled during static initialization, before any method of this class can run, so
     * lookups always see the complete table.
     */
    private static final Map<ErrorType, Integer> errorMap = initErrorMap();

    private ErrorMessageHelper() {
    }

    /**
     * Resolves the resource id first and then the text. The inner call never returns null, so
     * unboxing the Integer for getString cannot fail. For example, SHARE_EXPIRED resolves to the
     * text of cloud_sharing_label_is_expired.
     */
    public static String getErrorMessage(Context context, ErrorType error) {
        return context.getString(getErrorMessage(error));
    }

    /**
     * Any ErrorType without an entry gets the generic message, and so does a null argument,
     * because HashMap.get(null) returns null here. For example, an error type that is not listed
     * below yields cloud_error_http_generic.
     */
    public static Integer getErrorMessage(ErrorType error) {
        Integer messageId = errorMap.get(error);

        if (messageId != null) {
            return messageId;
        } else {
            return R.string.cloud_error_http_generic;
        }
    }

    /**
     * Several ErrorTypes may share one message, but each key should appear only once, because a
     * second put for the same key silently replaces the first mapping.
     */
    private static Map<ErrorType, Integer> initErrorMap() {
        Map<ErrorType, Integer> map = new HashMap<>();

        map.put(ErrorType.GENERAL_FILENAME_TOO_LONG, R.string.cloud_error_filename_too_long);
        map.put(ErrorType.GENERAL_NAME_NOT_VALID, R.string.cloud_error_invalid_filename);
        map.put(ErrorType.GENERAL_FILE_NAME_CONFLICT, R.string.cloud_error_filename_conflict);
        map.put(ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE, R.string.cloud_error_disk_full);

        // PersistableUri permission error messages
        map.put(ErrorType.TRANSFER_STORAGE_ACCESS_DENIED, R.string.cloud_error_storage_permission_denied);
        // Both permission errors have their own message, so the storage access case and the
        // persistable URI case can be told apart by the user.
        map.put(ErrorType.GENERAL_MISSING_PERSISTABLE_URI_PERMISSION, R.string.cloud_error_file_permission_denied);

        // General roaming errors
        map.put(ErrorType.GENERAL_ROAMING_NOT_ALLOWED, R.string.cloud_error_http_roaming);
        map.put(ErrorType.GENERAL_BAD_CREDENTIALS, R.string.cloud_error_logged_out);
        map.put(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, R.string.alert_text_connection_unsuccessful);
        map.put(ErrorType.GENERAL_REQUEST_URI_TOO_LONG, R.string.cloud_error_request_uri_too_long);
        map.put(ErrorType.GENERAL_MULTIPART_PARTIAL_ERROR, R.string.cloud_error_multipart_partial_error);
        map.put(ErrorType.GENERAL_DATA_INCONSISTENT, R.string.cloud_error_http_sync);
        // A missing resource on the server is shown with the same sync message as inconsistent
        // data, not as a not-found error.
        map.put(ErrorType.NETWORK_RESPONSE_NOT_FOUND, R.string.cloud_error_http_sync);

        // HTTP status codes
        map.put(ErrorType.NETWORK_RESPONSE_CONFLICT, R.string.cloud_error_item_name);
        map.put(ErrorType.NETWORK_RESPONSE_INSUFFICIENT_STORAGE, R.string.cloud_error_http_quota);

        // API actions for quota exceeded
        map.put(ErrorType.QUOTA_EXCEEDED_RESOURCE_COUNT, R.string.cloud_error_http_quota_exceeded_resource_count);
        map.put(ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT, R.string.cloud_error_http_quota_exceeded_folder_count);
        map.put(ErrorType.QUOTA_EXCEEDED_RESOURCE_SIZE, R.string.cloud_error_http_quota_exceeded_resource_size);
        map.put(ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE, R.string.cloud_error_http_quota_exceeded_content_size);
        map.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_GUEST, R.string.cloud_error_http_quota_exceeded_traffic_guest);
        map.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_DOWNLOAD, R.string.cloud_error_http_quota_exceeded_traffic_download);
        map.put(ErrorType.QUOTA_EXCEEDED_TRAFFIC_UPLOAD, R.string.cloud_error_http_quota_exceeded_traffic_upload);

        map.put(ErrorType.GENERAL_DUPLICATE_FOLDER, R.string.cloud_error_folder_name);
        map.put(ErrorType.NETWORK_RESPONSE_UNAUTHORIZED, R.string.cloud_error_http_unauthorized);
        map.put(ErrorType.NETWORK_RESPONSE_LOCKED, R.string.cloud_error_http_locked);
        map.put(ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS, R.string.cloud_error_http_too_many_requests);

        // Task scheduling errors
        map.put(ErrorType.TRANSFER_CONDITIONS_MISMATCH_CHARGING_REQUIRED, R.string.cloud_error_condition_mismatch_charging);
        map.put(ErrorType.TRANSFER_CONDITIONS_MISMATCH_WAITING_FOR_WIFI, R.string.cloud_error_condition_mismatch_wifi);

        // RecoverableHttpExceptions
        map.put(ErrorType.NETWORK_RESPONSE_RECOVERABLE_HTTP_EXCEPTION, R.string.cloud_error_service_unavailable);
        // Recoverable HTTP failures and an unavailable service share one message.
        map.put(ErrorType.GENERAL_NETWORK_SERVICE_UNAVAILABLE, R.string.cloud_error_service_unavailable);

        // Trash
        map.put(ErrorType.QUOTA_EXCEEDED_TRASH_COUNT, R.string.cloud_error_trash_full);

        // SSL errors
        map.put(ErrorType.GENERAL_NETWORK_SSL_HANDSAKE_EXCEPTION, R.string.cloud_ssl_handshake_failed);
        map.put(ErrorType.GENERAL_NETWORK_SSL_CERTIFICATE_EXCEPTION, R.string.cloud_ssl_certificate_exception);


        //share errors
        map.put(ErrorType.SHARE_UPLOAD_ERROR, R.string.cloud_error_external_share_upload_failed);
        map.put(ErrorType.SHARE_WRONG_PIN, R.string.cloud_external_share_dialog_wrong_pin);
        map.put(ErrorType.SHARE_EXPIRED, R.string.cloud_sharing_label_is_expired);
        map.put(ErrorType.SHARE_NOT_FOUND, R.string.cloud_empty_state_share_not_found_title);


        // The returned HashMap is mutable, but it is only reachable through the private field and
        // is never written after this method returns.
        return map;
    }
}
