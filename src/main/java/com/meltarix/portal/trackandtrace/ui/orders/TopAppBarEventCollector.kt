/*
 * Relays every top app bar event to the fragment's onTopAppBarEvent. Equality is defined through a
 * bound reference to that same method, so two collectors match when their delegates match.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.flow.FlowCollector

class TopAppBarEventCollector(private val fragment: ShoppingListFragment) :
    FlowCollector<TopAppBarEvent>,
    FunctionAdapter {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FlowCollector<*> || other !is FunctionAdapter) return false

        return functionDelegate == other.functionDelegate
    }

    /**
     * Unlike the dropdown collector's delegate, this reference names a non-suspend method. It is
     * rebuilt on each call, so every equals or hashCode call creates a new one.
     */
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
        2,
        fragment,
        ShoppingListFragment::class.java,
        "onTopAppBarEvent",
        "onTopAppBarEvent(Lcom/meltarix/portal/android/lib/moduleintegrator/host/model/appbar/TopAppBarEvent;)V",
        4
    )

    override fun hashCode() = functionDelegate.hashCode()
}
