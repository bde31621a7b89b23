/*
 * Wraps a no-argument Kotlin function as an RxJava Action, so that each run call invokes the
 * function.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import io.reactivex.functions.Action

internal class SearchFragmentSamIoReactivexFunctionsActionClosure0(
        private val function: () -> Unit
) : Action {

    override fun run() {
        function.invoke()
    }
}
