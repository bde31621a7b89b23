/*
 * Keeps the process-wide outbox sync dependency graph in companion-object state. init stores the
 * adapter and builds a Dagger component from the context, adapter, tracker, monitoring and the
 * Room mail database. getOutboxSyncComponent then hands that component out. init must run first,
 * because reading an unset lateinit field throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.android.mail.outboxsync

import android.content.Context
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.outboxsync.di.DaggerOutboxSyncInjectionComponent
import com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncInjectionComponent
import com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncInjectionModule
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlin.jvm.JvmStatic
import org.jetbrains.annotations.TestOnly

@Suppress("DEPRECATION")
class OutboxSyncModule {
    companion object {
        private lateinit var component: OutboxSyncInjectionComponent
        private lateinit var moduleAdapter: OutboxSyncModuleAdapter

        @JvmStatic
        fun init(
            context: Context,
            moduleAdapter: OutboxSyncModuleAdapter,
            monitoring: Monitoring,
            tracker: Tracker
        ) {
            OutboxSyncModule.moduleAdapter = moduleAdapter

            val roomDatabaseComponent = DatabaseModule.getRoomDatabaseComponent()
            component = DaggerOutboxSyncInjectionComponent.builder()
                .outboxSyncInjectionModule(
                    OutboxSyncInjectionModule(
                        context,
                        moduleAdapter,
                        tracker,
                        roomDatabaseComponent.mailDatabase,
                        monitoring
                    )
                )
                .build()
        }

        @JvmStatic
        fun getOutboxSyncComponent(): OutboxSyncComponent {
            // This compiles only because OutboxSyncInjectionComponent is a subtype of
            // OutboxSyncComponent, so callers see only the narrower interface.
            return component
        }

        @TestOnly
        fun setOutboxSyncComponent(testInjectionComponent: OutboxSyncInjectionComponent) {
            // Replaces whatever init built, so later getOutboxSyncComponent calls return this test
            // component.
            component = testInjectionComponent
        }
    }
}
