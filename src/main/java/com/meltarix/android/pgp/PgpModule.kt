/*
 * Holds the process-wide PGP dependency graph. init builds a Dagger component from the tracker,
 * context, plugin and HTTP client. Both getters return that same component, and pgpComponent
 * exposes it through the narrower PgpComponent type.
 */
package com.meltarix.android.pgp

import android.content.Context
import com.meltarix.android.pgp.di.DaggerPgpInjectionComponent
import com.meltarix.android.pgp.di.PgpComponent
import com.meltarix.android.pgp.di.PgpInjectionComponent
import com.meltarix.android.pgp.di.PgpInjectionModule
import com.meltarix.portal.android.mail.tracking.TrackingModule
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient

class PgpModule {
    companion object {
        /**
         * Set only by init, so reading pgpComponent or pgpInjectionComponent before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var composeInjectionComponent: PgpInjectionComponent

        val pgpComponent: PgpComponent
            get() = composeInjectionComponent

        /**
         * A second call replaces the stored component, so objects injected earlier keep instances
         * from the old graph; the tracker is read from TrackingModule at call time.
         */
        @JvmStatic
        fun init(context: Context, pgpModulePlugin: PgpModulePlugin, okHttpClient: OkHttpClient) {

            //mail pgp injection module
            composeInjectionComponent = DaggerPgpInjectionComponent.builder()
                .pgpInjectionModule(
                    PgpInjectionModule(
                        TrackingModule.getTrackingComponent().tracker,
                        context, pgpModulePlugin, okHttpClient)
                ).build()
        }

        @get:JvmStatic
        val pgpInjectionComponent: PgpInjectionComponent
            get() = composeInjectionComponent
    }

    @Suppress("@param:LongParameterList")
    interface PgpModulePlugin {

        /**
         * The returned Disposable goes back to the caller, who owns cancelling the work; failures
         * arrive as an integer code.
         */
        fun executeDecryptMail(mailId : Long,
                               privateKeyPassword: String,
                               onSuccess: (mailId: Long, privateKeyPassword: String) -> Unit,
                               onError: (error: Int) -> Unit
        ): Disposable
    }
}
