package com.meltarix.portal.android.onlinestorage.shares.list.external

import androidx.lifecycle.Observer

/**
 * An observer for objects which executes a lambda function on events. This class is needed to
 * reduce boilerplate when subscribing:
 *
 * Without:
 *
 * ```viewModel.someEvent.observe(lifecycleOwner, object observer: Observer<T> {
 *     override fun onChanged(value: T) {
 *         <do something>
 *     }
 * })
 * ```
 *
 * With:
 *
 * ```viewModel.someEvent.observe(lifecycleOwner, ExternalSharesObserver { <do something> })
 *
 * ```
 */
class ExternalSharesObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Every emitted value, including a repeated one, is passed straight to the lambda with no
     * filtering.
     */
    override fun onChanged(value: T) {
        function(value)
    }
}
