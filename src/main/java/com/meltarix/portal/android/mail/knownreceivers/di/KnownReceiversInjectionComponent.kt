/*
 * Dagger component, scoped to KnownReceiversScope, that builds its graph from
 * KnownReceiversInjectionModule and hands out the module adapter that module was constructed with.
 */
package com.meltarix.portal.android.mail.knownreceivers.di

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversComponent
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModuleAdapter
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversScope
import dagger.Component

@KnownReceiversScope
@Component(modules = [KnownReceiversInjectionModule::class])
interface KnownReceiversInjectionComponent : KnownReceiversComponent {
    fun getKnownReceiversModuleAdapter(): KnownReceiversModuleAdapter
}
