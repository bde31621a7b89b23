/*
 * Holds the module's single Dagger graph in a static field: init builds it from the app context
 * and adapter, and the two getters return that same graph, either in full for internal use or
 * narrowed to the public TrustedDialogComponent view. init must run before either getter, because
 * reading the lateinit field earlier throws; a second init replaces the graph.
 */
package com.meltarix.portal.android.mail.trusteddialog

import android.content.Context
import com.meltarix.portal.android.mail.trusteddialog.di.DaggerTrustedDialogInjectionComponent
import com.meltarix.portal.android.mail.trusteddialog.di.TrustedDialogInjectionComponent
import com.meltarix.portal.android.mail.trusteddialog.di.TrustedDialogInjectionModule

class TrustedDialogModule {
    companion object {
        private lateinit var component: TrustedDialogInjectionComponent

        @JvmStatic
        fun init(
            context: Context,
            moduleAdapter: TrustedDialogModuleAdapter
        ) {
            component = DaggerTrustedDialogInjectionComponent.builder()
                .trustedDialogInjectionModule(
                    TrustedDialogInjectionModule(
                        context,
                        moduleAdapter
                    )
                )
                .build()
        }

        @JvmStatic
        internal fun getTrustedDialogInjectionComponent(): TrustedDialogInjectionComponent {
            return component
        }

        @JvmStatic
        fun getTrustedDialogComponent(): TrustedDialogComponent {
            return component
        }
    }
}
