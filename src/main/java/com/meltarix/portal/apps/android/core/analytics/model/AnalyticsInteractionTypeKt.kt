/*
 * Turns an interaction type into the tracking library's EventType by passing along its string,
 * inlined at every call site.
 */
@file:JvmName("AnalyticsInteractionTypeKt")

package com.meltarix.portal.apps.android.core.analytics.model

import com.meltarix.portal.android.mail.tracking2.model.EventType

@Suppress("NOTHING_TO_INLINE")
inline fun AnalyticsInteractionType.unwrap(): EventType = EventType(type)
