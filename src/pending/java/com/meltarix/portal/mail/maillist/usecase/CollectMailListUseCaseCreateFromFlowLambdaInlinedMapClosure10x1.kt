/*
 * Wraps a flow of integers so that each emitted value produces one MailListAdapterUpdate for a
 * mail list fixed at construction. Every update restyles that same list and passes an empty list
 * as the third argument.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every emitted count into an adapter update for the given mail list
internal class CollectMailListUseCaseCreateFromFlowLambdaInlinedMapClosure10x1(
    private val flow: Flow<Int>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters,
    private val mailList: List<MailListMailItem>,
) : Flow<MailListAdapterUpdate> {
    override suspend fun collect(collector: FlowCollector<MailListAdapterUpdate>) {
        flow.collect(
            object : FlowCollector<Int> {
                // The emitted Int becomes the last argument of toAdapterUpdate, and useCase.style
                // runs on every emission rather than once.
                override suspend fun emit(value: Int) {
                    collector.emit(
                        useCase.toAdapterUpdate(
                            parameters,
                            useCase.style(mailList),
                            emptyList(),
                            value,
                        ),
                    )
                }
            },
        )
    }
}
