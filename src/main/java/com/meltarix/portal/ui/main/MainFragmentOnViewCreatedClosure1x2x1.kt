/*
 * Coroutine body that fires the index pixel for account changes from the view model.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

internal class MainFragmentOnViewCreatedClosure1x2x1(
    private val viewModel: MainFragmentViewModel,
    private val fragment: MainFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the flow's first emission, so only later changes trigger the pixel.
        viewModel.accountChangeFlow.drop(1).collect(IndexPixelCollector(fragment))
    }
}
