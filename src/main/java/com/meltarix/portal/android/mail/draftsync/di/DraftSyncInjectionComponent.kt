/*
 * Dagger component for draft sync, built from DraftSyncInjectionModule and tied to DraftSyncScope.
 */
package com.meltarix.portal.android.mail.draftsync.di

import com.meltarix.portal.android.mail.draftsync.DraftSyncComponent
import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer
import dagger.Component

@Component(
    modules = [
        DraftSyncInjectionModule::class
    ]
)
@DraftSyncScope
interface DraftSyncInjectionComponent : DraftSyncComponent {

    /**
     * The module adapter passed into the module's constructor.
     */
    val draftSyncModuleAdapter: DraftSyncModuleAdapter
    /**
     * The enqueuer is exposed so callers outside the graph can reach it.
     */
    val draftSyncOperationEnqueuer: DraftOperationEnqueuer
}
