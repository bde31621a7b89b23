/*
 * Turns one list request into screen states. First comes a loading state holding an empty mail
 * list, then one non-loading state for each result the use case emits for the request's account,
 * list, filter flags and folder type. Every state carries the request's list.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.MailListScreen.Content
import com.meltarix.portal.mail.maillist.view.MailListScreen.State
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class MailListRequestsFlatMapLatest(
    private val viewModel: MailListComposeViewModel,
) {
    // Emits an empty loading state first, then the use case results for the requested list.
    suspend fun collect(collector: FlowCollector<State>, request: MailListComposeViewModel.ListRequest) {
        // The flow is built anew for each call. collect suspends until the use case flow completes
        // or the caller is cancelled.
        flow {
            emit(
                State(
                    Content.MailList(persistentListOf()),
                    request.list,
                    isLoading = true,
                ),
            )
            emitAll(
                viewModel.collectMailListUseCase.invoke(
                    request.accountId,
                    request.list,
                    request.filterFlags,
                    request.folderType,
                ).map { result ->
                    State(
                        content = result.content,
                        list = request.list,
                        isLoading = false,
                    )
                },
            )
        }.collect(collector)
    }
}
