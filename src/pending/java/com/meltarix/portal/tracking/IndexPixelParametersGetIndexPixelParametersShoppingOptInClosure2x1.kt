package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import kotlinx.coroutines.CoroutineScope

internal class IndexPixelParametersGetIndexPixelParametersShoppingOptInClosure2x1(
    private val indexPixelParameters: IndexPixelParameters,
    private val accountUuid: String,
) : suspend CoroutineScope.() -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // Yields "1", "0" or "" for the account's SI_TRACK_AND_TRACE permission; an UNKNOWN state
        // gives "".
        return indexPixelParameters.queryOptInValue(accountUuid, PermissionType.SI_TRACK_AND_TRACE)
    }
}
