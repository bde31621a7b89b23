/*
 * Fetches ad responses for an account over the network and assembles inbox-ad requests. Each
 * download method resolves the lazily injected provider, asks it for the communicator bound to the
 * given account and forwards one request. It returns the raw Retrofit response, so callers check
 * status and body themselves. When no request is passed, each method falls back to
 * GetInboxAdsRequest.dummyRequest(), converted to the placement or endless variant where needed.
 * buildRequest hands the work to the module adapter and supplies the folder's total message count.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter
import com.meltarix.portal.android.mail.smadi2.model.GetAdPlacementRequest
import com.meltarix.portal.android.mail.smadi2.model.GetEndlessInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.android.mail.types.FolderType

import dagger.Lazy

import java.io.IOException

import retrofit2.Response

/**
 * Dagger's Lazy creates each dependency on its first get() and reuses that instance afterward, so
 * neither collaborator is built until a method here first needs it.
 */
class SmAdi2Communicator(
    private val smadi2NetworkCommunicatorProvider: Lazy<Smadi2NetworkCommunicatorProvider>,
    private val moduleAdapter: Lazy<Smadi2ModuleAdapter>
) {

    /**
     * The communicator is looked up per call by accountId, and false is always passed for
     * onlyDebugAdition. RequestException and IOException from the communicator propagate
     * unchanged.
     */
    @Throws(RequestException::class, IOException::class)
    suspend fun downloadInboxAds(
        accountId: AccountId,
        inboxAdsRequest: GetInboxAdsRequest = GetInboxAdsRequest.dummyRequest()
    ): Response<Smadi2Response> = smadi2NetworkCommunicatorProvider.get()
        .getSmadi2NetworkCommunicator(accountId)
        .getInboxAds(inboxAdsRequest, false)

    @Throws(RequestException::class, IOException::class)
    suspend fun downloadAdPlacement(
        accountId: AccountId,
        adPlacementRequest: GetAdPlacementRequest = GetInboxAdsRequest.dummyRequest().toAdPlacementRequest()
    ): Response<Smadi2Response> = smadi2NetworkCommunicatorProvider.get()
        .getSmadi2NetworkCommunicator(accountId)
        .getAdPlacement(adPlacementRequest)

    @Throws(RequestException::class, IOException::class)
    suspend fun downloadEndlessIba(
        accountId: AccountId,
        inboxAdsRequest: GetEndlessInboxAdsRequest = GetInboxAdsRequest.dummyRequest().toEndlessInboxAdsRequest()
    ): Response<Smadi2Response> = smadi2NetworkCommunicatorProvider.get()
        .getSmadi2NetworkCommunicator(accountId)
        .getEndlessIbaInboxAds(inboxAdsRequest, false)

    /**
     * The message count for the account's uuid and folderType is read before the adapter builds
     * the request. Nothing here catches the declared IllegalArgumentException.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun buildRequest(
        accountId: AccountId,
        targetingSection: String,
        folderType: FolderType,
        isEndlessIbaRequest: Boolean = false,
        mailSenderId: String? = null
    ): GetInboxAdsRequest {
        return moduleAdapter.get().buildRequest(
            accountId,
            targetingSection,
            moduleAdapter.get().getFolderTotalMessageCount(accountId.uuid, folderType),
            isEndlessIbaRequest,
            mailSenderId
        )
    }
}
