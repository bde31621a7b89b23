/*
 * Carries a failure as a checked exception tagged with an ErrorType, and optionally with the REST
 * operation that raised it. The static factories reduce an HTTP reply to a status code, reason and
 * body string, then hand them to the package-private status constructor. That constructor maps the
 * code to a type. For 507 it instead looks the body up in the quota table. Type and operation both
 * have setters, so callers can retag an exception or attach the operation after it has been built.
 */
package com.meltarix.portal.android.lib.smartdrive.request;

import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class SmartDriveException extends Exception {

	private static final long serialVersionUID = 1552748643074927389L;

	/**
	 * Keys must equal the whole body text exactly. A body of "LIMIT_MAX_FOLDER_COUNT" gives
	 * QUOTA_EXCEEDED_FOLDER_COUNT, while the same word wrapped in JSON or whitespace misses. A
	 * null body also misses, because HashMap.get(null) returns null here.
	 */
	private static Map<String, ErrorType> QUOTA_EXCEEDED_RESPONSE_TO_ERROR_TYPE = new HashMap<String, ErrorType>() {{
		put("LIMIT_MAX_RESOURCE_COUNT", ErrorType.QUOTA_EXCEEDED_RESOURCE_COUNT);
		put("LIMIT_MAX_RESOURCE_SIZE", ErrorType.QUOTA_EXCEEDED_RESOURCE_SIZE);
		put("LIMIT_MAX_FOLDER_COUNT", ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT);
		put("LIMIT_MAX_CONTENT_SIZE", ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE);
		put("LIMIT_MAX_TRAFFIC_GUEST", ErrorType.QUOTA_EXCEEDED_TRAFFIC_GUEST);
		put("LIMIT_MAX_TRAFFIC_DOWNLOAD", ErrorType.QUOTA_EXCEEDED_TRAFFIC_DOWNLOAD);
		put("LIMIT_MAX_TRAFFIC_UPLOAD", ErrorType.QUOTA_EXCEEDED_TRAFFIC_UPLOAD);
	}};

	private ErrorType mType;

	/**
	 * Stays null unless the operation constructor or setOperation supplied it.
	 */
	private AbstractRestFSOperation mOperation;

	public SmartDriveException(ErrorType type) {
		mType = type;
	}

	public SmartDriveException(ErrorType type,Exception e) {
		super(e);
		mType = type;
	}

	public SmartDriveException(ErrorType type, String message) {
		super(message);
		mType = type;
	}

	/**
	 * The more specific overload, so a PrepareOperationException argument is always tagged
	 * COMMAND_FAILED_EXCEPTION rather than UNKNOWN.
	 */
	public SmartDriveException(String message, PrepareOperationException e) {
		super(message, e);
		mType = ErrorType.COMMAND_FAILED_EXCEPTION;
	}

	public SmartDriveException(String message, Throwable cause) {
		super(message, cause);
		mType = ErrorType.UNKNOWN;
	}

	public SmartDriveException(ErrorType type, Throwable throwable) {
		super(throwable);
		mType = type;
	}

	public SmartDriveException(ErrorType type, AbstractRestFSOperation operation) {
		mType = type;
		mOperation = operation;
	}

	public static SmartDriveException createFromMultiPartResponseWhenHeadersUnknown(int statusCode, String reason,
																					 String entity) {
		return new SmartDriveException(statusCode, reason, entity);
	}

	/**
	 * Reading the body as a string consumes it. If the read fails, the body becomes empty so the
	 * status mapping still runs.
	 */
	public static SmartDriveException createFromOkHttpResponse(Response response) {
		String entity;
		try {
			entity = response.body().string();
		} catch (IOException e) {
			entity = "";
			Timber.e(e, "Error while converting OkHtttp response entity to string");
		}
		return new SmartDriveException(response.code(), response.message(), entity);
	}

	/**
	 * Unlike the OkHttp factory, a status of 0 or below gives a bare HTTP_UNKNOWN_ERROR with no
	 * message, and a missing body leaves the entity empty.
	 */
	public static SmartDriveException createFromApacheResponse(Response response) {
		int statusCode = response.code();

		ResponseBody entity = response.body();
		String entityString = "";
		if (statusCode > 0) {
			if (entity != null) {
				try {
					entityString = IOUtils.toString(entity.byteStream());
				} catch (IOException e) {
					Timber.e(e, "Error while converting response entity to string");
				}
			}
			return new SmartDriveException(statusCode, response.message(), entityString);
		} else {
			return new SmartDriveException(ErrorType.HTTP_UNKNOWN_ERROR);
		}
	}

	public static SmartDriveException createFromApacheMultiResponse(int statusCode, String reason, String entityString) {
		return new SmartDriveException(statusCode, reason, entityString);
	}

	/**
	 * The entity is null, so a 507 always becomes HTTP_INSUFFICIENT_STORAGE and the log line
	 * prints "null".
	 */
	public static SmartDriveException createFromStatusCode(int statusCode, String reason) {
		return new SmartDriveException(statusCode, reason, null);
	}

	/**
	 * The reason becomes the exception message. For example, 429 maps to HTTP_TOO_MANY_REQUESTS,
	 * which ErrorType.isPermanentFailure reports as not permanent. 503 has no case, so it lands in
	 * the default.
	 */
	SmartDriveException(int statusCode, String reason, String entity) {
		super(reason);
		switch (statusCode) {
			case 400: // bad request, eg. invalid id
				mType = ErrorType.HTTP_BAD_REQUEST;
				break;
			case 401: // unauthorized
				mType = ErrorType.HTTP_UNAUTHORIZED;
				break;
			case 403: // forbidden
				mType = ErrorType.HTTP_FORBIDDEN;
				break;
			case 404: // not found
				mType = ErrorType.HTTP_NOT_FOUND;
				break;
			case 405: // not allowed
				mType = ErrorType.HTTP_NOT_ALLOWED;
				break;
			case 409: // conflict
				mType = ErrorType.HTTP_CONFLICT;
				break;
			case 412: // precondition failed
				mType = ErrorType.HTTP_PRECONDITION_FAILED;
				break;
			case 414: // request uri too long
				mType = ErrorType.REQUEST_URI_TOO_LONG;
				break;
			case 423: // locked
				mType = ErrorType.HTTP_LOCKED;
				break;
			case 429: // too many requests
				mType = ErrorType.HTTP_TOO_MANY_REQUESTS;
				break;
			case 501: // not implemented
				mType = ErrorType.HTTP_NOT_IMPLEMENTED;
				break;
			case 507: //INSUFFICIENT_STORAGE
					// For example, status 507 with body "LIMIT_MAX_TRAFFIC_UPLOAD" gives
					// QUOTA_EXCEEDED_TRAFFIC_UPLOAD, and any other body gives
					// HTTP_INSUFFICIENT_STORAGE.
					ErrorType type = QUOTA_EXCEEDED_RESPONSE_TO_ERROR_TYPE.get(entity);
					if(null != type){
						mType = type;
					} else {
						mType = ErrorType.HTTP_INSUFFICIENT_STORAGE;
					}
					break;

			// These four codes share RECOVERABLE_HTTP_EXCEPTION, which isPermanentFailure treats
			// as retryable. This includes 502, which therefore never yields HTTP_BAD_GATEWAY here.
			case 408: // timeout, Request Timeout
			case 500: // internal server error
			case 502: // bad gateway
			case 504: // gateway timeout
				mType = ErrorType.RECOVERABLE_HTTP_EXCEPTION;
				break;

			default:
				mType = ErrorType.HTTP_UNKNOWN_ERROR;
				break;
		}

		Timber.w("SmartDriveException: type: " + mType + " entity: " + entity);
	}

	public void setOperation(AbstractRestFSOperation operation) {
		this.mOperation = operation;
	}

	public AbstractRestFSOperation getOperation() {
		return mOperation;
	}

	public ErrorType getType() {
		return mType;
	}

	/**
	 * Overrides whatever type the constructor derived from the status code.
	 */
	public void setType(ErrorType type) {
		this.mType = type;
	}
}
