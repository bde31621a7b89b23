package com.meltarix.portal.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainFragmentOnViewCreatedClosure1x1x1(
    private val viewModel: MainFragmentViewModel,
    private val fragment: MainFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each account change is handed to AccountChangeCollector; collection
        // suspends until the calling scope is cancelled.
        viewModel.accountChangeFlow.collect(AccountChangeCollector(viewModel, fragment))
    }
}
