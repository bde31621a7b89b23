/*
 * Converts the shared tracking breadcrumb into its Sentry form and passes it to a CrashManager.
 * Both entry points go through toSentryBreadcrumb, which copies timestamp, message, category and
 * data unchanged and maps level and type one constant at a time.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Level
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.trackingcrashes.CrashManager

internal fun CrashManager.addBreadcrumb(breadcrumb: GenericBreadcrumb) =
    addBreadcrumb(breadcrumb.toSentryBreadcrumb())

/**
 * The extension above compiles to a static method with this same JVM signature, so this function
 * needs its own JVM name.
 */
@JvmName("addGenericBreadcrumb")
fun addBreadcrumb(crashManager: CrashManager, breadcrumb: GenericBreadcrumb) =
    crashManager.addBreadcrumb(breadcrumb.toSentryBreadcrumb())

internal fun GenericBreadcrumb.toSentryBreadcrumb() =
    SentryBreadcrumb(
        level = level.toSentryBreadcrumbLevel(),
        timestamp = timestamp,
        type = type.toSentryBreadcrumbType(),
        message = message,
        category = category,
        data = data,
    )

/**
 * The when is an expression with no else branch, so a new Level constant stops compiling until it
 * gets a mapping here.
 */
private fun Level.toSentryBreadcrumbLevel() =
    when (this) {
        Level.DEBUG -> SentryBreadcrumbLevel.DEBUG
        Level.INFO -> SentryBreadcrumbLevel.INFO
        Level.WARNING -> SentryBreadcrumbLevel.WARNING
        Level.ERROR -> SentryBreadcrumbLevel.ERROR
        Level.CRITICAL -> SentryBreadcrumbLevel.CRITICAL
    }

private fun Type.toSentryBreadcrumbType() =
    when (this) {
        Type.DEFAULT -> SentryBreadcrumbType.DEFAULT
        Type.HTTP -> SentryBreadcrumbType.HTTP
        Type.NAVIGATION -> SentryBreadcrumbType.NAVIGATION
        Type.USER -> SentryBreadcrumbType.USER
    }
