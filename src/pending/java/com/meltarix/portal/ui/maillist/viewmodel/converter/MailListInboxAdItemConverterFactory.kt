/*
 * Supplies the inbox ad converter; each getConverter call builds a fresh
 * MailListUimInboxAdItemConverter around the same injected DAO, ad loader and feature manager.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.featuretoggle.FeatureManager
import dagger.Reusable

@Reusable
class MailListInboxAdItemConverterFactory(
    private val inboxAdDao: InboxAdDao,
    private val googleInboxAdLoader: GoogleInboxAdLoader,
    private val featureManager: FeatureManager
) {

    /**
     * Only the Uim variant is ever returned, never MailListItemConverter.
     */
    fun getConverter(): MailListInboxAdItemConverterInterface {
        return MailListUimInboxAdItemConverter(
            inboxAdDao,
            googleInboxAdLoader,
            featureManager
        )
    }
}
