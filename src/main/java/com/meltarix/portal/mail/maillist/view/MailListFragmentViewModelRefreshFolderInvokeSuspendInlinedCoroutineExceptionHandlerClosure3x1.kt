/*
 * Coroutine exception handler, registered under the given key, that logs any uncaught failure as
 * an error together with the folder it was created for; it neither rethrows nor retries.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class MailListFragmentViewModelRefreshFolderInvokeSuspendInlinedCoroutineExceptionHandlerClosure3x1(
    key: CoroutineExceptionHandler.Key,
    private val validFolder: Folder
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while retrieving ads for folder: $validFolder on demand")
    }
}
