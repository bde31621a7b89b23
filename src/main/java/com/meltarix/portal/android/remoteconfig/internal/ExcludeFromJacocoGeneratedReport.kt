package com.meltarix.portal.android.remoteconfig.internal

/**
 * Keeps the annotated class out of the coverage report.
 */
annotation class ExcludeFromJacocoGeneratedReport
