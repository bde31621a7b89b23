/*
 * Is true when any entry is a folder; an empty list gives false.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model

internal val List<AnalyticsAffectedFile>.hasFolder: Boolean
    get() = any { !it.isFile }
