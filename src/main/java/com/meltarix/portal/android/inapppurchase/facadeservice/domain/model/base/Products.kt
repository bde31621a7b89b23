/*
 * Wraps a product list from one of two sources, persisted ProductEntity rows or Play Billing
 * ProductDetails, so consumers can branch exhaustively.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base

import com.android.billingclient.api.ProductDetails
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import kotlin.jvm.JvmInline

sealed interface Products {
    @JvmInline
    value class Cocos(val details: List<ProductEntity>) : Products

    @JvmInline
    value class PlayStore(val details: List<ProductDetails>) : Products
}
