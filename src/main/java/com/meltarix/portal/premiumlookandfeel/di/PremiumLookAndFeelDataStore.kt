/*
 * Annotation kept at runtime that marks the premium look-and-feel DataStore provider and
 * parameter.
 */
package com.meltarix.portal.premiumlookandfeel.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class PremiumLookAndFeelDataStore
