/*
 * Runs the external-share REST calls for trashing, reading details, creating files and folders,
 * and renaming. Each public method builds a Retrofit Call whose optional Basic credentials use the
 * share hash as user name and the PIN as password. runRequest executes that call synchronously and
 * turns I/O failures and HTTP error codes into SmartDriveException types. The method then checks
 * the per-resource entries of the multi-status body itself. The PIN is passed along to runRequest
 * so that a 401 can be reported as a missing PIN or a wrong one.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.PropertyUpdateBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThrowableHelper
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext
import java.io.EOFException
import java.io.IOException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Credentials
import okhttp3.Headers
import retrofit2.Call
import retrofit2.Response

class ExternalShareNetworkRequest(
    private val externalShareRestApiBuilder: ExternalShareRestApiBuilder
) {

    /**
     * This class and WrongPinException share the SHARE_WRONG_PIN error type, so callers tell them
     * apart only by class.
     */
    class PinMissingException : SmartDriveException(ErrorType.SHARE_WRONG_PIN)

    class WrongPinException : SmartDriveException(ErrorType.SHARE_WRONG_PIN)

    class ExpiredShareException : SmartDriveException(ErrorType.SHARE_EXPIRED)

    class NotFoundException : SmartDriveException(ErrorType.SHARE_NOT_FOUND)

    /**
     * Built on the first request and reused for every later call on this instance.
     */
    private val externalShareRestInterface by lazy {
        externalShareRestApiBuilder.buildRestInterface()
    }

    /**
     * Sends the ids in batches of 100, so 250 ids give three requests of 100, 100 and 50. An HTTP
     * or network error, or an empty 207 body, throws at once, after any earlier batches have
     * already been sent. A partial failure is remembered, the remaining batches still run, and the
     * exception is thrown once at the end.
     */
    @Throws(SmartDriveException::class)
    fun moveResourcesToTrash(ownerId: String, shareHash: String, resourceIds: List<String>, pin: String?) {
        var smartDriveException: SmartDriveException? = null

        for (resourceIdsBatch in resourceIds.chunked(100)) {
            val trashResponse = runRequest(
                externalShareRestInterface.moveResourcesToTrash(
                    ownerId,
                    shareHash,
                    resourceIdsBatch.toTypedArray(),
                    pin?.let { Credentials.basic(shareHash, pin) }
                ),
                pin
            )

            // Only a 207 carries per-resource results; any other success code counts as the whole
            // batch succeeding.
            if (trashResponse.code() == 207) {
                val partialResponses = trashResponse.body()
                if (partialResponses.isNullOrEmpty()) {
                    throw SmartDriveException(
                        ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR,
                        "Unknown failure while trashing resources in external share"
                    )
                }
                // Any single entry with a status other than 200 marks the batch as partially
                // failed.
                if (partialResponses.values.any { it.statusCode != 200 }) {
                    smartDriveException = SmartDriveException(
                        ErrorType.GENERAL_MULTIPART_PARTIAL_ERROR,
                        "Move to trash partially failed"
                    )
                }
            }
        }
        smartDriveException?.let { throw it }
    }

    @Throws(SmartDriveException::class)
    fun getShareDetails(ownerId: String, shareHash: String, resourceId: String, pin: String?): ResponseInfo? {
        return runRequest(
            if (pin == null) {
                externalShareRestInterface.getResource(ownerId, shareHash, resourceId)
            } else {
                externalShareRestInterface.getResource(ownerId, shareHash, resourceId, Credentials.basic(shareHash, pin))
            },
            pin
        ).body()
    }

    /**
     * Asks for exactly one file resource and returns its new id together with the upload URI. The
     * call fails unless the single result is 201 and carries both an entity with an uploadURI and
     * a Location header.
     */
    @Throws(SmartDriveException::class)
    fun createFilesForSharedResource(
        targetFolderResourceId: String,
        context: ExternalShareContext,
        pin: String?,
        fileName: String,
        fileSize: Long,
        uploadType: UploadType
    ): UploadResource {
        val response = runRequest(
            externalShareRestInterface.createFileResources(
                context.ownerId,
                context.shareHash,
                targetFolderResourceId,
                arrayOf(
                    CreateResourceBody(
                        fileName,
                        ResourceType.FILE.value,
                        false,
                        uploadType,
                        fileSize
                    )
                ),
                if (pin != null) {
                    Credentials.basic(context.shareHash, pin)
                } else {
                    null
                }
            ),
            pin
        )
        val responseInfo = response.body()

        if (responseInfo.isNullOrEmpty()) {
            throw SmartDriveException(ErrorType.UNKNOWN, "Response Body is empty")
        }
        // Only the first entry is read because the request contains a single resource.
        val result = responseInfo.values.first()
        val responseEntity = result.entity
        val responseHeaders = result.headers
        val statusCode = result.statusCode
        val statusReason = result.reason
        val entityString = result.entityString

        if (statusCode != 201 ||
            responseEntity == null ||
            responseEntity.uploadURI == null ||
            responseHeaders == null ||
            responseHeaders.location == null
        ) {
            throw SmartDriveException.createFromMultiPartResponseWhenHeadersUnknown(
                statusCode,
                statusReason,
                entityString
            )
        }

        // The location was checked for null just above; the resource id is derived from that URI.
        val resourceId = ToResourceConverter.convertResourceUriToResourceId(responseHeaders.location!!)

        return UploadResource(resourceId, responseEntity.uploadURI, fileName)
    }

    @Throws(SmartDriveException::class)
    fun createContainerResource(ownerId: String, shareHash: String, targetResourceId: String, resourceName: String, pin: String?) {
        // An empty name is rejected before any request is sent.
        if (resourceName.isEmpty()) {
            throw SmartDriveException(ErrorType.GENERAL_NAME_NOT_VALID, "Resource name can not be empty")
        }

        val response = runRequest(
            externalShareRestInterface.createContainerResources(
                ownerId,
                shareHash,
                targetResourceId,
                arrayOf(
                    CreateResourceBody(
                        resourceName,
                        ResourceType.CONTAINER.value
                    )
                ),
                if (pin != null) {
                    Credentials.basic(shareHash, pin)
                } else {
                    null
                }
            ),
            pin
        )

        val mapResponse = response.body()
        // The multi-status map is keyed by the requested name, so a missing entry means the server
        // reported nothing for this folder.
        if (mapResponse == null || mapResponse[resourceName] == null) {
            throw SmartDriveException(
                ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR,
                "Unknown failure while creating a new folder in external share"
            )
        }

        val containerResult = mapResponse[resourceName]!!
        if (containerResult.statusCode != 201) {
            when (containerResult.statusCode) {
                // A 200 instead of 201 means the folder already existed, which is reported as a
                // duplicate.
                200 ->
                    throw SmartDriveException(
                        ErrorType.GENERAL_DUPLICATE_FOLDER,
                        "Resource with this name already exists"
                    )
                else ->
                    throw SmartDriveException.createFromMultiPartResponseWhenHeadersUnknown(
                        containerResult.statusCode,
                        containerResult.reason,
                        containerResult.entityString
                    )
            }
        }
    }

    @Throws(SmartDriveException::class)
    fun renameResource(ownerId: String, shareHash: String, resourceId: String, name: String, pin: String?) {
        // The rename is a property update that sets name in the ui:fs namespace.
        val node = PropertyUpdateBuilder().apply {
            setPropertyTo("ui:fs", "name", name)
        }.build()

        val response = runRequest(
            externalShareRestInterface.renameResource(
                ownerId,
                shareHash,
                resourceId,
                node,
                if (pin != null) {
                    Credentials.basic(shareHash, pin)
                } else {
                    null
                }
            ),
            pin
        )

        // A 207 means the rename was rejected and is turned into an exception from its first
        // entry; any other success code returns normally.
        if (response.code() == 207) {
            val responseInfos = response.body()
            if (responseInfos.isNullOrEmpty()) {
                throw SmartDriveException(
                    ErrorType.GENERAL_NAME_NOT_VALID,
                    "Unknown resource name issue"
                )
            }

            val firstResult = responseInfos.values.first()
            throw SmartDriveException.createFromMultiPartResponseWhenHeadersUnknown(
                firstResult.statusCode,
                firstResult.reason,
                firstResult.entityString
            )
        }
    }

    @Suppress("ThrowsCount")
    @Throws(SmartDriveException::class)
    private fun <T> runRequest(call: Call<T>, pin: String?): Response<T> {
        val response: Response<T>

        try {
            response = call.execute()
        } catch (exception: IOException) {
            // A TLS handshake failure maps to a certificate or handshake error, an EOF while
            // executing maps to an upload error; every other IOException ends as a connection error.
            when (exception) {
                is SSLHandshakeException -> {
                    // A CertificateException anywhere in the cause chain marks a certificate
                    // problem rather than a general handshake failure.
                    val errorType = if (ThrowableHelper.containsCause(exception, CertificateException::class.java)) {
                        ErrorType.GENERAL_NETWORK_SSL_CERTIFICATE_EXCEPTION
                    } else {
                        ErrorType.GENERAL_NETWORK_SSL_HANDSAKE_EXCEPTION
                    }
                    throw SmartDriveException(errorType, exception)
                }
                is EOFException -> throw SmartDriveException(ErrorType.SHARE_UPLOAD_ERROR, exception)
            }
            throw SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, exception)
        }
        return validateResponse(response, pin)
    }

    @Suppress("ThrowsCount")
    @Throws(SmartDriveException::class)
    private fun <T> validateResponse(response: Response<T>, pin: String?): Response<T> {
        if (response.isSuccessful) {
            return response
        } else if (response.code() == 401) {
            if (pin == null) {
                throw PinMissingException()
            } else {
                throw WrongPinException()
            }
        } else if (response.code() == 403) {
            response.headers().let { headers ->
                if (hasShareExpiredStatus(headers)) {
                    throw ExpiredShareException()
                }
            }
        } else if (response.code() == 404) {
            throw NotFoundException()
        }
        throw SmartDriveException.createFromStatusCode(
            response.code(), response.message()
        )
    }

    private fun hasShareExpiredStatus(responseHeaders: Headers): Boolean {
        // OkHttp looks up header names case-insensitively; an absent header yields null, which
        // never equals the status, so the result is false.
        return SHARE_EXPIRED_STATUS == responseHeaders[X_UI_ENHANCED_STATUS_HEADER]
    }

    companion object {
        const val SHARE_EXPIRED_STATUS = "SHARE_EXPIRED"
        private const val X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status"
    }
}
