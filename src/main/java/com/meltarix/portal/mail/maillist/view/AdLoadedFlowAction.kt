package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished

//  When the ad is loaded we need to restart the collection of the mail list flow
//  so that we span the ad after inserting the mails in the list.
internal class AdLoadedFlowAction(private val model: MailListFragmentViewModel) {
    /**
     * The payload is not read; every load result triggers the same full re-collection using the
     * view model's current account, list and filters.
     */
    suspend operator fun invoke(adLoadFinished: AdLoadFinished) {
        val accountId = model.accountId
        val accountUuid = model.getAccountUuid()
        val mailList = model.mailList
        val filters = model.filters.getFor(model.mailList)
        model.collectMailList(accountId, accountUuid, mailList, filters)
    }
}
