package com.meltarix.portal.mailview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider
import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Every coroutine runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
class MailViewFragmentViewModel(
    val mailId: Long,
    private val moduleAdapter: MailViewModuleAdapter,
    private val newsletterUrlJumpRepository: NewsletterUrlJumpRepository,
    private val inboxAdsRepository: InboxAdsRepository,
    private val recategorizationProvider: RecategorizationProvider,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase
) : ViewModel() {

    /**
     * Replay of 1 keeps the latest resolution for a collector that subscribes after the emit, and
     * the extra buffer slot lets emit return without waiting for a slow collector.
     */
    private val _launchAnaNavigate = MutableSharedFlow<Resolution>(replay = 1, extraBufferCapacity = 1)

    // Falls back to the plain jump URL when no OTT link can be obtained
    private suspend fun performOttRequest(
        standardJumpUrl: String,
        accessTokenProvider: AccessTokenProvider,
        ottLinkLoginUrl: String,
        accountUuid: String,
        requestParts: Int,
        loginHint: String?
    ): String {
        return try {
            newsletterUrlJumpRepository.getOttLink(
                accessTokenProvider,
                ottLinkLoginUrl,
                accountUuid,
                requestParts,
                loginHint
            )
        } catch (e: OttAuthenticatorException) {
            // Only authenticator and argument errors fall back to the plain URL; any other
            // exception still reaches the caller.
            standardJumpUrl
        } catch (e: IllegalArgumentException) {
            standardJumpUrl
        }
    }

    fun trackInboxAdRead(uuid: String) {
        viewModelScope.launch {
            markInboxAdReadUseCase(uuid)
        }
    }

    fun toggleRecategorizationBottomSheet(isVisible: Boolean) {
        if (isVisible) {
            viewModelScope.launch {
                // The sheet data is fetched before the state becomes Visible, so the sheet never
                // shows without its data.
                recategorizationProvider.fetchRecategorizationBottomSheetData().let {
                    recategorizationProvider.updateRecategorizationState(RecategorizationState.Visible(it))
                }
            }
        } else {
            // Hiding needs no fetch, so it runs at once on the caller's thread, and a fetch still
            // in flight may later set the state back to Visible.
            recategorizationProvider.updateRecategorizationState(RecategorizationState.NotVisible)
        }
    }

    /**
     * The Job is returned so the caller can wait for or cancel the category change.
     */
    fun newCategorySelected(folderType: FolderType.SmartFolder): Job =
        viewModelScope.launch { recategorizationProvider.newCategorySelected(folderType) }

    fun handleDeleteEndlessAd(inboxAdViewItem: InboxAdViewItem) {
        safeLaunch {
            // The ad is marked deleted before its mail is removed; a failure in the first step
            // skips the delete.
            inboxAdsRepository.markEndlessIbaAsDeletedByUuid(inboxAdViewItem.uuid)
            moduleAdapter.deleteMailById(inboxAdViewItem.mailId)
        }
    }

    fun onLinkUri(targetUri: TargetUri) {
        viewModelScope.launch {
            // The result is emitted only after resolve finishes, and a later link overwrites the
            // replayed value.
            val resolution = anaGeneralResolver.resolve(targetUri)
            _launchAnaNavigate.emit(resolution)
        }
    }

    companion object

    data class PendingCloudAttachmentSave(
        val attachmentId: Long,
        val attachmentUri: String?,
        val attachmentName: String?,
        val temporaryUri: String?
    )

    data class SmartHeaderAdRequest(
        val account: InboxAdAccount,
        val mailSenderId: String
    )

}
