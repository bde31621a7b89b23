/*
 * Generates the Smadi2Component graph from both modules, keeping Smadi2Scope bindings once per
 * component instance.
 */
package com.meltarix.portal.android.mail.smadi2.di

import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Scope
import dagger.Component

@Smadi2Scope
@Component(modules = [Smadi2BindingModule::class, Smadi2InjectionModule::class])
interface Smadi2InjectionComponent : Smadi2Component
