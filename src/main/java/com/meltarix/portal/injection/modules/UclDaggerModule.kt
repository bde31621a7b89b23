/*
 * Three providers forward to UclModule.component on every unscoped request. The fourth binds this
 * app's MailQuotaProviderImpl as QuotaProvider.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.ucl.UclModule
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import com.meltarix.portal.ucl.MailQuotaProviderImpl
import dagger.Module
import dagger.Provides

@Module
class UclDaggerModule {

    @Provides
    fun provideRepository(): UclRepository {
        return UclModule.component.provideRepository()
    }

    @Provides
    fun provideCurrentUclUseCase(): UclUseCase {
        return UclModule.component.provideUclUseCase()
    }

    @Provides
    fun provideQuotaImageProvider(): QuotaImageProvider {
        return UclModule.component.quotaImageProvider()
    }

    /**
     * This is the only binding here built from the app's own code. Dagger constructs
     * MailQuotaProviderImpl itself and serves it as QuotaProvider.
     */
    @Provides
    fun provideQuotaProvider(mailQuotaProviderImpl: MailQuotaProviderImpl): QuotaProvider = mailQuotaProviderImpl
}
