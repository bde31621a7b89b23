package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that turns each upstream number into a [MailListAdapterUpdate] for [mailList]
 * and emits it to the downstream [collector].
 */
class CreateFromFlowMailListCollector<T>(
    private val collector: FlowCollector<MailListAdapterUpdate>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters,
    private val mailList: List<MailListMailItem>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every upstream value is a Number and throws ClassCastException
        // otherwise; toInt truncates fractions and wraps Long values outside the Int range.
        val id = (value as Number).toInt()
        // Emission suspends until the downstream collector returns, so upstream waits per value;
        // the empty list is always passed as the third argument, and style is recomputed from
        // mailList each time.
        collector.emit(
            useCase.toAdapterUpdate(
                parameters,
                useCase.style(mailList),
                emptyList(),
                id
            )
        )
    }
}
