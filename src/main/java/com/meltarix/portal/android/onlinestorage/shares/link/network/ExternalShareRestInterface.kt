/*
 * Declares the Retrofit endpoints for guest access to a share. Each path sits under
 * restfs/guest/{ownerId}/share/{shareHash}, and each method returns a Call that the caller must
 * execute or enqueue. The optional share authorization header is left out when it is null.
 * Resource ids are marked encoded, so Retrofit puts them in the path as given, and callers must
 * pass them already URL-encoded.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network

import com.fasterxml.jackson.databind.JsonNode
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialChildren
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ExternalShareRestInterface {

    companion object {
        /**
         * This query string is appended to the getResource path template. It asks for a single
         * page of length 3000 from offset 0, so a folder with more children than that comes back
         * truncated.
         */
        const val DETAILS_URL_OPTIONS = "?option=shares&option=thumbnails&option=metadata&option=props&option=displayresource&sort=resourceType-a,ui:media.visual-a,name-a&option=download&length=3000&offset=0"
        /**
         * Only createFileResources sends this option; createContainerResources posts to the same
         * children URL without it.
         */
        const val CREATE_FILES_OPTIONS = "?conflictResolution=rename"
    }

    /**
     * The caller builds the JSON change body itself. The response is a map of string keys to
     * partial children.
     */
    @Headers("Accept: application/json", "Accept-Charset: utf-8")
    @PATCH("restfs/guest/{ownerId}/share/{shareHash}/{resourceId}")
    @Suppress("LongParameterList")
    fun renameResource(
        @Path("ownerId") ownerId: String,
        @Path("shareHash") shareHash: String,
        @Path(value = "resourceId", encoded = true) resourceId: String,
        @Body change: JsonNode,
        @Header("X-UI-Share-Authorization") auth: String? = null
    ): Call<Map<String, ResponsePartialChildren>>

    /**
     * The GET adds DETAILS_URL_OPTIONS to the resource path, so the details, shares, thumbnails,
     * metadata and download information come back in one response.
     */
    @Headers("Accept: application/json", "Accept-Charset: utf-8")
    @GET("restfs/guest/{ownerId}/share/{shareHash}/{resourceId}${DETAILS_URL_OPTIONS}")
    fun getResource(
        @Path("ownerId") ownerId: String,
        @Path("shareHash") shareHash: String,
        @Path(value = "resourceId", encoded = true) resourceId: String,
        @Header("X-UI-Share-Authorization") auth: String? = null
    ): Call<ResponseInfo>

    /**
     * This posts an array of CreateResourceBody to the target's children collection, without any
     * conflict-resolution option.
     */
    @Headers("Accept: application/json", "Accept-Charset: utf-8")
    @POST("restfs/guest/{ownerId}/share/{shareHash}/{resourceId}/children")
    @Suppress("LongParameterList")
    fun createContainerResources(
        @Path("ownerId") ownerId: String,
        @Path("shareHash") shareHash: String,
        @Path(value = "resourceId", encoded = true) targetResourceId: String,
        @Body resources: Array<CreateResourceBody>,
        @Header("X-UI-Share-Authorization") auth: String? = null
    ): Call<Map<String, ResponsePartialChildren>>

    /**
     * This posts to the same children URL as createContainerResources but appends
     * conflictResolution=rename, letting the server handle name clashes by renaming.
     */
    @Headers("Accept: application/json", "Accept-Charset: utf-8")
    @POST("restfs/guest/{ownerId}/share/{shareHash}/{resourceId}/children$CREATE_FILES_OPTIONS")
    @Suppress("LongParameterList")
    fun createFileResources(
        @Path("ownerId") ownerId: String,
        @Path("shareHash") shareHash: String,
        @Path(value = "resourceId", encoded = true) folderResourceId: String,
        @Body files: Array<CreateResourceBody>,
        @Header("X-UI-Share-Authorization") auth: String? = null
    ): Call<Map<String, ResponsePartialChildren>>

    /**
     * The request body lists the resources to move as plain strings. trashAlias defaults to
     * SmartDriveCommunicator.aliases.trash and comes after auth, so passing it by position also
     * requires passing auth.
     */
    @Headers("Accept: application/json", "Accept-Charset: utf-8")
    @POST("restfs/guest/{ownerId}/share/{shareHash}/{trashAlias}/children/move")
    @Suppress("LongParameterList")
    fun moveResourcesToTrash(
        @Path("ownerId") ownerId: String,
        @Path("shareHash") shareHash: String,
        @Body resources: Array<String>,
        @Header("X-UI-Share-Authorization") auth: String? = null,
        @Path(value = "trashAlias", encoded = true) trashAlias: String = SmartDriveCommunicator.aliases.trash
    ): Call<Map<String, ResponsePartialChildren>>
}
