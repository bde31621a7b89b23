/*
 * Reports a send failure caused by a cloud attachment that could not be fetched.
 */
package com.meltarix.portal.core.restmail

import com.meltarix.portal.cloud.SlimErrorType
import com.meltarix.portal.core.exception.MessagingException

class SmartDriveAttachmentException(
    val errorCode: SlimErrorType
) : MessagingException(
    "Message sent failed because we could not retrieve the cloud attachment.",
    isPermamentError(errorCode)
)

private fun isPermamentError(errorType: SlimErrorType): Boolean = when (errorType) {
    /**
     * Only these two error types pass true as MessagingException's second argument.
     */
    SlimErrorType.FILE_NOT_FOUND, SlimErrorType.UNKNOWN -> true
    else -> false
}
