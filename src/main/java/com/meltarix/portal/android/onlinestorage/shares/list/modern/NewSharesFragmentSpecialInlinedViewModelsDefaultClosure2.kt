/*
 * Wraps an untyped producer so that callers get its result as a ViewModelStoreOwner.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NewSharesFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<Any>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    /**
     * The producer runs on every call, and a result that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
