package com.meltarix.portal.android.lib.smartdrive.request;

/**
 * Error categories carried by SmartDriveException; the constant names are passed through
 * fromString, so renaming one breaks stored or parcelled values.
 */
public enum ErrorType {
	BAD_CREDENTIALS,

	DUPLICATE_FOLDER,

	DATA_INCONSISTENT,

	JSON_EXCEPTION,
	
	COMMAND_FAILED_EXCEPTION,
	
	SECURITY,
	
	ROAMING_NOT_ALLOWED,
	
	DATA_RELOAD,
	
	PARCEL_SECURITY,
	
	REQUEST_URI_TOO_LONG,
	
	TIMEOUT,
	
	UNKNOWN,
	
	NOT_ENOUGH_DISK_SPACE,
	
	NAME_NOT_VALID,
	
	ERROR_CREATING_BACKUP_FOLDER,
	
	FILE_NAME_CONFLICT,
	
	ILLEGAL_TRANSFER_URL,

	EXPIRED_UPLOAD_URL,
	
	ERROR_CANCELED_BY_USER,

	SERVICE_UNAVAILABLE,

	//remote quota
	QUOTA_EXCEEDED_RESOURCE_COUNT,
	QUOTA_EXCEEDED_RESOURCE_SIZE,
	QUOTA_EXCEEDED_FOLDER_COUNT,
	QUOTA_EXCEEDED_CONTENT_SIZE,
	QUOTA_EXCEEDED_TRAFFIC_GUEST,
	QUOTA_EXCEEDED_TRAFFIC_DOWNLOAD,
	QUOTA_EXCEEDED_TRAFFIC_UPLOAD,

	//Jobs
	CONDITIONS_MISMATCH_CHARGING_REQUIRED,
	CONDITIONS_MISMATCH_WAITING_FOR_WIFI,

	/**
	 * Unspecific server error.
	 */
	HTTP_SERVER_ERROR,

	/**
	 * Recoverable - not treated as a permanent failure.
	 */
	HTTP_CONNECTION_ERROR,

	/**
	 * HTTP 405 - a request using a method not allowed by this server.
	 */
	HTTP_NOT_ALLOWED,

	/**
	 * The connection type required by the request is not available.
	 */
	HTTP_REQUIRED_CONNECTION_TYPE_MISSING,

	/**
	 * HTTP 400 - a request with syntax errors.
	 */
	HTTP_BAD_REQUEST,

	/**
	 * HTTP 401 - authentication problems.
	 */
	HTTP_UNAUTHORIZED,

	/**
	 * HTTP 403 - authorization problems.
	 */
	HTTP_FORBIDDEN,

	/**
	 * HTTP 404 - a request with a path not found in the service.
	 */
	HTTP_NOT_FOUND,

	/**
	 * HTTP 409 - a conflict problem.
	 */
	HTTP_CONFLICT,

	/**
	 * HTTP 412 - a precondition failed.
	 */
	HTTP_PRECONDITION_FAILED,

	/**
	 * HTTP 423 - the resource is locked.
	 */
	HTTP_LOCKED,

	/**
	 * HTTP 501 - not implemented functionality.
	 */
	HTTP_NOT_IMPLEMENTED,

    /**
     * HTTP 502 - Bad Gateway
     * The server returned an invalid or incomplete response.
     */
    HTTP_BAD_GATEWAY,

    /**
     * HTTP 507 - insufficient storage
     */
	HTTP_INSUFFICIENT_STORAGE,

	/**
	 * Default Unexpected http status code
	 */
	HTTP_UNKNOWN_ERROR,

	RECOVERABLE_HTTP_EXCEPTION,

	/**
	 * HTTP 429 - too many requests.
	 */
	HTTP_TOO_MANY_REQUESTS;

	/**
	 * Returns null for null input; any other string must match a constant name exactly, or valueOf
	 * throws IllegalArgumentException.
	 */
	public static ErrorType fromString(String errorType) {
		return errorType != null ? ErrorType.valueOf(errorType) : null;
	}

	/**
	 * Only connection errors, recoverable HTTP errors and 429 count as transient; every other
	 * type, including UNKNOWN and TIMEOUT, is treated as permanent.
	 */
	public boolean isPermanentFailure() {
		return this != HTTP_CONNECTION_ERROR
			&& this != RECOVERABLE_HTTP_EXCEPTION
			&& this != HTTP_TOO_MANY_REQUESTS;
	}
}
