/*
 * Turns a product's pros and cons for one language into highlight rows for storage, tagging pros
 * as checkmarks and cons as dashes.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType

/**
 * Pros come first, then cons, each keeping its order; e.g. 2 pros and 1 con give CHECKMARK,
 * CHECKMARK, DASH, all sharing productId and moduleType.
 */
fun Language.convertToHighlightEntityList(productId: String, moduleType: String): List<HighlightEntity> =
    pros.map { highlight -> HighlightEntity(productId = productId, text = highlight, type = HighlightType.CHECKMARK.value, moduleType = moduleType) } +
        cons.map { highlight -> HighlightEntity(productId = productId, text = highlight, type = HighlightType.DASH.value, moduleType = moduleType) }

/**
 * Uses the product's cocosId as productId; when no language matches the code, returns an empty
 * list rather than null.
 */
fun convertToHighlightEntityList(cocosProduct: CocosProduct, languageCode: String, moduleType: String): List<HighlightEntity> =
    cocosProduct.languageFor(languageCode)?.convertToHighlightEntityList(cocosProduct.cocosId, moduleType).orEmpty()
