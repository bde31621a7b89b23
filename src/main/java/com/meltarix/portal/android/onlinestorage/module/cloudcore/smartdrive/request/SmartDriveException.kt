/*
 * Wraps failures of drive requests in an exception that carries an ErrorType. The public
 * constructors either take the type directly or fix it by the kind of cause they receive. The
 * companion factories turn an HTTP response, or a status code with a reason and body, into the
 * private constructor. That constructor maps the status code, and for 400 and 507 also the body
 * text, to a type and logs the result. toString then prints the class name, the type, and the
 * cause and message joined together.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request

import com.google.common.base.Strings
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions.PrepareOperationException

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

import kotlin.jvm.JvmStatic

import okhttp3.Response

import org.apache.commons.io.IOUtils

import timber.log.Timber

open class SmartDriveException : Exception {

    /**
     * Set exactly once by each constructor: either passed in, or derived from the cause's kind or
     * the HTTP status.
     */
    val type: ErrorType

    constructor(type: ErrorType) : super() {
        this.type = type
    }

    constructor(type: ErrorType, originalException: Exception) : super(originalException) {
        this.type = type
    }

    constructor(type: ErrorType, originalException: Exception, message: String) : super(message, originalException) {
        this.type = type
    }

    constructor(type: ErrorType, message: String) : super(message) {
        this.type = type
    }

    /**
     * Any PrepareOperationException is classed as GENERAL_COMMAND_FAILED_EXCEPTION, whatever it
     * contains.
     */
    constructor(msg: String, ex: PrepareOperationException) : super(msg, ex) {
        type = ErrorType.GENERAL_COMMAND_FAILED_EXCEPTION
    }

    /**
     * A Throwable with a message but no explicit type is classed as UNKNOWN.
     */
    constructor(msg: String, t: Throwable) : super(msg, t) {
        type = ErrorType.UNKNOWN
    }

    constructor(type: ErrorType, throwable: Throwable) : super(throwable) {
        this.type = type
    }

    /**
     * Reachable only through the companion factories. The reason becomes the exception message,
     * while the status code and body decide the type.
     */
    private constructor(httpStatusCode: Int, reason: String?, entity: String?) : super(reason) {
        type = when (httpStatusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // The body is lowercased with a fixed locale before searching, so "Max Path Length
                // Exceeded" also matches. A null body counts as empty and yields
                // NETWORK_RESPONSE_BAD_REQUEST.
                if ((entity ?: "").lowercase(Locale.US).contains(MAX_PATH_LENGTH_EXCEEDED))
                    ErrorType.GENERAL_FILENAME_TOO_LONG
                else {
                    ErrorType.NETWORK_RESPONSE_BAD_REQUEST
                }
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorType.NETWORK_RESPONSE_UNAUTHORIZED
            HttpURLConnection.HTTP_FORBIDDEN -> ErrorType.NETWORK_RESPONSE_FORBIDDEN
            HttpURLConnection.HTTP_NOT_FOUND -> ErrorType.NETWORK_RESPONSE_NOT_FOUND
            // These four statuses share a single recoverable type.
            HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY, HttpURLConnection.HTTP_GATEWAY_TIMEOUT ->
                ErrorType.NETWORK_RESPONSE_RECOVERABLE_HTTP_EXCEPTION

            HttpURLConnection.HTTP_CONFLICT -> ErrorType.NETWORK_RESPONSE_CONFLICT
            HttpURLConnection.HTTP_PRECON_FAILED -> ErrorType.NETWORK_RESPONSE_PRECONDITION_FAILED
            HttpURLConnection.HTTP_BAD_METHOD -> ErrorType.GENERAL_NETWORK_NOT_ALLOWED
            // Statuses without a HttpURLConnection constant are matched by their literal value.
            423 -> ErrorType.NETWORK_RESPONSE_LOCKED
            HttpURLConnection.HTTP_NOT_IMPLEMENTED -> ErrorType.NETWORK_RESPONSE_NOT_IMPLEMENTED
            HttpURLConnection.HTTP_REQ_TOO_LONG ->
                ErrorType.GENERAL_REQUEST_URI_TOO_LONG

            429 ->
                ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS

            // the body names the exceeded quota
            507 -> QUOTA_EXCEEDED_RESPONSE_TO_ERROR_TYPE[entity] ?: ErrorType.NETWORK_RESPONSE_INSUFFICIENT_STORAGE
            else -> ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR
        }

        // Every exception built from an HTTP status logs its type and full body at warn level.
        Timber.w("SmartDriveException: type: $type entity: $entity")
    }


    override fun toString(): String {
        val cause = cause
        // When built from a cause alone, the message is the cause's toString, so both strings are
        // equal and nothing is appended. For example, IOException("x") gives
        // "SmartDriveException[UNKNOWN]: java.io.IOException: x". With message "m" and a cause c,
        // the result is "c : m".
        var causeString = cause?.toString() ?: localizedMessage
        if (localizedMessage != causeString) {
            if ((localizedMessage ?: "").isNotEmpty()) {
                causeString += " : $localizedMessage"
            }
        }

        // javaClass is used, so subclasses print their own simple name.
        val causeMessage = if (!Strings.isNullOrEmpty(causeString)) ": $causeString" else ""
        return StringBuilder(javaClass.simpleName).append("[").append(type).append("]").append(causeMessage).toString()
    }

    companion object {
        private const val MAX_PATH_LENGTH_EXCEEDED = "max path length exceeded"

        /**
         * The whole body must equal a key exactly, with no trimming or case folding.
         * "LIMIT_MAX_FOLDER_COUNT" and "RESOURCES_PER_CONTAINER" both give
         * QUOTA_EXCEEDED_FOLDER_COUNT. Any other body, or a null one, falls back to
         * NETWORK_RESPONSE_INSUFFICIENT_STORAGE.
         */
        private val QUOTA_EXCEEDED_RESPONSE_TO_ERROR_TYPE = mapOf(
            "LIMIT_MAX_RESOURCE_COUNT" to ErrorType.QUOTA_EXCEEDED_RESOURCE_COUNT,
            "LIMIT_MAX_RESOURCE_SIZE" to ErrorType.QUOTA_EXCEEDED_RESOURCE_SIZE,
            "LIMIT_MAX_FOLDER_COUNT" to ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT,
            "RESOURCES_PER_CONTAINER" to ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT,
            "LIMIT_MAX_CONTENT_SIZE" to ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE,
            "LIMIT_MAX_TRAFFIC_GUEST" to ErrorType.QUOTA_EXCEEDED_TRAFFIC_GUEST,
            "LIMIT_MAX_TRAFFIC_DOWNLOAD" to ErrorType.QUOTA_EXCEEDED_TRAFFIC_DOWNLOAD,
            "LIMIT_MAX_TRAFFIC_UPLOAD" to ErrorType.QUOTA_EXCEEDED_TRAFFIC_UPLOAD,
            "TOTAL_RESOURCES_IN_TRASH" to ErrorType.QUOTA_EXCEEDED_TRASH_COUNT
        )

        /**
         * Same mapping as createFromApacheMultiResponse, but it accepts a null reason.
         */
        fun createFromMultiPartResponseWhenHeadersUnknown(httpStatusCode: Int, reason: String?, entity: String?): SmartDriveException {
            return SmartDriveException(httpStatusCode, reason, entity)
        }


        /**
         * Creates the exception from an OkHttp [Response].
         *
         * @param response
         */
        @JvmStatic
        fun createFromOkHttpResponse(response: Response): SmartDriveException {
            // If reading the body fails, an empty body is used, so the status code alone decides
            // the type.
            val entity = try {
                response.body!!.string()
            } catch (e: IOException) {
                Timber.e(e, "Error while converting OkHtttp response entity to string")
                ""
            }

            return SmartDriveException(response.code, response.message, entity)
        }

        @JvmStatic
        fun createFromApacheResponse(response: Response): SmartDriveException {
            val httpCode = response.code
            val entity = response.body
            // A non-positive code cannot be mapped. It gives a bare NETWORK_RESPONSE_UNKNOWN_ERROR
            // with no message, and the body is left unread.
            return if (httpCode > 0) {
                val responseBody = if (entity != null) {
                    try {
                        IOUtils.toString(entity.byteStream())
                    } catch (e: IOException) {
                        Timber.e(e, "Error while converting response entity to string")
                        ""
                    }
                } else {
                    ""
                }

                SmartDriveException(httpCode, response.message, responseBody)
            } else {
                SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR)
            }
        }

        /**
         * Creates the exception from a status code, reason and body.
         *
         * @param httpStatusCode Unwrapped HTTP status code
         * @param reason Reason for HTTP failure
         * @param entity Body entity of the HTTP response
         */
        @JvmStatic
        fun createFromApacheMultiResponse(httpStatusCode: Int, reason: String, entity: String?): SmartDriveException {
            return SmartDriveException(httpStatusCode, reason, entity)
        }

        /**
         * Creates the exception from a status code and reason.
         *
         * @param httpStatusCode Unwrapped HTTP status code
         * @param reason Reason for HTTP failure
         */
        @JvmStatic
        fun createFromStatusCode(httpStatusCode: Int, reason: String): SmartDriveException {
            // Without a body, a 400 never becomes GENERAL_FILENAME_TOO_LONG, and a 507 always
            // becomes NETWORK_RESPONSE_INSUFFICIENT_STORAGE.
            return SmartDriveException(httpStatusCode, reason, null)
        }
    }
}
