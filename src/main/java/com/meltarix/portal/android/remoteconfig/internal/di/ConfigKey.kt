/*
 * Declares the Dagger map key that files each parser under a RemoteConfig subclass, retained at
 * runtime.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ConfigKey(val value: KClass<out RemoteConfig>)
