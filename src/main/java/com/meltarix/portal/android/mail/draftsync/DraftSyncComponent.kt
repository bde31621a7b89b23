/*
 * Read-only view of the draft sync dependency graph: its getters hand out shared helpers, and its
 * inject overloads fill dependencies into instances built elsewhere.
 */
package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.draftsync.helper.DraftAccountCleaner
import com.meltarix.portal.android.mail.draftsync.rest.DraftNetworkExecutor

interface DraftSyncComponent {

    /**
     * Callers reach this through DraftSyncModule.getDraftSyncComponent once DraftSyncModule.init
     * has run.
     */
    fun getDraftRepo(): DraftRepo

    fun getAtomQuoter(): AtomQuoter

    fun getAddressParser(): AddressParser
    fun getDraftAccountCleaner(): DraftAccountCleaner

    fun inject(draftSyncWorker: DraftSyncWorker)
    fun inject(draftRepo: DraftRepo)
    fun inject(draftNetworkExecutor: DraftNetworkExecutor)
}
