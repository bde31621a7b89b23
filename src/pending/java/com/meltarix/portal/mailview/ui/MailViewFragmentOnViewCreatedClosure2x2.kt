/*
 * Forwards each (Long id, MailAndFolderType) pair a flow emits to
 * MailViewFragment.onPageStateChange. Equality and hashing both go through getFunctionDelegate, so
 * two collectors are compared by the method reference they wrap, not by identity.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// Collects page state changes into the fragment's onPageStateChange.
internal class MailViewFragmentOnViewCreatedClosure2x2(
    private val fragment: MailViewFragment,
) : FlowCollector<Pair<Long, MailAndFolderType>>, FunctionAdapter {

    override suspend fun emit(value: Pair<Long, MailAndFolderType>) = fragment.onPageStateChange(value)

    /**
     * The descriptor names kotlin/Pair because generic type arguments are erased on the JVM, so
     * only the raw Pair is recorded.
     */
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
        2,
        fragment,
        MailViewFragment::class.java,
        "onPageStateChange",
        "onPageStateChange(Lkotlin/Pair;)V",
        4,
    )

    override fun equals(other: Any?) =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Uses the same delegate as equals, keeping equal collectors on equal hashes.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
