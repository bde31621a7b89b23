/*
 * Marks internal analytics DSL classes; using them without opting in produces a warning rather
 * than an error.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl

@RequiresOptIn(
    message = "This is an internal DSL scope of Analytics library",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
)
internal annotation class AnalyticsDsl
