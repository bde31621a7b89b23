/*
 * Fetches a template from the facade service for an entry point and SKU list and turns it into
 * domain Content. A successful response with a body goes through Content.init. An unsuccessful
 * status becomes a FacadeRequestException, and a missing body or a Jackson mapping failure becomes
 * an IllegalArgumentException.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice

import com.fasterxml.jackson.databind.JsonMappingException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeRequestException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Content
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.TemplateDTO

internal class IAPFacadesRepository(
    private val iapFacadeService: IAPFacadeService,
) {
    @Throws(FacadeRequestException::class, IllegalArgumentException::class)
    suspend fun getContent(entryPoint: String, skus: List<String>): Content {
        try {
            // The language argument is fixed to "en" for every request.
            val response = iapFacadeService.getTemplate(entryPoint, skus, "en")
            if (response.isSuccessful) {
                return response.body()?.let { template: TemplateDTO -> Content.init(template) }
                    ?: throw IllegalArgumentException("Response body is null")
            } else {
                throw FacadeRequestException.fromCode(response.code(), response.message())
            }
        } catch (e: JsonMappingException) {
            // The cause is kept so the original mapping error stays visible.
            throw IllegalArgumentException("Error parsing response: ${e.message}", e)
        }
    }
}
