/*
 * Closed set of card media kinds, each carrying only a url, so a when over this type can be
 * exhaustive without an else branch.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

sealed interface ProductCardMediaType {
    val url: String

    data class Svg(override val url: String) : ProductCardMediaType
    data class Mp4(override val url: String) : ProductCardMediaType
    data class Gif(override val url: String) : ProductCardMediaType
    data class Lottie(override val url: String) : ProductCardMediaType
    data class Image(override val url: String) : ProductCardMediaType
}
