/*
 * Repository for app brands without facade support: each getContentV3 call throws an
 * IllegalStateException through Kotlin's error(), not a FacadeException, and no request is made.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.MultiLandingPageContent

internal class NoOpIapFacadeRepository : IAPFacadeRepository {

    @Throws(FacadeException::class)
    override suspend fun getContentV3(
        entryPoint: String,
        skus: List<String>,
        accountUuid: String
    ): MultiLandingPageContent {

        return throwError()
    }

    /**
     * The return type lets the override type-check even though error() always throws.
     */
    private fun throwError(): MultiLandingPageContent = error("IAPFS not supported by app brand.")
}
