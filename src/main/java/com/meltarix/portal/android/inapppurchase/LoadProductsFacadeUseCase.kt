/*
 * Builds screen data for an entry point by combining locally stored product ids, remotely fetched
 * content and Play Store subscription details. The invoke path reads the entry point's local
 * products and sends their store ids with the account to getContentV3. It then queries billing for
 * every offer id that content lists and wraps the results with it. The two JSON paths parse
 * through the fallback manager instead, then run the same billing query.
 */
package com.meltarix.portal.android.inapppurchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.EmptyLocalDBList
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.Products
import com.meltarix.portal.android.inapppurchase.fallback.FallbackManager
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData

const val IAP_FACADE_ERROR = 100
const val IAP_RAW_JSON_PARSING_ERROR = 110

internal class LoadProductsFacadeUseCase(
    private val billingApi: BillingApi,
    private val productsRepo: ProductsRepo,
    private val iapFacadeRepo: IAPFacadeRepository,
    private val fallbackManager: FallbackManager
) {

    internal suspend operator fun invoke(entryPointName: String, accountUuid: String): FacadeData {
        // Throws EmptyLocalDBList when the repository returns null or the entry has no product
        // list; an empty list passes through.
        val productList: List<ProductEntity> = getCocosProductList(entryPointName)
        val productIdsFromCocos: List<String> = productList.map { entity ->
            entity.playStoreProductId
        }

        val gettedData = iapFacadeRepo.getContentV3(entryPointName, productIdsFromCocos, accountUuid)
        // Offer ids come from the returned content, not from the local products, so they may
        // differ.
        val productDetails: List<ProductDetails> = getProductDetails(gettedData.listAllOffersSkus())

        val playStore = Products.PlayStore(productDetails)
        return gettedData.asFacadeData(playStore)
    }

    suspend fun getFallbackContent(fallbackJson: String): FacadeData {
        val contentBase: ContentBase = fallbackManager.readFallbackJson(fallbackJson)
        val productDetails: List<ProductDetails> = getProductDetails(contentBase.listAllOffersSkus())
        return contentBase.asFacadeData(
            Products.PlayStore(productDetails)
        )
    }

    suspend fun getContentFromRawJson(rawJson: String): FacadeData {
        val contentBase: ContentBase = fallbackManager.readFallbackJson(rawJson)
        val productDetails: List<ProductDetails> =
            getProductDetails(contentBase.listAllOffersSkus())
        return contentBase.asFacadeData(
            Products.PlayStore(productDetails)
        )
    }

    private suspend fun getCocosProductList(entryPointName: String) =
        productsRepo.getProductDetailsForEntryPoint(entryPointName)?.productList?.map { subscreenProductsDTO ->
            subscreenProductsDTO.productEntity
        } ?: throw EmptyLocalDBList()

    private suspend fun getProductDetails(allOffersSkus: List<String>): List<ProductDetails> {
        // Blank ids are dropped and duplicates merged, e.g. ["a", "", "a", "b"] becomes ["a",
        // "b"].
        val productIdsNotEmpty = allOffersSkus.filter { it.isNotBlank() }.distinct()
        // Returning early means no billing connection is opened when there is nothing to query.
        if (productIdsNotEmpty.isEmpty()) {
            return emptyList()
        }
        // Runs on every call, so each query reconnects first.
        billingApi.startConnection()

        // Every id is queried as a subscription, so other product types are not requested.
        val productList = productIdsNotEmpty.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // A null details list raises IllegalStateException rather than returning an empty result.
        return billingApi.queryProductDetails(productDetailsParams).productDetailsList
            ?: error("An error occurred while trying to query product details")
    }
}
