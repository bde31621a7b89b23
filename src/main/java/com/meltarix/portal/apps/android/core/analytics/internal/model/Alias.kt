/*
 * Gives analytics event identifiers a name of their own while staying plain strings.
 */
package com.meltarix.portal.apps.android.core.analytics.internal.model

typealias AnalyticsEventUuid = String
