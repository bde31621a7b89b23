/*
 * Declares the user info Dagger component, which merges the listed modules with any Anvil
 * contributions for UserInfoScope and takes dispatcher bindings from DispatcherComponent.
 */
package com.meltarix.portal.android.mail.userinfo.di

import android.content.Context
import com.squareup.anvil.annotations.MergeComponent
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.userinfo.UserInfoComponent
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient

/**
 * The component all user info dependencies are wired into.
 */
@UserInfoScope
@MergeComponent(
    scope = UserInfoScope::class,
    modules = [UserInfoDIModule::class, UserInfoDIBindModule::class],
    dependencies = [DispatcherComponent::class]
)
interface UserInfoInjectionComponent : UserInfoComponent {

    @Component.Factory
    interface Factory {
        /**
         * The context and OkHttpClient become injectable bindings exactly as passed, and the
         * DispatcherComponent instance must be supplied so that its exposed bindings reach this
         * graph.
         */
        fun create(
            @BindsInstance appContext: Context,
            @BindsInstance okHttpClient: OkHttpClient,
            dispatcherComponent: DispatcherComponent
        ): UserInfoInjectionComponent
    }
}
