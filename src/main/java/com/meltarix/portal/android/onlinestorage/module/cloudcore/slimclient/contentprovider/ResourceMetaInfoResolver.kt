/*
 * Turns a query URI into a one-row cursor that describes one remote resource. getMetaInfo reads
 * credentials and a resource id from the URI's query parameters. It then builds a client from the
 * injected provider's communicator and makes a synchronous resource request. The download and
 * thumbnail URIs from the response's meta section go into the row, or, on failure, a converted
 * error code does.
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
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.toSlimErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException

import timber.log.Timber

internal class ResourceMetaInfoResolver(private val context: Context) {

    /**
     * The thumbnail may be absent, but requestMetaInfo only builds this once the download URI is
     * non-null.
     */
    data class MetaInfo(val downloadUrl: String, val thumbnailUrl: String?)

    private val smartDriveProvider = Injection.smartDriveProvider

    /**
     * On success the URL columns are filled and the error column is null; on any caught failure
     * the reverse holds. Parsing runs outside the try, so a missing query parameter throws out of
     * this method instead of becoming an error row.
     */
    internal fun getMetaInfo(uri: Uri): MatrixCursor {
        val (credentials, resourceId) = parseUriToParameters(uri)
        val projection = arrayOf(
            KEY_RESULT_DOWNLOAD_URL,
            KEY_RESULT_THUMBNAIL_URL,
            KEY_RESULT_ERROR
        )
        val cursor = MatrixCursor(projection, 1)

        var metaInfo: MetaInfo? = null
        var error: SlimErrorType? = null

        try {
            metaInfo = requestMetaInfo(credentials, resourceId)
        } catch (e: Exception) {
            Timber.e(e)
            // Catches both SmartDriveException and the IllegalStateException raised by error() in
            // requestMetaInfo.
            error = e.toSlimErrorType()
        }

        val row = arrayOf<Any?>(
            metaInfo?.downloadUrl,
            metaInfo?.thumbnailUrl,
            error?.intValue
        )

        cursor.addRow(row)

        return cursor
    }

    /**
     * All five parameters are required; a missing one makes !! throw NullPointerException.
     */
    private fun parseUriToParameters(uri: Uri): Pair<SmartDriveCredentials, String> {
        val account = Account(
            uri.getQueryParameter(KEY_ANDROID_ACCOUNT_NAME)!!,
            uri.getQueryParameter(KEY_ANDROID_ACCOUNT_TYPE)!!
        )
        val credentials = SmartDriveCredentials(
            accountUuid = uri.getQueryParameter(KEY_ACCOUNT_ID)!!,
            account = account,
            contextEndpoint = uri.getQueryParameter(KEY_CONTEXT_ENDPOINT)!!
        )
        val resourceId = uri.getQueryParameter(KEY_RESOURCE_ID)!!

        return Pair(credentials, resourceId)
    }

    @Throws(SmartDriveException::class)
    private fun requestMetaInfo(credentials: SmartDriveCredentials, resourceId: String): MetaInfo {
        // A null response throws SmartDriveException(NETWORK_RESPONSE_NOT_FOUND), and missing meta
        // or download URI throws IllegalStateException via error().
        return SlimRestFSClientImpl(smartDriveProvider.getSmartDriveCommunicator(context, credentials))
            .performResourceSync(null, resourceId, null)
            ?.let {
                it.meta?.let { info ->
                    val downloadUrl = info.downloadURI
                    val thumbnailUrl = info.thumbnailURI
                    if (downloadUrl != null) {
                        MetaInfo(downloadUrl, thumbnailUrl)
                    } else {
                        error("Response is missing downloadURI")
                    }
                } ?: error("Response is missing responseMetaInfo")
            } ?: throw SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND)
    }

    companion object {

        /**
         * The first five keys name query parameters read from the request URI; the KEY_RESULT_
         * keys name the columns of the returned cursor.
         */
        const val KEY_ACCOUNT_ID = "key_account_id"

        const val KEY_ANDROID_ACCOUNT_NAME = "key_android_account_name"

        const val KEY_ANDROID_ACCOUNT_TYPE = "key_android_account_type"

        const val KEY_RESOURCE_ID = "key_resource_id"

        const val KEY_CONTEXT_ENDPOINT = "key_context_endpoint"

        const val KEY_RESULT_DOWNLOAD_URL = "key_result_download_url"

        const val KEY_RESULT_THUMBNAIL_URL = "key_result_thumbnail_url"

        const val KEY_RESULT_ERROR = "key_result_error"
    }
}
