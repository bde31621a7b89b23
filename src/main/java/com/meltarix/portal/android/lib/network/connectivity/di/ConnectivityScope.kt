/*
 * Scope marker annotation for connectivity bindings, retained at runtime.
 */
package com.meltarix.portal.android.lib.network.connectivity.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
public annotation class ConnectivityScope
