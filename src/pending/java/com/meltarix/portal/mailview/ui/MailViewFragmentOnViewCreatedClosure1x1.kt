/*
 * Feeds each value a flow emits into MailViewFragment.onTopAppBarEvent and reports that method as
 * its function delegate, so equality is decided by the delegate rather than by object identity.
 */
package com.meltarix.portal.mailview.ui

import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// Collects top app bar events into the fragment's onTopAppBarEvent.
internal class MailViewFragmentOnViewCreatedClosure1x1(
    private val fragment: MailViewFragment,
) : FlowCollector<TopAppBarEventWithTrigger>, FunctionAdapter {

    override suspend fun emit(value: TopAppBarEventWithTrigger) = fragment.onTopAppBarEvent(value)

    /**
     * A new reference is built on each call, so equals and hashCode depend on that reference's
     * value equality, not on identity.
     */
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
        2,
        fragment,
        MailViewFragment::class.java,
        "onTopAppBarEvent",
        "onTopAppBarEvent(Lcom/meltarix/portal/mailview/ui/TopAppBarEventWithTrigger;)V",
        4,
    )

    /**
     * Accepts any FlowCollector that is also a FunctionAdapter, not only this class.
     */
    override fun equals(other: Any?) =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
