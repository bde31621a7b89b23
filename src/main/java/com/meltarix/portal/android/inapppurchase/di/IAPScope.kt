package com.meltarix.portal.android.inapppurchase.di

import javax.inject.Scope

/**
 * Scope of the in-app purchase component: one instance per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IAPScope
