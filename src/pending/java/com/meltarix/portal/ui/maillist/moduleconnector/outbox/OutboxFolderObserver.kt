/*
 * Passes outbox database changes on to the mail list. register hands this object to OutboxRepo as
 * the OutboxDbObserver, onChange forwards each change to the MailListUpdateObserver if one is set,
 * and onError registers again.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.outbox

import com.meltarix.portal.android.mail.outboxsync.OutboxDbObserver
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.ui.maillist.MailListObserver
import com.meltarix.portal.ui.maillist.MailListUpdateObserver

class OutboxFolderObserver(private val outboxRepo: OutboxRepo) : MailListObserver, OutboxDbObserver {

    private var mailListUpdateObserver: MailListUpdateObserver? = null

    override fun register() {
        outboxRepo.getOutboxMailsUpdatesFlow(this)
    }

    override fun unregister() {}

    override fun setMailListUpdateObserver(mailListUpdateObserver: MailListUpdateObserver) {
        this.mailListUpdateObserver = mailListUpdateObserver
    }

    override fun onChange() {
        // A change that arrives before setMailListUpdateObserver is called reaches no one.
        mailListUpdateObserver?.onFolderContentChanged()
    }

    override fun onError() {
        register()
    }

}
