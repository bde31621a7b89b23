/*
 * Supplies draft-sync objects to Dagger. The enqueuer comes straight from DraftSyncModule, and the
 * repo comes through its component; both providers are unscoped and call through on every
 * injection.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer
import dagger.Module
import dagger.Provides

@Module
class DraftSyncDaggerModule {

    @Provides
    fun provideDraftSyncEnqueuer(): DraftOperationEnqueuer =
        DraftSyncModule.getDraftSyncOperationEnqueuer()

    @Provides
    fun provideDraftRepo(): DraftRepo =
        DraftSyncModule.getDraftSyncComponent().getDraftRepo()
}
