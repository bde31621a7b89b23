package com.meltarix.portal.android.designsystem

/**
 * Marks Nova design system APIs that are still experimental.
 */
@RequiresOptIn(
    message = "This Nova Design system API is experimental.",
    level = RequiresOptIn.Level.ERROR,
)
/**
 * Opting in is mandatory: using a marked API without opt-in is a compile error, not a warning.
 */
public annotation class ExperimentalNovaApi
