/*
 * Qualifier annotation that lets injection pick this binding among several of the same type.
 */
package com.meltarix.portal.mailview.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class NewsletterJumpDataStore
