package com.meltarix.portal.android.mail.mailsync

import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation

/**
 * The component of the mail sync module, which provides its dependencies to other modules
 */
interface MailSyncComponent {

    /**
     * Supplies the communicator provider built from the network dependencies handed to
     * MailSyncModule.init.
     */
    val mailSyncNetworkCommunicatorProvider : MailSyncNetworkCommunicatorProvider

    val mailFolderTreeRefresher : MailFolderTreeRefresher

    /**
     * The same operation instance is what MailFolderTreeRefresher delegates to when refreshing an
     * account's folder tree.
     */
    val listSmartFolderOperation : ListSmartFolderOperation

    val mailSyncModuleAdapter : MailSyncModuleAdapter
}
