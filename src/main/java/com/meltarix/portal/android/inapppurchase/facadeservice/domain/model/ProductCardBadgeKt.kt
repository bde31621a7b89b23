/*
 * Maps a possibly null bullet to a badge. It returns null when the bullet is null or its text is
 * null, empty or whitespace only.
 */
@file:JvmName("ProductCardBadgeKt")

package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.BulletDTO

fun BulletDTO?.toBadge(): ProductCardBadge? = this?.text
    ?.takeIf { it.isNotBlank() }
    ?.let { ProductCardBadge(text = it, color = this?.color) }
