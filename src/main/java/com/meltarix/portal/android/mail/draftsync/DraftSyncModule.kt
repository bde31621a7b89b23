/*
 * Keeps the draft sync dependency graph in static state so that Java and Kotlin callers share one
 * instance: init builds the graph and the getters read from it.
 */
package com.meltarix.portal.android.mail.draftsync

import android.content.Context

import com.meltarix.portal.android.mail.draftsync.di.DaggerDraftSyncInjectionComponent
import com.meltarix.portal.android.mail.draftsync.di.DraftSyncInjectionComponent
import com.meltarix.portal.android.mail.draftsync.di.DraftSyncInjectionModule
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer

import kotlin.jvm.JvmStatic

class DraftSyncModule {
    companion object {
        private lateinit var component: DraftSyncInjectionComponent
        private lateinit var draftOperationEnqueuer: DraftOperationEnqueuer
        private lateinit var moduleAdapter: DraftSyncModuleAdapter

        /**
         * Entry point of the DraftSync module
         * All the module's dependencies should be injected.
         */
        @JvmStatic
        fun init(
            context: Context,
            moduleAdapter: DraftSyncModuleAdapter
        ) {
            this.moduleAdapter = moduleAdapter
            // Rebuilds the whole graph on each call, so a second init replaces the component that
            // every later getter returns.
            component = DaggerDraftSyncInjectionComponent.builder()
                .draftSyncInjectionModule(DraftSyncInjectionModule(context, moduleAdapter))
                .build()

            // Cached once per init; setOutboxSyncComponent later swaps only the component and
            // leaves this enqueuer unchanged.
            draftOperationEnqueuer = component.draftSyncOperationEnqueuer
        }

        /**
         * Reading the lateinit field before init throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getDraftSyncComponent(): DraftSyncComponent = component

        @JvmStatic
        fun getDraftSyncOperationEnqueuer() = draftOperationEnqueuer

        fun setOutboxSyncComponent(testComponent: DraftSyncInjectionComponent) {
            DraftSyncModule.component = testComponent
        }
    }
}
