/*
 * Decides whether an in-app purchase entry point can be shown by combining purchased product ids
 * from BillingApi with the entry point's product list in ProductsDatabase. It also exposes
 * entry-point metadata and a facade content fetch. isEntryPointAvailable fetches the purchases
 * first, then checks each stored product. A billing failure or a missing product list makes the
 * entry point unavailable. The other methods pass straight through to the database, the version
 * provider or the facade repository.
 */
package com.meltarix.portal.android.inapppurchase.api

import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataException
import com.meltarix.portal.android.inapppurchase.di.IAPScope
import com.meltarix.portal.android.inapppurchase.facadeservice.EntryPointVersionProvider
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductWithDetails
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import timber.log.Timber

@IAPScope
class InAppPurchaseApi
internal constructor (private val billingApi: BillingApi,
             private val database: ProductsDatabase,
             private val facadeRepository: IAPFacadeRepository,
             private val versionProvider: EntryPointVersionProvider) {

    // Returns true only when the entry point has a stored product list and every product in it is
    // still purchasable; an empty list counts as available.
    suspend fun isEntryPointAvailable(entryPointName: String): Boolean {
        try {
            val purchasedProducts = billingApi.fetchPurchasedProductIds()
            val productsForEntryPoint =
                database.productsDao().getProductsForEntryPoint(entryPointName)?.productList
            // The elvis branch runs only when the list is null, since forEach otherwise yields
            // Unit; return false inside the inline lambda exits the whole function.
            productsForEntryPoint?.forEach { productWithDetails ->
                if (!isValidProduct(productWithDetails, purchasedProducts)) {
                    Timber.d("Cant IAP: contains invalid product")
                    return false
                }
            } ?: run {
                Timber.d("Cant IAP: product list is null, are you using a debug variant with the release package id?")
                return false
            }
        } catch (e: PlayStoreDataException) {
            Timber.i(e, "Cant IAP: couldn't get the ProductIds")
            return false
        }

        return true
    }

    suspend fun getTrackingInfoForEntryPoint(entryPointName: String): TrackingInfo? {
        return database.entryPointDao().getTrackingInfoForEntryPoint(entryPointName)
    }

    suspend fun getAllEntryPoints(): List<String> {
        val allEntryPoints = database.entryPointDao().all()
        // Keeps the DAO's row order and any duplicate ids as they are.
        return allEntryPoints.map {
            it.entryPointId
        }
    }

    fun getEntryPointsVersion(): String {
        return versionProvider.current
    }


    // The result is only logged and FacadeException is swallowed, so callers get neither content
    // nor failure.
    suspend fun getFacadeContentV3(entryPoint: String, skus: List<String>, accountUUid: String) {
        try {
            val result = facadeRepository.getContentV3(entryPoint, skus, accountUUid)
            Timber.tag("IAPFS").d("Content: $result")
        } catch (e: FacadeException) {
            Timber.e(e, "Failed to get content: ${e.message}")
        }
    }

    //internal only
    // A product is valid if it has no product ids or at least one of them is not purchased yet
    private fun isValidProduct(
        productWithDetails: ProductWithDetails,
        purchasedProductIds: List<String>
    ): Boolean {
        // Example: ids [a, b] with a purchased gives valid because b is not; with both purchased
        // it gives invalid.
        return productWithDetails.productEntity.productIds.isEmpty()
                || productWithDetails.productEntity.productIds
            .firstOrNull { productId ->
                !purchasedProductIds.contains(productId)
            } != null
    }
}
