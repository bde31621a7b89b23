/*
 * Runs a block with an AttributeParser over this attribute list as its receiver and returns the
 * block's result, for resolvers' parseAttributes.
 */
@file:JvmName("BaseConfigResolverKt")

package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto

// Extension to make ConfigAttributeDto easier to access
internal inline fun <T> List<ConfigAttributeDto>.parse(block: AttributeParser<T>.() -> T): T {
    return AttributeParser<T>(this).run(block)
}
