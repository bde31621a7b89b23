package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import com.meltarix.portal.android.inapppurchase.ui.model.CrownType

/**
 * A product of the cocos IAP config; one without Play Store product ids is a free product.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosProduct(
    @JsonProperty("cocosId") val cocosId: String = "",
    @JsonProperty("productIds") val productIds: List<String> = emptyList(),
    @JsonProperty("image") val image: String = "",
    @JsonProperty("uiOptions") val uiOptions: UiOptions = UiOptions(),
    @JsonProperty("languages") val languages: List<Language> = emptyList(),
)

val CocosProduct.isFreeProduct: Boolean
    get() = productIds.isEmpty()

/**
 * The texts of [languageCode], or of the first configured language when that one is missing.
 */
fun CocosProduct.languageFor(languageCode: String): Language? =
    languages.firstOrNull { it.code == languageCode } ?: languages.firstOrNull()

/**
 * Title, description and prices come from the Play Store, the rest from the cocos product.
 */
fun convertToProductEntity(
    cososProduct: CocosProduct,
    playStoreDetail: PlayStoreDetail,
    moduleType: String,
    languageCode: String
) = ProductEntity(
    idInCocos = cososProduct.cocosId,
    image = cososProduct.image,
    productIds = cososProduct.productIds,
    price = playStoreDetail.price,
    title = playStoreDetail.title,
    description = playStoreDetail.description,
    subscriptionPeriod = playStoreDetail.subscriptionPeriod,
    freeTrialPeriod = playStoreDetail.freeTrialPeriod,
    hidePurchaseButton = cososProduct.uiOptions.hidePurchaseButton,
    crownType = CrownType.fromString(cososProduct.uiOptions.crownType),
    playStoreProductId = playStoreDetail.productId,
    moduleType = moduleType,
    contractUrl = cososProduct.languageFor(languageCode)?.contractUrl,
    priceAmountMicros = playStoreDetail.priceAmountMicros
)
