/*
 * Collects TopAppBarEvent values from a flow and hands each one to onTopAppBarEvent on the bound
 * fragment. Two collectors compare and hash equal when their delegates match.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class InternalSharesFragmentOnViewCreatedClosure1x1(private val fragment: InternalSharesFragment) :
    FlowCollector<TopAppBarEvent>,
    FunctionAdapter {
    /**
     * emit suspends in signature only: the fragment method it calls returns void and takes no
     * continuation, so collection resumes as soon as that method returns.
     */
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }

    override fun equals(other: Any?): Boolean {
        if ((other !is FlowCollector<*>) || (other !is
                FunctionAdapter)
        ) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    /**
     * A new reference object is built on every call. Equality therefore cannot rest on identity;
     * it depends on the reference comparing owner, name, signature and bound fragment.
     */
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(
            2,
            fragment,
            InternalSharesFragment::class.java,
            "onTopAppBarEvent",
            "onTopAppBarEvent(Lcom/meltarix/portal/android/lib/moduleintegrator/host/model/appbar/TopAppBarEvent;)V",
            4,
        )
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
