package com.meltarix.portal.android.lib

/**
 * Marks code the coverage report leaves out (JaCoCo skips classes and methods annotated with a
 * retained annotation whose name contains "Generated").
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeFromJacocoGeneratedReport
