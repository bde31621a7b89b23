/*
 * Maps any throwable to one of three share-connection error categories, using the type carried by
 * a SmartDriveException.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException

enum class ConnectingShareErrorType {
    NETWORK,
    LIMIT_REACHED,
    UNKNOWN;

    companion object {
        fun fromThrowable(throwable: Throwable) =
            when {
                // Checked first, so a bad-request response yields LIMIT_REACHED even if its type
                // also counts as a network exception.
                throwable is SmartDriveException && throwable.type == ErrorType.NETWORK_RESPONSE_BAD_REQUEST -> LIMIT_REACHED
                throwable is SmartDriveException && throwable.type.isNetworkException() -> NETWORK
                else -> UNKNOWN
            }
    }
}
