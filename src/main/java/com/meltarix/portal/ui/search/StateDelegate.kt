/*
 * Pairs a writable state flow with its read-only view for a delegate.
 */
package com.meltarix.portal.ui.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface StateDelegate<T> {
    val mutableState: MutableStateFlow<T>
    val state: StateFlow<T>
}
