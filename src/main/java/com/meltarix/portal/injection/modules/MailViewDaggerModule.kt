/*
 * Exposes the mail-view library's adapter by fetching it from MailViewModule on every unscoped
 * request.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.MailViewModuleAdapter
import dagger.Module
import dagger.Provides

@Module
class MailViewDaggerModule {

    @Provides
    fun provideMailViewModuleAdapter(): MailViewModuleAdapter {
        return MailViewModule.getMailViewModuleAdapter()
    }
}
