/*
 * Makes objects owned by the mail-sync library's component injectable in this graph. Each provider
 * fetches its object from MailSyncModule.getMailSyncComponent() instead of constructing it. None
 * of the providers is scoped, so every injection asks that component again. Whether callers share
 * one instance therefore depends on how that component scopes its objects, not on this module.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation
import dagger.Module
import dagger.Provides

@Module
class MailSyncDaggerModule {

    @Provides
    fun provideListSmartFolderOperation(): ListSmartFolderOperation {
        return MailSyncModule.getMailSyncComponent().listSmartFolderOperation
    }

    @Provides
    fun provideMailSyncModuleAdapter(): MailSyncModuleAdapter {
        return MailSyncModule.getMailSyncComponent().mailSyncModuleAdapter
    }

    @Provides
    fun provideMailFolderTreeRefresher(): MailFolderTreeRefresher {
        return MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher
    }

    @Provides
    fun provideMailSyncNetworkCommunicatorProvider(): MailSyncNetworkCommunicatorProvider {
        return MailSyncModule.getMailSyncComponent().mailSyncNetworkCommunicatorProvider
    }
}
