/*
 * Holds the mail sync dependency graph in a companion object: init builds it from the app context,
 * adapter, HTTP client and network provider plus the database and tracking components, and
 * getMailSyncComponent hands it out to other modules. init must run before getMailSyncComponent.
 */
package com.meltarix.portal.android.mail.mailsync

import android.content.Context

import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.mailsync.di.DaggerMailSyncInjectionComponent
import com.meltarix.portal.android.mail.mailsync.di.MailSyncInjectionComponent
import com.meltarix.portal.android.mail.mailsync.di.MailSyncInjectionModule
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import okhttp3.OkHttpClient

class MailSyncModule {

    companion object {
        private lateinit var component: MailSyncInjectionComponent
        private lateinit var moduleAdapter: MailSyncModuleAdapter
        const val LOCAL_UID_PREFIX = "K9LOCAL:"

        @JvmStatic
        fun getMailSyncComponent(): MailSyncComponent {
            // Reading the lateinit component before init has run throws
            // UninitializedPropertyAccessException.
            return component
        }

        @JvmStatic
        fun init(context: Context,
                 moduleAdapter: MailSyncModuleAdapter,
                 okHttpClient: OkHttpClient,
                 networkCommunicatorProvider: NetworkCommunicatorProvider) {
            // Inside the companion, this names the companion property, not the parameter that
            // shadows it.
            this.moduleAdapter = moduleAdapter
            val databaseComponent = DatabaseModule.getRoomDatabaseComponent()
            // Calling init again replaces the component with a newly built one.
            component = DaggerMailSyncInjectionComponent.builder()
                .mailSyncInjectionModule(
                MailSyncInjectionModule(context, moduleAdapter, TrackingModule.getTrackingComponent().tracker, databaseComponent.mailDatabase, okHttpClient, networkCommunicatorProvider))
                .build()
        }
    }
}
