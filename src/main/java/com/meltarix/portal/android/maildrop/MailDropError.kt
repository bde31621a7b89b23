/*
 * A closed set of MailDrop exception types, each passing its message to Exception, so callers can
 * match every case with an exhaustive when.
 */
package com.meltarix.portal.android.maildrop

sealed class MailDropError(message: String) : Exception(message) {
    data class AccountNotFound(override val message: String) : MailDropError(message)
    data class UploadFile(override val message: String) : MailDropError(message)
    data class CreateLink(override val message: String) : MailDropError(message)
    data class ResourceNotFound(override val message: String) : MailDropError(message)
    data class CreateResource(override val message: String) : MailDropError(message)
    data class GenericException(override val message: String) : MailDropError(message)

    /**
     * The message embeds the request's data-class toString, so every request field, including the
     * URI, appears in the text.
     */
    data class UploadFailed(
        val request: MailDropUploadRequest,
        val errorType: String
    ) : MailDropError(message = "Uploading file failed. Request:$request, Cause $errorType")
}
