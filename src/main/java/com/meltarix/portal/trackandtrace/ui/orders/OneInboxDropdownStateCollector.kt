/*
 * Collects one-inbox dropdown states and passes each one to the fragment's
 * updateTopAppBarOneInboxState. Equality and hashing go through a function delegate, so this
 * collector can be compared with any other collector that also implements FunctionAdapter by the
 * method reference each one stands for.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.FlowCollector

class OneInboxDropdownStateCollector(private val fragment: ShoppingListFragment) :
    FlowCollector<OneInboxDropdownState>,
    FunctionAdapter {
    override suspend fun emit(value: OneInboxDropdownState) {
        fragment.updateTopAppBarOneInboxState(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FlowCollector<*> || other !is FunctionAdapter) return false

        return functionDelegate == other.functionDelegate
    }

    /**
     * A new reference bound to the fragment is built on every call, so each equals or hashCode
     * call creates one. The signature string describes the suspend form of the method, with a
     * trailing Continuation parameter.
     */
    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
        2,
        fragment,
        ShoppingListFragment::class.java,
        "updateTopAppBarOneInboxState",
        "updateTopAppBarOneInboxState(Lcom/meltarix/portal/mail/maillist/data/OneInboxDropdownState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    )

    override fun hashCode() = functionDelegate.hashCode()
}
