/*
 * Sends a POST under a parent resource that registers one file for upload, then turns the first
 * entry of the server's answer into in-memory state. The init block validates the name and adds
 * the single file to a lazily built ResourceParameterBuilder, which builder() returns. The file is
 * added with its size, upload type, device folder, date taken and optional share request. Database
 * sync and the multipart response check both have empty bodies, so the outcome is read only in
 * onCleanUp. onCleanUp sets exactly one of uploadResource, isConflicted or isFailed, or none of
 * them when there is no response entry.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialChildren
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ResourceParameterBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody

import java.net.HttpURLConnection

import timber.log.Timber

/**
 * Operation create single file by giving the parent resource and file name.
 * The created resource is kept in memory and exposed through [uploadResource].
 */
class CreateSingleFileOperation @JvmOverloads constructor(
        parentResKey: String,
        fileName: String,
        size: Long,
        deviceFolderName: String?,
        shouldOverwrite: Boolean,
        isChunkUpload: Boolean,
        isAutoUpload: Boolean,
        accountId: AccountId,
        dateTaken: Long?,
        shareRequest: CreateSharesRequestBody? = null,
) : AbstractChildrenOperation<ResponsePartialChildren?>(Method.POST, accountId, parentResKey) {
    /**
     * Built lazily; the init block populates it on first access.
     */
    private val resourceBuilder by lazy { ResourceParameterBuilder() }

    /**
     * Set only when the first response entry has status 200 or 201.
     */
    var uploadResource: UploadResource? = null
        private set

    var isConflicted: Boolean = false
        /**
         * @return true if file name exists in the parent resource. False otherwise.
         */
        private set

    /**
     * Set for any status other than 200, 201 or 409.
     */
    var isFailed: Boolean = false
        private set

    init {
        // A blank name such as "" or "   " throws IllegalArgumentException before anything is
        // registered.
        require(fileName.isNotBlank()) { "Empty file name" }
        setIsAutomaticOperation(isAutoUpload)
        // isChunkUpload picks CHUNKED, otherwise SIMPLE.
        resourceBuilder.addFile(
                fileName,
                shouldOverwrite,
                size,
                if (isChunkUpload) UploadType.CHUNKED else UploadType.SIMPLE,
                deviceFolderName,
                dateTaken,
                shareRequest
        )
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(Map::class.java, String::class.java, ResponsePartialChildren::class.java)
    }

    override fun builder(): ResourceParameterBuilder {
        return resourceBuilder
    }

    /**
     * Reads the inherited result. When it is null or an empty map, uploadResource stays null and
     * both flags stay false.
     */
    override fun onCleanUp(context: Context) {
        @Suppress("UNCHECKED_CAST")
        val responsePojo = result as Map<String, ResponsePartialChildren>?
        if (responsePojo != null) {
            // Only the first response entry is evaluated
            val entry = responsePojo.entries.firstOrNull()
            if (entry != null) {
                val response = entry.value
                val responseCode = response.statusCode
                when (responseCode) {
                    HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_OK -> {
                        // The !! throws NullPointerException if a successful response carries no
                        // location header.
                        val location = convertToResourceId(response.headers?.location!!)
                        // A missing upload URI becomes an empty string, not null.
                        val uploadURI = response.entity?.uploadURI ?: ""
                        // The anonymous share URI is converted only when the response contains
                        // one.
                        val anonymousShare = response.anonymousShareUri?.let { convertToResourceId(it) }
                        uploadResource = UploadResource(location, uploadURI, entry.key, anonymousShare)
                    }
                    HttpURLConnection.HTTP_CONFLICT -> {
                        Timber.w("status: is conflicted:%s", response)
                        isConflicted = true
                    }
                    else -> {
                        Timber.w("status: is not created:%s", response)
                        isFailed = true
                    }
                }
            }
        }
    }

    /**
     * With an empty body, conflict and failure entries are not rejected here and are evaluated in
     * onCleanUp.
     */
    override fun assertMultipartResponseIsCorrect(responseProbe: Map<String?, ResponsePartialChildren?>?) {
        // do nothing
    }

    /**
     * Writes nothing locally; callers read uploadResource and the flags instead.
     */
    override fun syncLocalDB(context: Context, responsePojo: Map<String?, ResponsePartialChildren?>?, headers: Map<String, String>) {
        // do nothing
    }
}
