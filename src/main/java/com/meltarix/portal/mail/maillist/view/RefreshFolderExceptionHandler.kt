/*
 * A coroutine exception handler for on-demand folder refreshes, registered in a coroutine context
 * under the key passed in.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class RefreshFolderExceptionHandler(
    exceptionHandlerKey: CoroutineExceptionHandler.Key, private val validFolder: Folder
) : AbstractCoroutineContextElement(exceptionHandlerKey), CoroutineExceptionHandler {

    /**
     * Only logs the error together with the folder; the exception is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error while retrieving ads for folder: $validFolder on demand")
    }
}
