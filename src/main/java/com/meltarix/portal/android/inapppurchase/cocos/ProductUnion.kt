/*
 * Pairs a config product with its Play Store detail; download keys these by string before
 * persisting them.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosProduct
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail

internal data class ProductUnion(
    val cocos: CocosProduct,
    val playStore: PlayStoreDetail
)
