/*
 * Supplies the ViewModelStore of an owner that is resolved lazily, for use as the store source
 * when a ViewModel is looked up.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NewSharesFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Reading value resolves the owner on the first call only.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
