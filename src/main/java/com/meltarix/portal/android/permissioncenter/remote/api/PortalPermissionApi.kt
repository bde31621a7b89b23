/*
 * Declares the Retrofit endpoints for reading and writing portal permissions on the relative path
 * ppsguid, with the account sent in the X-ACCOUNT-ID header.
 */
package com.meltarix.portal.android.permissioncenter.remote.api

import com.meltarix.portal.android.permissioncenter.remote.model.PermissionResponse
import com.meltarix.portal.android.permissioncenter.remote.model.WritePermissionBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface PortalPermissionApi {
    /**
     * The Accept header asks for the list-v2 read media type.
     */
    @GET("ppsguid")
    @Headers("Accept: application/vnd.1and1.permissions.portal.permission-read.list-v2+json")
    suspend fun getPermissions(
        @Header("X-ACCOUNT-ID") accountUuid: String,
    ): List<PermissionResponse>

    /**
     * Returning Unit means any response body is discarded.
     */
    @POST("ppsguid")
    @Headers("Content-Type: application/vnd.1and1.permissions.portal.permission-write-v3+json")
    suspend fun writePermission(
        @Header("X-ACCOUNT-ID") accountUuid: String,
        @Body body: WritePermissionBody,
    )
}
