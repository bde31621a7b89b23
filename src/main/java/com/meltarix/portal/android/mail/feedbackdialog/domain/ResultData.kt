/*
 * Wraps an operation's outcome as a typed success value or an exception.
 */
package com.meltarix.portal.android.mail.feedbackdialog.domain

internal sealed class ResultData<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()
    data class Fail(val exception: Exception) : ResultData<Nothing>()
}
