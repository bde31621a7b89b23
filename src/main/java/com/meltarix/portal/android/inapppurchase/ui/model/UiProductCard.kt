/*
 * Holds the display data for one product card: its texts, header icon, legal footnote, offer list
 * and optional badge and styling values.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.ProductCardBadge

/**
 * When not given, orderIndex is 0, preselected is false, and badge, borderColor, bulletsType and
 * bulletsColor are null; the orderIndex and preselected fields are marked deprecated.
 */
internal data class UiProductCard(
    val name: String,
    val subtitle: String,
    val headerIcon: HeaderIcon,
    val animationImage: String,
    val contentTexts: List<ContentText>,
    val hasPremiumLookAndFeel: Boolean,
    @Deprecated("")
    val orderIndex: Int = 0,
    @Deprecated("")
    val preselected: Boolean=false,
    val legalFootNote: LegalFootNote,
    val offerList: List<UiOffer>,
    val badge: ProductCardBadge? = null,
    val borderColor: String? = null,
    val bulletsType: String? = null,
    val bulletsColor: String? = null
)
