/*
 * Logs uncaught coroutine exceptions as Timber warnings when installed in a coroutine context as
 * its exception handler.
 */
package com.meltarix.portal.ui.smartinbox

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The element is stored under the given key, so coroutines find it only when that key is
 * CoroutineExceptionHandler.Key.
 */
class SmartInboxSettingsViewModelUpdatePacsInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Getting PACS failed while requesting PACS")
    }
}
