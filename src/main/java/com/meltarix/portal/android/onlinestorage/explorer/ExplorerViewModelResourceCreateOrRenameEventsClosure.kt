/*
 * Suspending error handler for a flow of name-dialog results: it logs the throwable through Timber
 * and emits nothing further to the collector.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ExplorerViewModelResourceCreateOrRenameEventsClosure :
    suspend (FlowCollector<ResourceNameDialogResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResourceNameDialogResult>, error: Throwable) {
        Timber.e(error)
    }
}
