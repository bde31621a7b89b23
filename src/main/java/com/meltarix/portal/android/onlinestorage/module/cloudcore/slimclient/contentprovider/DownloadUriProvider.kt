/*
 * Answers a content-provider style query for a file's download URL. Query parameters on the
 * incoming Uri become SmartDrive credentials plus a resource id, a synchronous resource request is
 * made with them, and the outcome is packed into a one-row MatrixCursor. The row carries either
 * the URL with a null error or a null URL with an integer error code. Any Exception thrown during
 * the request is logged and mapped to a SlimErrorType, while parsing happens before the try block,
 * so a null uri throws to the caller.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.contentprovider

import android.accounts.Account
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.Injection
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SlimErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SlimRestFSClientImpl
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveCredentials
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import java.io.IOException
import timber.log.Timber

/**
 * Provides download uri from given end point.
 */
internal class DownloadUriProvider(private val context: Context) {

    /**
     * Evaluated once when the provider is constructed and reused for every request it serves.
     */
    private val smartDriveProvider = Injection.smartDriveProvider

    /**
     * The first five keys are query parameter names read from the request Uri; the two KEY_RESULT_
     * keys are the cursor's column names.
     */
    companion object {
        const val KEY_RESOURCE_ID = "key_resource_id"
        const val KEY_ACCOUNT_ID = "key_account_id"
        const val KEY_ANDROID_ACCOUNT_NAME = "key_android_account_name"
        const val KEY_ANDROID_ACCOUNT_TYPE = "key_android_account_type"
        const val KEY_CONTEXT_ENDPOINT = "key_context_endpoint"
        const val KEY_RESULT_ERROR = "key_result_error"
        const val KEY_RESULT_DOWNLOAD_URL = "key_result_download_url"
    }

    /**
     * This method parses the given uri and returns a cursor in which the
     * result downloadUrl or an error slimErrorType is delivered.
     *
     * @param uri The uri contains for the request important parameters:
     * @return A cursor with one row and the results DOWNLOAD_URL and ERROR_TYPE.
     */
    internal fun getDownloadUri(uri: Uri?): MatrixCursor {
        // Runs outside the try block, so a null uri fails here with a NullPointerException instead
        // of becoming an error row.
        val (credentials, resourceId) = parseUriToParameters(uri)

        // Two columns, with initial capacity for the single row added below.
        val cursor = MatrixCursor(arrayOf(KEY_RESULT_DOWNLOAD_URL, KEY_RESULT_ERROR), 1)
        var downloadUrl: String? = null
        var slimErrorType: SlimErrorType? = null
        try {
            // On success the error stays null; any thrown Exception leaves downloadUrl null and
            // sets slimErrorType instead.
            downloadUrl = requestDownloadUrl(credentials, resourceId)
        } catch (throwable: Exception) {
            Timber.e(throwable)
            slimErrorType = exceptionToSlimErrorType(throwable)
        }
        // The error column holds the enum's intValue, or null on success; for example, a null
        // resource response yields SlimErrorType.NETWORK.intValue.
        cursor.addRow(arrayOf(downloadUrl, slimErrorType?.intValue))
        return cursor
    }

    /**
     * Missing query parameters come back as null and are passed on unchanged; only the uri itself
     * must be non-null.
     */
    private fun parseUriToParameters(uri: Uri?): Pair<SmartDriveCredentials, String?> {
        val androidAccountName = uri!!.getQueryParameter(KEY_ANDROID_ACCOUNT_NAME)
        val androidAccountType = uri.getQueryParameter(KEY_ANDROID_ACCOUNT_TYPE)
        val androidAccount = Account(androidAccountName, androidAccountType)
        val accountId = uri.getQueryParameter(KEY_ACCOUNT_ID)
        val contextEndpoint = uri.getQueryParameter(KEY_CONTEXT_ENDPOINT)
        val credentials = SmartDriveCredentials(accountId, androidAccount, contextEndpoint)
        val resourceId = uri.getQueryParameter(KEY_RESOURCE_ID)
        return Pair(credentials, resourceId)
    }

    private fun requestDownloadUrl(credentials: SmartDriveCredentials, resourceId: String?): String {
        val smartDriveCommunicator = smartDriveProvider.getSmartDriveCommunicator(context, credentials)
        // A null response is turned into an IOException, which is later reported as NETWORK; a
        // null resourceId throws NullPointerException here, which is reported as UNKNOWN.
        val resourceResponse = SlimRestFSClientImpl(smartDriveCommunicator).performResourceSync(null, resourceId!!, null)
            ?: throw IOException("Unable to load downloadURI")
        // A response without meta throws NullPointerException inside the caller's try block, which
        // also maps to UNKNOWN.
        return resourceResponse.meta!!.downloadURI
    }

    /**
     * Both conflict types collapse to FILE_NAME_CONFLICT and both storage types to QUOTA_EXCEEDED;
     * unlisted SmartDriveException types and any non-IO exception give UNKNOWN.
     */
    private fun exceptionToSlimErrorType(throwable: Throwable): SlimErrorType {
        return when (throwable) {
            is SmartDriveException -> {
                when (throwable.type) {
                    ErrorType.GENERAL_FILE_NAME_CONFLICT -> SlimErrorType.FILE_NAME_CONFLICT
                    ErrorType.NETWORK_RESPONSE_CONFLICT -> SlimErrorType.FILE_NAME_CONFLICT
                    ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE -> SlimErrorType.QUOTA_EXCEEDED
                    ErrorType.NETWORK_RESPONSE_INSUFFICIENT_STORAGE -> SlimErrorType.QUOTA_EXCEEDED
                    ErrorType.GENERAL_NAME_NOT_VALID -> SlimErrorType.NAME_NOT_VALID
                    ErrorType.GENERAL_FILENAME_TOO_LONG -> SlimErrorType.NAME_TOO_LONG
                    else -> SlimErrorType.UNKNOWN
                }
            }
            is IOException -> SlimErrorType.NETWORK
            else -> SlimErrorType.UNKNOWN
        }
    }
}
