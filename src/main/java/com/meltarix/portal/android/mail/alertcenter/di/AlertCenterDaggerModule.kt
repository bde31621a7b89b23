/*
 * Exposes the repository from AlertCenterModule.component to this graph; the binding is unscoped,
 * so every injection delegates to that component.
 */
package com.meltarix.portal.android.mail.alertcenter.di

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModule
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import dagger.Module
import dagger.Provides

@Module
class AlertCenterDaggerModule {

    @Provides
    fun provideAlertCenterRepository(): AlertCenterRepository =
            AlertCenterModule.component.provideAlertCenterRepository()

}
