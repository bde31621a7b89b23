/*
 * Picks which ad download call to make: callers choose one object of this sealed interface and
 * pass the same communicator, account and GetInboxAdsRequest to execute. AdPlacement and
 * AdPlacementUclOnly both call downloadAdPlacement but convert the body differently, while Ads
 * sends it unchanged to downloadInboxAds. Because the interface is sealed, these three objects are
 * its only implementations, so a when over them can be exhaustive.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import java.io.IOException
import retrofit2.Response

sealed interface SmAdi2Request {

    /**
     * Each object returns the Retrofit Response as received and catches nothing, so the declared
     * exceptions and any status checks are the caller's concern.
     */
    @Throws(RequestException::class, IOException::class)
    suspend fun execute(
        smAdi2Communicator: SmAdi2Communicator,
        accountId: AccountId,
        requestBody: GetInboxAdsRequest,
    ): Response<Smadi2Response>

    object AdPlacement : SmAdi2Request {
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            return smAdi2Communicator.downloadAdPlacement(
                accountId = accountId,
                requestBody = requestBody.toAdPlacementRequest(),
            )
        }
    }

    object AdPlacementUclOnly : SmAdi2Request {
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            return smAdi2Communicator.downloadAdPlacement(
                accountId = accountId,
                requestBody = requestBody.toUclRequest(),
            )
        }
    }

    object Ads : SmAdi2Request {
        override suspend fun execute(
            smAdi2Communicator: SmAdi2Communicator,
            accountId: AccountId,
            requestBody: GetInboxAdsRequest,
        ): Response<Smadi2Response> {
            return smAdi2Communicator.downloadInboxAds(
                accountId = accountId,
                request = requestBody,
            )
        }
    }
}
