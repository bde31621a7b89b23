package com.meltarix.portal.android.mail.account.di

import javax.inject.Scope

/**
 * Scoping annotation for dependencies created in [com.meltarix.portal.android.mail.account.di.AccountInjectionComponent]
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountScope
