package com.meltarix.portal.android.inapppurchase.facadeservice

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException

/**
 * Source of the content that drives the in-app purchase facade screens; callers must be ready for
 * FacadeException.
 */
internal interface IAPFacadeRepository {
    /**
     * @param entryPoint The method from which the template should be rendered
     * @param skus The list of SKUs that should be included in the response of the service
     * @param accountUuid The account hash of the current user
     *
     */
    @Throws(FacadeException::class)
    suspend fun getContentV3(
        entryPoint: String,
        skus: List<String>,
        accountUuid: String
    ): ContentBase
}
