/*
 * Holds a badge label with an optional color string that defaults to null.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

data class ProductCardBadge(val text: String, val color: String? = null)
