/*
 * Everything one product card shows; productId and legalInfoData must be given and non-null.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

/**
 * Title and subtitle have no default but accept null; optional styling is null and the texts and
 * buttons lists are empty unless given.
 */
data class ProductCardUiData(
    val productId: String,
    val title: String?,
    val subtitle: String?,
    val media: ProductCardMediaType? = null,
    val headerIconUrl: String? = null,
    val badge: ProductBadgeData? = null,
    val borderColor: IapColors? = null,
    val bulletsType: NewHighlightType? = null,
    val bulletsColor: IapColors? = null,
    val contentTexts: List<NewContentText> = emptyList(),
    val buttons: List<ProductButtonData> = emptyList(),
    val legalInfoData: LegalInfoData,
)
