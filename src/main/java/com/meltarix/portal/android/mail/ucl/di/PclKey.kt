/*
 * Dagger map key that lets processors be looked up by the concrete Pcl subclass they handle.
 */
package com.meltarix.portal.android.mail.ucl.di

import com.meltarix.portal.android.mail.ucl.domain.Pcl
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class PclKey(val value: KClass<out Pcl>)
