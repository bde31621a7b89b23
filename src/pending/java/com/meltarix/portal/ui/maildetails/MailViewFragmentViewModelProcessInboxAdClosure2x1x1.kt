/*
 * Publishes the inbox ad view item built from the mail and ad data, then posts a new loading view
 * item.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.ui.maildetails.viewitem.LoadingViewItem
import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelProcessInboxAdClosure2x1x1(
    private val model: MailViewFragmentViewModel,
    private val mail: Mail,
    private val inboxAdData: InboxAdData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Assigning value directly must happen on the main thread, unlike the postValue on the
        // next line.
        model._inboxAdLiveData.value = model.mailViewItemConverter.fromMailToInboxAdViewItem(mail, inboxAdData)
        model._loadingViewLiveData.postValue(LoadingViewItem(false, 0))
    }
}
