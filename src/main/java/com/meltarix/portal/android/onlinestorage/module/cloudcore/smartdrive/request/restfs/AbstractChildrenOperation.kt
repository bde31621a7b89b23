/*
 * Base for multipart operations aimed at a resource's children, which by default send the
 * __RESID__/children path with no eTag. After a response is parsed, convertURLsToInternalIds
 * passes this operation to each part so the part can rewrite its URLs. countMultipartErrors weighs
 * the successful parts against the count the body builder expects.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceParameter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialMultiResource

import java.net.HttpURLConnection

import kotlin.math.abs

abstract class AbstractChildrenOperation<PR : ResponsePartialMultiResource?> :
    AbstractMultipartOperation<PR?> {
    constructor(
        requestMethod: Method,
        accountId: AccountId,
        resourceId: String
    ) : super(PATH, requestMethod, null, accountId, resourceId)

    constructor(
        path: String,
        requestMethod: Method,
        accountId: AccountId,
        resourceId: String
    ) : super(path, requestMethod, null, accountId, resourceId)

    internal constructor(parcel: Parcel) : super(parcel) {}

    /**
     * A null map is skipped, but every value in a non-null map must be non-null, because each one
     * is dereferenced with !!.
     */
    public override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, PR?>?) {
        if (responseWithRelativePaths != null) {
            for (response in responseWithRelativePaths.values) {
                response!!.convertURLsToInternalKeys(this)
            }
        }
    }

    open fun countMultipartErrors(responsePojo: Map<String?, PR?>): Int {
        // An overall 200 means no part failed. Otherwise the result is the expected parts minus
        // those reporting 200 or 201: with 5 expected and countStatus giving 3 and 1, it returns
        // 1.
        return if (statusCode == HttpURLConnection.HTTP_OK) {
            0
        } else {
            val countSuccessTotals: Int =
                countStatus(HttpURLConnection.HTTP_OK, responsePojo) + countStatus(
                    HttpURLConnection.HTTP_CREATED,
                    responsePojo
                )
            builder().expectedResultPartsCount - countSuccessTotals
        }
    }

    open fun getTempResourceId(res: ResourceParameter): String {
        // abs drops the sign, so a hash of -42 gives resourceTemp/temp_42.
        return "resourceTemp/temp_" + abs(res.hashCode())
    }

    companion object {
        const val PATH = "__RESID__/children"
    }
}
