/*
 * Sends one AppEventBatchRepresentationV1 batch as a blocking call and returns the raw Retrofit
 * response. Failures surface as RequestException or IOException, declared via @Throws for Java
 * callers.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.tracking2.internal.model.AppEventBatchRepresentationV1
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

interface Tracking2NetworkCommunicator {
    @Throws(RequestException::class, IOException::class)
    fun sendEvents(mailBody: AppEventBatchRepresentationV1): Response<ResponseBody>
}
