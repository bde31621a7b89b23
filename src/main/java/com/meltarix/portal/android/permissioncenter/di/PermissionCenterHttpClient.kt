/*
 * A Dagger qualifier that tells the OkHttpClient built for the permission center apart from other
 * clients. Its runtime retention and broad targets let it mark provider functions, parameters,
 * fields and properties.
 */
package com.meltarix.portal.android.permissioncenter.di

import javax.inject.Qualifier

@Retention(value = AnnotationRetention.RUNTIME)
@Qualifier
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.PROPERTY,
)
annotation class PermissionCenterHttpClient
