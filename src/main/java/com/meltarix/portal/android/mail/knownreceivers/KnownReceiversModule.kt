/*
 * Holds the module's single injection component in a static field. init must run before either
 * getter, because reading the lateinit field earlier throws. Each call to init builds a new
 * component and replaces the previous one.
 */
package com.meltarix.portal.android.mail.knownreceivers

import android.content.Context
import com.meltarix.portal.android.mail.knownreceivers.di.DaggerKnownReceiversInjectionComponent
import com.meltarix.portal.android.mail.knownreceivers.di.KnownReceiversInjectionComponent
import com.meltarix.portal.android.mail.knownreceivers.di.KnownReceiversInjectionModule

class KnownReceiversModule {

    companion object {

        /**
         * Left unset until init runs; both getters return this same instance.
         */
        private lateinit var knownReceiversComponent: KnownReceiversInjectionComponent

        @JvmStatic
        fun init(
            context: Context,
            knownReceiversModuleAdapter: KnownReceiversModuleAdapter
        ) {
            knownReceiversComponent = DaggerKnownReceiversInjectionComponent.builder()
                .knownReceiversInjectionModule(
                    KnownReceiversInjectionModule(context, knownReceiversModuleAdapter)
                )
                .build()
        }

        @get:JvmStatic
        @get:JvmName("getKnownReceiversInjectionComponent")
        val injectionComponent: KnownReceiversInjectionComponent
            get() = knownReceiversComponent

        /**
         * Returns the injection component through its narrower KnownReceiversComponent type.
         */
        @JvmStatic
        fun getKnownReceiversComponent(): KnownReceiversComponent {
            return knownReceiversComponent
        }
    }
}
