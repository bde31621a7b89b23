/*
 * Holds a single Dagger component for the trusted-domain feature in a companion lateinit field.
 * init must run first: it builds the component from an EmigDomainsInjectionModule with the given
 * Context and OkHttpClient. A getter called before that throws
 * UninitializedPropertyAccessException. Both getters return the same instance, one typed as the
 * narrower EmigDomainsComponent.
 */
package com.meltarix.portal.android.mail.emig

import android.content.Context
import com.meltarix.portal.android.mail.emig.di.DaggerEmigDomainsInjectionComponent
import com.meltarix.portal.android.mail.emig.di.EmigDomainsInjectionComponent
import com.meltarix.portal.android.mail.emig.di.EmigDomainsInjectionModule
import okhttp3.OkHttpClient

class EmigDomainsModule {

    companion object {

        private lateinit var emigDomainsComponent: EmigDomainsInjectionComponent

        @JvmStatic
        fun getEmigDomainsComponent(): EmigDomainsComponent {
            return emigDomainsComponent
        }

        @JvmStatic
        fun getEmigDomainsInjectionComponent(): EmigDomainsInjectionComponent {
            return emigDomainsComponent
        }

        @JvmStatic
        fun init(context: Context, okHttpClient: OkHttpClient) {
            emigDomainsComponent = DaggerEmigDomainsInjectionComponent
                .builder()
                .emigDomainsInjectionModule(EmigDomainsInjectionModule(context, okHttpClient))
                .build()
        }
    }
}
