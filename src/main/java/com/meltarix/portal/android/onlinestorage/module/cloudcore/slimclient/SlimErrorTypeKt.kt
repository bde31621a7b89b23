/*
 * Reduces any Throwable to a SlimErrorType so callers handle one small error set:
 * SmartDriveException types map to specific categories, IllegalArgumentException to SERVER, and
 * anything else to UNKNOWN.
 */
@file:JvmName("SlimErrorTypeKt")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException

/**
 * Maps the [Throwable] to a [SlimErrorType]; a [SmartDriveException] is mapped by its [ErrorType].
 */
fun Throwable.toSlimErrorType(): SlimErrorType {
    return if (this is SmartDriveException) {
        // Checks run top to bottom, so the exact type matches are tried before the quota and
        // network predicates, and a type matching none of them becomes UNKNOWN.
        when {
            type === ErrorType.NETWORK_RESPONSE_NOT_FOUND -> SlimErrorType.FILE_NOT_FOUND
            type === ErrorType.GENERAL_FILE_NAME_CONFLICT || type === ErrorType.NETWORK_RESPONSE_CONFLICT -> SlimErrorType.FILE_NAME_CONFLICT
            type === ErrorType.GENERAL_NAME_NOT_VALID -> SlimErrorType.NAME_NOT_VALID
            type === ErrorType.GENERAL_FILENAME_TOO_LONG -> SlimErrorType.NAME_TOO_LONG
            type.isQuotaExceededException() -> SlimErrorType.QUOTA_EXCEEDED
            type.isNetworkException() -> SlimErrorType.NETWORK
            else -> SlimErrorType.UNKNOWN
        }
    } else if (this is IllegalArgumentException) {
        SlimErrorType.SERVER
    } else {
        SlimErrorType.UNKNOWN
    }
}
