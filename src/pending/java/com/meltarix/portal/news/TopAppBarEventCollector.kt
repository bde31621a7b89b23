/*
 * Passes each top app bar event from a flow to its NewsFragment's onTopAppBarEvent. Equality and
 * hash code come from a function reference to that method on the same fragment, so two collectors
 * built for one fragment compare equal.
 */
package com.meltarix.portal.news

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlin.Function

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

internal class TopAppBarEventCollector(private val newsFragment: NewsFragment) : FlowCollector<TopAppBarEvent>, FunctionAdapter {
    override suspend fun emit(value: TopAppBarEvent) {
        newsFragment.onTopAppBarEvent(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    // Reference to NewsFragment.onTopAppBarEvent, used for equality of collectors
    override fun getFunctionDelegate(): Function<*> {
        // Each call builds a new reference object, so equality depends on the reference comparing
        // its receiver, owner and name rather than object identity.
        return AdaptedFunctionReference(
            2, newsFragment, NewsFragment::class.java, "onTopAppBarEvent",
            "onTopAppBarEvent(Lcom/meltarix/portal/android/lib/moduleintegrator/host/model/appbar/TopAppBarEvent;)V",
            4
        )
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
