/*
 * Coroutine context element that receives uncaught coroutine failures under the key it is given
 * and logs each one as a Timber warning.
 */
package com.meltarix.portal.ui.smartinbox

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class UpdatePacsExceptionHandler(exceptionKey: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(exceptionKey), CoroutineExceptionHandler {
    /**
     * Only logs; the exception is not rethrown, so the failure ends with this warning.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "Getting PACS failed while requesting PACS")
    }
}
