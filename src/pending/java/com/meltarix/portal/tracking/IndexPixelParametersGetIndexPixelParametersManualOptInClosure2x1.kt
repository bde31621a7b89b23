package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import kotlinx.coroutines.CoroutineScope

internal class IndexPixelParametersGetIndexPixelParametersManualOptInClosure2x1(
    private val indexPixelParameters: IndexPixelParameters,
    private val accountUuid: String,
) : suspend CoroutineScope.() -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // Yields "1", "0" or "" for the SI_MANUAL permission of this account.
        return indexPixelParameters.queryOptInValue(accountUuid, PermissionType.SI_MANUAL)
    }
}
