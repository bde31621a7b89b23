/*
 * Converts between Resource and ResourceLight; JvmName fixes the class name that Java callers use.
 */
@file:JvmName("TimelineItemKt")

package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic

/**
 * Any ResourceBasic that is not a Resource is cast to ResourceLight, so other subtypes throw
 * ClassCastException.
 */
internal fun ResourceBasic.toResource(): Resource = when (this) {
    is Resource -> this
    else -> ResourceLight.toResource(this as ResourceLight)
}

/**
 * The eTag uses !!, so a Resource without an eTag throws here.
 */
internal fun Resource.toResourceLight() =
    ResourceLight.create(resourceId, name, mimeType, eTag!!, thumbnailUri, creationMillis, parentResourceId, description)
