/*
 * Qualifier that tells Dagger which Preferences DataStore is the FedCM configuration store.
 */
package com.meltarix.portal.android.mail.login.fedcm.di

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class FedCmConfigStore
