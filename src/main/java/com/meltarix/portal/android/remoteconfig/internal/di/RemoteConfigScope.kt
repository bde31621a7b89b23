/*
 * Defines the scope annotation marking one-per-component bindings in this graph.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class RemoteConfigScope
