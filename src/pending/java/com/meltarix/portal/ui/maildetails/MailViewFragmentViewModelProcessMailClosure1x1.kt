/*
 * Publishes a mail's view item, then either shows its body or gets it. A downloaded body is loaded
 * directly when it is unencrypted or PGP is off for the account. Otherwise decryption starts, but
 * only if the PGP delegate needs it. With no downloaded body, a download starts instead.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.ui.maildetails.viewitem.MailBodyItem
import com.meltarix.portal.ui.maildetails.viewitem.MailViewItem
import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelProcessMailClosure1x1(
    private val model: MailViewFragmentViewModel,
    private val mailViewItem: MailViewItem,
    private val mail: Mail
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set directly rather than posted, so this must run on the main thread.
        model._mailLiveData.value = mailViewItem
        when {
            mailViewItem.isBodyDownloaded -> {
                // For an unencrypted mail the || stops before account is read; for an encrypted
                // one, account must be non-null.
                if (!mailViewItem.isEncrypted || !model.account!!.isPgpEnabled) {
                    model.loadMailBody(mail)
                    model.pgpInviteDelegate!!.handlePGPInvite(mail)
                } else {
                    if (model.pgpBodyDelegate.needsDecryption()) {
                        // Posts a placeholder body item before decryption starts.
                        model._mailBodyItem.postValue(MailBodyItem(null, null, 4))
                        model.pgpBodyDelegate.startDecrypting(mail.id, model.accountId, null, false)
                    }
                }

                // Read receipts are handled only for downloaded bodies, and only while the
                // fragment is visible.
                if (model.isFragmentVisible) {
                    model.handleDispositionPart(mail)
                }
            }
            else -> model.downloadEmailBody()
        }
    }
}
