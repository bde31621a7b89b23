/*
 * Fetches in-app purchase content from the remote facade service and parses the raw body into a
 * ContentBase. Before the call, getContentV3 versions the entry point, joins the SKUs and adds the
 * app brand and device language. A Jackson DatabindException thrown during the call becomes
 * MalformedResponseBody, and a non-success status becomes a FacadeRequestException built from the
 * HTTP code and message. A null body is rejected before templateParser reads the body text.
 * handleResponse applies the same error mapping to a request passed in as a lambda.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice

import com.fasterxml.jackson.databind.DatabindException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeRequestException
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.MalformedResponseBody
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFSAppBrand
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper
import okhttp3.ResponseBody
import retrofit2.Response

internal class UnitedIapFacadeRepository(
    private val iapFacadeService: IAPFacadeService,
    private val appBrand: IAPFSAppBrand,
    private val facadeLanguageHelper: FacadeLanguageHelper,
    private val templateParser: TemplateParser,
    private val versionProvider: EntryPointVersionProvider
) : IAPFacadeRepository {

    @Throws(FacadeException::class)
    override suspend fun getContentV3(
        entryPoint: String,
        skus: List<String>,
        accountUuid: String,
    ): ContentBase {

        val response = try {
            iapFacadeService.getTemplateV3(
                accountUuid = accountUuid,
                entryPoint = versionProvider.withVersion(entryPoint),
                brand = appBrand.value,
                sellableSkus = skus.joinToString(","),
                localeCode = facadeLanguageHelper.getDeviceLanguage()
            )
        } catch (exception: DatabindException) {
            throw MalformedResponseBody(exception, "Error parsing response: ${exception.message}")
        }

        // Checked before the body so that a failed call reports its HTTP code rather than a
        // missing body.
        if (!response.isSuccessful) {
            throw FacadeRequestException.fromCode(response.code(), response.message())
        }

        validateResponse(response)

        // The !! cannot fail here because validateResponse has already thrown on a null body, and
        // string() reads the whole body at once.
        return templateParser.parseTemplate(response.body()!!.string())
    }


    private inline fun handleResponse(requestContent: () -> Response<ResponseBody>): ContentBase {

        val response = try {
            requestContent()
        } catch (exception: DatabindException) {
            throw MalformedResponseBody(
                exception,
                "Error parsing response: ${exception.message}"
            )
        }

        if (!response.isSuccessful) {
            throw FacadeRequestException.fromCode(response.code(), response.message())
        }

        validateResponse(response)

        return templateParser.parseTemplate(response.body()!!.string())
    }

    /**
     * Turns a missing body into the same MalformedResponseBody type used for parse failures.
     */
    private fun validateResponse(response: Response<*>) {
        if (response.body() == null) {
            throw MalformedResponseBody(IllegalArgumentException("Response body was null"))
        }
    }
}
