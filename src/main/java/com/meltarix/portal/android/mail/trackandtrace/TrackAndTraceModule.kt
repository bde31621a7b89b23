/*
 * Holds the process-wide Dagger component for track and trace. init builds it once, and
 * trackAndTraceComponent reads it afterwards.
 */
package com.meltarix.portal.android.mail.trackandtrace

import android.content.Context
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.trackandtrace.di.DaggerTrackAndTraceInjectionComponent
import com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceInjectionComponent
import com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceInjectionModule

class TrackAndTraceModule {

    companion object {

        /**
         * Reading this before init has run throws UninitializedPropertyAccessException, because
         * component is lateinit.
         */
        @JvmStatic
        val trackAndTraceComponent: TrackAndTraceComponent
            get() = component

        private lateinit var component: TrackAndTraceInjectionComponent

        @JvmStatic
        fun init(
            context: Context,
            moduleAdapter: TrackAndTraceModuleAdapter
        ) {

            // Requires the Room database component from DatabaseModule to be available already;
            // calling init again replaces the component.
            component =
                DaggerTrackAndTraceInjectionComponent.builder()
                    .trackAndTraceInjectionModule(
                        TrackAndTraceInjectionModule(
                            context,
                            moduleAdapter,
                            DatabaseModule.getRoomDatabaseComponent().mailDatabase
                        )
                    )
                    .build()
        }
    }
}
