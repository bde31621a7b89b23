package com.meltarix.portal.android.designsystem.samples

/**
 * Marks a composable as a sample: a screen that shows a design-system component.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Sampled
