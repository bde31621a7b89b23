/*
 * Backs a Compose mail list screen by turning a chosen mail list into screen state, and turning
 * row clicks into one-shot events. setMailList stores a ListRequest in a state flow. A coroutine
 * started in init watches that flow with flatMapLatest, runs CollectMailListUseCase, and writes
 * the resulting content together with its list into mailListState. The click handlers read that
 * state to build a ClickEvent, which is sent with tryEmit on a shared flow. Folder lists are
 * rejected with NotImplementedError, both when a list is set and when a mail is clicked.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase
import com.meltarix.portal.model.AISearch
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

import kotlin.collections.emptySet
import kotlin.coroutines.CoroutineContext

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class MailListComposeViewModel(
    @Dispatcher(UipDispatchers.IO)
    private val backgroundDispatcher: CoroutineContext,
    private val collectMailListUseCase: CollectMailListUseCase
) : ViewModel() {

    /**
     * Starts with an empty mail list and a null current list, so mail clicks emit nothing until
     * the first result has been collected.
     */
    private val _mailListState = MutableStateFlow(
        MailListScreen.State(
            MailListScreen.Content.MailList(
                persistentListOf()
            ),
            null,
            false
        )
    )
    val mailListState: StateFlow<MailListScreen.State> = _mailListState

    /**
     * Events are sent with tryEmit and have no replay. An event sent while nobody collects is
     * dropped, and one sent while the single buffer slot is full is lost.
     */
    private val _clickEvents = MutableSharedFlow<ClickEvent>(extraBufferCapacity = 1)
    val clickEvents: SharedFlow<ClickEvent> = _clickEvents.asSharedFlow()

    /**
     * Because this is a data class, setting a request equal to the current one leaves the state
     * flow unchanged, so the collection is not restarted.
     */
    data class ListRequest(
        val accountId: AccountId,
        val list: MailList,
        val folderType: FolderType,
        val filterFlags: Set<MailFilter>
    )

    /**
     * Stays null until the first setMailList call, and filterNotNull skips that null.
     */
    private val listRequests = MutableStateFlow<ListRequest?>(null)

    init {
        observeMailListRequests()
    }

    private fun observeMailListRequests() {
        // Runs on the injected background dispatcher and is cancelled with viewModelScope when the
        // ViewModel is cleared.
        viewModelScope.launch(backgroundDispatcher) {
            // flatMapLatest cancels the previous use case flow when a new request arrives, so
            // results from an old list never overwrite the new one. Pairing each result with
            // request.list keeps currentList matched to its content.
            listRequests.filterNotNull().flatMapLatest { request ->
                collectMailListUseCase(
                    request.accountId,
                    request.list,
                    request.filterFlags,
                    request.folderType
                ).map { mails -> request.list to mails }
            }.collect { (currentList, mails) ->
                _mailListState.update { currentState ->
                    currentState.copy(
                        content = mails.content,
                        currentList = currentList
                    )
                }
            }
        }
    }

    fun setMailList(
        accountId: AccountId,
        list: MailList,
        folderType: FolderType,
        filterFlags: Set<MailFilter> = emptySet()
    ) {
        // Only these four list kinds are published; a Folder throws here, so its error reaches the
        // caller directly.
        return when (list) {
            is Order,
            is SearchQuery,
            is AISearch,
            is SmartSearch -> {
                listRequests.value = ListRequest(accountId, list, folderType, filterFlags)
            }

            is Folder -> {
                throw NotImplementedError("FolderRepresentation not supported yet")
            }
        }
    }

    /**
     * A smart search answer row is only logged and emits no event.
     */
    fun handleItemClick(mailListItem: MailListScreen.MailListItem) {
        return when (mailListItem) {
            is MailListScreen.MailListItem.SmartSearchAnswerListItem -> {
                Timber.i("compose search answer clicked")
            }

            is MailListScreen.MailListItem.StandardMailListItem -> {
                Timber.i("compose mail clicked")
                handleStandardMailListItemClick(mailListItem.toMailListContentItem())
            }
        }
    }

    fun handleAttachmentClick(attachmentId: Long, mailId: Long, accountId: Long) {
        _clickEvents.tryEmit(
            ClickEvent.Attachment(
                attachmentId = attachmentId,
                mailId = mailId,
                accountId = accountId
            )
        )
    }

    fun handleVoucherClick(voucherCode: String) {
        _clickEvents.tryEmit(
            ClickEvent.Voucher(
                voucherCode = voucherCode
            )
        )
    }

    /**
     * Works on a snapshot of the state, so the event reflects whichever list was last collected.
     */
    private fun handleStandardMailListItemClick(clickMailPayload: MailListContentItem) {
        val currentState = _mailListState.value

        currentState.currentList?.let { currentList ->
            when (currentList) {
                is SearchQuery -> {
                    // Relies on the content being the MailList variant. Non-standard rows and rows
                    // with a null uuid are dropped, so [standard "a", answer, standard null]
                    // becomes ["a"].
                    val uuids = (currentState.content as MailListScreen.Content.MailList).mails
                        .mapNotNull { it as? MailListScreen.MailListItem.StandardMailListItem }
                        .mapNotNull { it.uuid }
                    _clickEvents.tryEmit(
                        ClickEvent.Mail.Search(
                            accountId = clickMailPayload.accountId,
                            mailListMailItem = clickMailPayload,
                            mailUuids = uuids,
                            searchQuery = currentList.query
                        )
                    )
                }

                is SmartSearch -> {

                    // Emits only when the smart search has succeeded; any other state produces no
                    // event.
                    when (val state = currentList.state) {
                        is SmartSearchState.Success -> state.remoteMailUids
                        else -> null
                    }?.let { uuids ->
                        _clickEvents.tryEmit(
                            ClickEvent.Mail.SmartSearch(
                                mailListMailItem = clickMailPayload,
                                remoteMailUids = uuids
                            )
                        )
                    }
                }

                is AISearch -> {
                    // AI search reuses the smart search event and passes its own remote mail uids.
                    _clickEvents.tryEmit(
                        ClickEvent.Mail.SmartSearch(
                            mailListMailItem = clickMailPayload,
                            remoteMailUids = currentList.remoteMailUids
                        )
                    )
                }

                is Order -> {
                    // A clicked order opens as a group carrying the order's remote mail uids.
                    _clickEvents.tryEmit(
                        ClickEvent.Mail.GroupedOrders(
                            mailListMailItem = clickMailPayload,
                            mailUuids = currentList.remoteMailUids
                        )
                    )
                }

                is Folder -> throw NotImplementedError("FolderRepresentation not supported yet for compose click handling")
            }
        }
    }

    // Adapts a compose list item to the payload carried by mail click events
    private fun MailListScreen.MailListItem.StandardMailListItem.toMailListContentItem(): MailListContentItem {
        // The receiver is kept in a local because inside the anonymous object, this refers to the
        // object itself.
        val item = this
        // The row's ids, mail type and account are carried over from the list item.
        return object : MailListContentItem {
            override val id: Long = item.id
            override val accountId: Long = item.accountId
            override val folderId: Long = item.folderId
            override val mailType: String = item.mailType
            /**
             * The payload's uuid comes from the row's remoteMailUid.
             */
            override val uuid: String = item.remoteMailUid
        }
    }

    /**
     * Click events emitted by the [MailListComposeViewModel]
     */
    sealed interface ClickEvent {
        /**
         * Carries the ids passed to handleAttachmentClick unchanged.
         */
        data class Attachment(
            val attachmentId: Long,
            val mailId: Long,
            val accountId: Long
        ) : ClickEvent
        /**
         * Events for opening a mail, each carrying the clicked item plus the uid list of the list
         * it belongs to.
         */
        sealed interface Mail : ClickEvent {
            /**
             * mailUuids holds the uuids of the standard rows shown at click time, and searchQuery
             * holds the query text.
             */
            data class Search(
                val accountId: Long,
                val mailListMailItem: MailListContentItem,
                val mailUuids: List<String>,
                val searchQuery: String
            ) : Mail
            data class SmartSearch(
                val mailListMailItem: MailListContentItem,
                val remoteMailUids: List<String>
            ) : Mail
            /**
             * Used for clicks in an Order list.
             */
            data class GroupedOrders(
                val mailListMailItem: MailListContentItem,
                val mailUuids: List<String>
            ) : Mail
        }
        /**
         * Carries the code passed to handleVoucherClick.
         */
        data class Voucher(
            val voucherCode: String
        ) : ClickEvent
    }
}
