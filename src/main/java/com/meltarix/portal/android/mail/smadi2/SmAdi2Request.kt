/*
 * Defines the four ways an inbox-ad request can be sent. Each object takes the same
 * GetInboxAdsRequest and passes it to SmAdi2Communicator. The request goes either unchanged to
 * downloadInboxAds or converted into one of three ad-placement bodies for downloadAdPlacement.
 * Because the interface is sealed, the set of variants is fixed, so a when over SmAdi2Request
 * needs no else branch.
 */
package com.meltarix.portal.android.mail.smadi2

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import retrofit2.Response
import java.io.IOException

/**
 * Maps SmAdi2 requests to the networking API.
 *
 * The [GetInboxAdsRequest] object can be used to create all required versions of the request bodies.
 */
internal sealed interface SmAdi2Request {
    @Throws(RequestException::class, IOException::class)
    suspend fun execute(
        smAdi2Communicator: SmAdi2Communicator,
        accountId: AccountId,
        requestBody: GetInboxAdsRequest,
    ): Response<Smadi2Response>

    /**
     * Executes an ADI request.
     */
    object Ads : SmAdi2Request {
        @Throws(RequestException::class, IOException::class)
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            // This is the only variant that sends the request body as given, with no conversion.
            return smAdi2Communicator.downloadInboxAds(accountId, requestBody)
        }
    }

    /**
     * Executes an ad placement request.
     */
    object AdPlacement : SmAdi2Request {
        @Throws(RequestException::class, IOException::class)
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            // toAdPlacementRequest builds the full placement body. The next two variants call the
            // same communicator method and differ only in which conversion they apply.
            return smAdi2Communicator.downloadAdPlacement(
                accountId = accountId,
                adPlacementRequest = requestBody.toAdPlacementRequest(),
            )
        }
    }

    /**
     * Executes an ad placement request that carries only the UCL request.
     */
    object AdPlacementUclOnly : SmAdi2Request {
        @Throws(RequestException::class, IOException::class)
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            // toUclRequest reduces the body to its UCL part before sending.
            return smAdi2Communicator.downloadAdPlacement(
                accountId = accountId,
                adPlacementRequest = requestBody.toUclRequest(),
            )
        }
    }

    /**
     * Executes an ad placement request built for the SmartHeader.
     */
    object SmartHeaderAdPlacement : SmAdi2Request {
        @Throws(RequestException::class, IOException::class)
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            // toSmartHeaderAdPlacementRequest gives this variant its body. The account ID is
            // passed through untouched in every variant.
            return smAdi2Communicator.downloadAdPlacement(
                accountId = accountId,
                adPlacementRequest = requestBody.toSmartHeaderAdPlacementRequest(),
            )
        }
    }
}
