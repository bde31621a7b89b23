/*
 * Provides the track-and-trace repository from that library's component and binds
 * TrackAndTraceInboxAdOrdersRepository as InboxAdOrdersRepository. Because the class implements
 * TrackAndTraceModuleInterface, the repository provider can also be called directly on a module
 * instance.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.ads.contract.InboxAdOrdersRepository
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository
import dagger.Module
import dagger.Provides

@Module
class TrackAndTraceModule : TrackAndTraceModuleInterface {

    @Provides
    override fun provideTrackAndTraceRepo(): TrackAndTraceRepo {
        // The name is fully qualified because this Dagger module has the same simple name as the
        // library class.
        return com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModule.trackAndTraceComponent
            .trackAndTraceRepo
    }

    @Provides
    fun provideInboxAdOrdersRepository(
        impl: TrackAndTraceInboxAdOrdersRepository
    ): InboxAdOrdersRepository = impl
}
