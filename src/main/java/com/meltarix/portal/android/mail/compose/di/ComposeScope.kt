/*
 * Runtime-retained scope; bindings marked with it live as long as one component.
 */
package com.meltarix.portal.android.mail.compose.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@Scope
annotation class ComposeScope
