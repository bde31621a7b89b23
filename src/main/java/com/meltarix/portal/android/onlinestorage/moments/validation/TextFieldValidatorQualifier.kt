/*
 * Qualifier keyed by validator type, so Dagger can tell separate TextFieldValidator bindings
 * apart.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
internal annotation class TextFieldValidatorQualifier(val type: TextFieldValidatorType)
