/*
 * Converts a remote ProductDTO into a domain Product and turns that product into an ordered list
 * of ContentText items for the UI. Missing headline and subline become empty text, and missing
 * bullets become an empty list.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ProductDTO
import com.meltarix.portal.android.inapppurchase.ui.model.ContentText

internal data class Product(
    val title: Text,
    val subtitle: Text,
    val bullets: List<Text>,
    val legalText: Text?,
    val infoText: String? = null,
    val borderColor: String? = null,
    val bulletsType: String? = null,
    val bulletsColor: String? = null
) {
    /**
     * Info text comes first, then bullets as checkmark highlights. A product with neither gives an
     * empty list.
     */
    fun mapContentTexts(): List<ContentText> = buildList {
        if (!infoText.isNullOrEmpty()) add(ContentText.SimpleText(infoText))
        if (bullets.isNotEmpty()) add(ContentText.Highlights(bullets.map { it.asHighlightText() }))
    }

    companion object {
        internal fun initOptional(source: ProductDTO?): Product? = source?.let { init(it) }

        /**
         * Only the legal text is typed as markdown. A null legal text stays null rather than
         * becoming empty text.
         */
        internal fun init(source: ProductDTO): Product = Product(
            title = Text.init(source.headline.orEmpty()),
            subtitle = Text.init(source.subline.orEmpty()),
            bullets = source.bullets?.map { Text.init(it.text) } ?: emptyList(),
            legalText = Text.initOptional(source.legalText, TextType.MARKDOWN),
            infoText = source.infoText,
            borderColor = source.borderColor,
            bulletsType = source.bulletsType,
            bulletsColor = source.bulletsColor,
        )
    }
}
