/*
 * Adapts TimelineFragment.onTopAppBarEvent into a FlowCollector, so a flow of TopAppBarEvent
 * values can be collected straight into the fragment, each value passed on unchanged. Equality and
 * hashing both go through functionDelegate, a new AdaptedFunctionReference built on each access,
 * so two such collectors match when those delegates are equal.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

internal class TimelineFragmentOnViewCreatedClosure1x1(
    private val fragment: TimelineFragment
) : FlowCollector<TopAppBarEvent>, FunctionAdapter {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }

    /**
     * Only objects that are both a FlowCollector and a FunctionAdapter can be equal; anything else
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = AdaptedFunctionReference(
            2,
            fragment,
            TimelineFragment::class.java,
            "onTopAppBarEvent",
            "onTopAppBarEvent(Lcom/meltarix/portal/android/lib/moduleintegrator/host/model/appbar/TopAppBarEvent;)V",
            4
        )

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
