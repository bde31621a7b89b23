/*
 * Dagger component scoped to TrustedDialogScope, built from TrustedDialogInjectionModule, exposing
 * TrustedDialogComponent's members.
 */
package com.meltarix.portal.android.mail.trusteddialog.di

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogComponent
import dagger.Component

@TrustedDialogScope
@Component(modules = [TrustedDialogInjectionModule::class])
interface TrustedDialogInjectionComponent : TrustedDialogComponent
