/*
 * Dagger component for the profile screen: its builder takes a Context and the account UUID, its
 * module turns that UUID into ProfileViewModel.Params and wraps a ProfileViewModel provider in a
 * ViewModelProvider.Factory under the ViewModels qualifier, and inject hands that factory to
 * ProfileActivity.
 */
package com.meltarix.portal.android.profile.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.meltarix.portal.android.profile.ui.ProfileActivity
import com.meltarix.portal.android.profile.ui.ProfileViewModel
import dagger.BindsInstance
import dagger.Component
import dagger.Provides
import javax.inject.Provider

@Component(modules = [ProfileComponent.Module::class])
interface ProfileComponent {

    fun inject(activity: ProfileActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder
        @BindsInstance
        fun accountUuid(accountUuid: String): Builder
        fun build(): ProfileComponent
    }

    @dagger.Module
    class Module {

        @[Provides ViewModels]
        @JvmName("provideViewModels\$profile")
        internal fun provideViewModels(viewModel: Provider<ProfileViewModel>): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    // Provider.get runs only when the ViewModel store holds no ProfileViewModel
                    // yet, so the existing instance is kept across activity recreation.
                    viewModel.get()
                }
            }
        }

        @Provides
        @JvmName("provideParams\$profile")
        internal fun provideParams(accountUuid: String) = ProfileViewModel.Params(accountUuid)
    }
}
