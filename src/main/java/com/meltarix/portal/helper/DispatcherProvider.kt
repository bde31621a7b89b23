/*
 * Returns kotlinx Dispatchers.IO through an instance method, so callers hold a provider object.
 */
package com.meltarix.portal.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {

    fun ioDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
