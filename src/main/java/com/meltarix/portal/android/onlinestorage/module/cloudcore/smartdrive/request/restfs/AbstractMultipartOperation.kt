/*
 * Adds per-part status handling for operations whose response is a map of keyed parts, each with
 * its own status code and entity string. countStatus merges the superclass count with the parts'
 * statuses, and getMultipartError picks the first failing part.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import android.util.Pair

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialMultiResource

import java.net.HttpURLConnection

abstract class AbstractMultipartOperation<PR : ResponsePartialMultiResource?> :
    AbstractRestFSOperation<Map<String?, PR?>> {
    constructor(
        path: String?,
        requestMethod: Method?,
        eTag: String?,
        accountId: AccountId,
        resourceId: String
    ) : super(path, requestMethod, eTag, accountId, resourceId)

    internal constructor(parcel: Parcel) : super(parcel) {}

    override fun countStatus(status: Int, resultProbe: Map<String?, PR?>?): Int {
        // With a status set but no parsed parts, the overall status counts as one part: 1 on a
        // match, else 0. Otherwise, parts with 200, 200 and 404 add 2 for status 200 on top of the
        // superclass count.
        return if (statusCode > 0 && resultProbe == null) {
            if (statusCode == status) 1 else 0
        } else {
            (super.countStatus(status, resultProbe)
                    + (resultProbe?.values ?: listOf())
                .count { responsePartialMultiResource -> responsePartialMultiResource!!.statusCode == status })
        }
    }

    public override fun getMultipartError(resultProbe: Map<String?, PR?>?): Pair<Int?, String?> {
        // requireNotNull throws on a null map. A part fails at status 400 or above, and if none
        // does the result is (200, "").
        val error = requireNotNull(resultProbe).values.firstOrNull { response -> response!!.statusCode >= HttpURLConnection.HTTP_BAD_REQUEST }
        return if (error != null) {
            Pair(
                error.statusCode,
                error.entityString
            )
        } else {
            Pair(
                HttpURLConnection.HTTP_OK,
                ""
            )
        }
    }
}
