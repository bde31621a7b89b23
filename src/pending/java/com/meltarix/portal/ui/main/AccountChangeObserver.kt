/*
 * Suspends while feeding the view model's account changes to an account change collector.
 */
package com.meltarix.portal.ui.main

internal class AccountChangeObserver(
    private val model: MainFragmentViewModel,
    private val fragment: MainFragment
) {

    suspend fun observe() = model.accountChangeFlow.collect(AccountChangeCollector(model, fragment))
}
