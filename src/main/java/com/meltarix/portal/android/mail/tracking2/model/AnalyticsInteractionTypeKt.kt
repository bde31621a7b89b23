/*
 * Wraps an interaction's string as an EventType, e.g. LongPress gives type "longpress".
 */
@file:JvmName("AnalyticsInteractionTypeKt")

package com.meltarix.portal.android.mail.tracking2.model

fun AnalyticsInteractionType.unwrap() = EventType(type = type)
