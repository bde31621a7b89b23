/*
 * Exposes the user-info repository and lifecycle observer, both fetched from
 * UserInfoModule.getComponent() on each request.
 */
package com.meltarix.portal.injection.modules

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.userinfo.UserInfoModule
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository
import dagger.Module
import dagger.Provides

@Module
class UserInfoDaggerModule {

    @Provides
    fun provideUserInfoRepository(): UserInfoRepository = UserInfoModule.getComponent().provideUserInfoRepository()

    /**
     * This is a direct LifecycleObserver binding, not a set element, and Dagger allows only one
     * unqualified binding of that type per component.
     */
    @Provides
    fun provideUserInfoLifecycleObserver(): LifecycleObserver {
        return UserInfoModule.getComponent().provideLifecycleObserver()
    }
}
