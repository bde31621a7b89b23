/*
 * Looks up free product details by product id and hands out only entries that are complete enough
 * to show.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail

class FreeProductsProvider(
    private val freeProducts: Map<ProductId, PlayStoreDetail>,
) {

    fun getFreeProductForId(productId: ProductId): PlayStoreDetail? {
        return if (isValid(productId)) {
            freeProducts[productId]
        } else {
            null
        }
    }

    /**
     * An entry counts only if it exists and both its title and description contain non-whitespace
     * text. Otherwise the lookup returns null.
     */
    private fun isValid(productId: ProductId): Boolean {
        val freeProductDetail = freeProducts[productId]
        return freeProductDetail != null &&
            freeProductDetail.title.isNotBlank() &&
            freeProductDetail.description.isNotBlank()
    }
}
