/*
 * Defines the milliseconds-per-day constant that turns day numbers into timestamps.
 */
@file:JvmName("TimelineItemKt")

package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

public const val MILLIS_PER_DAY: Long = 86_400_000L
