package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  Holds a value that is handed to the observer once and cleared afterwards.
 *
 *  ## Use it when you don't want recomposition but side effects
 *
 */
class OneShotState<T> {
    /**
     * Null means empty, so a null passed to setValue is never delivered to an observer.
     */
    private var _data = MutableStateFlow<T?>(null)
    fun setValue(data: T?) {
        _data.value = data
    }

    fun peek(): T? = _data.value

    @Composable
    fun OneShotObserve(observerBlock: (T) -> Unit) {
        // Reading the value as state restarts the effect below whenever it changes; collection
        // stops while the lifecycle is below started.
        val collectValue = _data.collectAsStateWithLifecycle().value
        LaunchedEffect(collectValue) {
            // Clears before running the block, so the same value is delivered at most once, even
            // when recomposition or a restart happens.
            _data.value?.let {
                _data.value = null
                observerBlock(it)
            }
        }
    }
}
