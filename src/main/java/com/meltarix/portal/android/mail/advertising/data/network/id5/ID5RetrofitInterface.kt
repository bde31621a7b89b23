/*
 * Retrofit contract that POSTs an ID5Request to ga/v1 and returns the full Response, so callers
 * check the status and body themselves.
 */
package com.meltarix.portal.android.mail.advertising.data.network.id5

import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Request
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ID5RetrofitInterface {
    @POST("ga/v1")
    suspend fun fetchId5(@Body request: ID5Request): Response<ID5Response>
}
