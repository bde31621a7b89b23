/*
 * Passes draft database changes on to the mail list. register subscribes through DraftRepo with
 * this object as the DraftDbObserver and keeps the returned Disposable. Each onChange is forwarded
 * to the MailListUpdateObserver, and onError subscribes again. Set the update observer before
 * changes arrive, because a change seen while it is null is dropped.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts

import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.helper.DraftDbObserver
import com.meltarix.portal.ui.maillist.MailListObserver
import com.meltarix.portal.ui.maillist.MailListUpdateObserver
import io.reactivex.disposables.Disposable

class DraftFolderObserver(private val draftRepo: DraftRepo) : MailListObserver, DraftDbObserver {

    private var disposable: Disposable? = null

    private var mailListUpdateObserver: MailListUpdateObserver? = null

    override fun register() {
        disposable = draftRepo.getDraftUpdatesDisposable(this)
    }

    override fun unregister() {
        // Ends the subscription made by the last register call; a null disposable means register
        // has not run, so nothing happens.
        disposable?.dispose()
    }

    override fun setMailListUpdateObserver(mailListUpdateObserver: MailListUpdateObserver) {
        this.mailListUpdateObserver = mailListUpdateObserver
    }

    override fun onChange() {
        mailListUpdateObserver?.onFolderContentChanged()
    }

    override fun onError() {
        register()
    }

}
