/*
 * Exposes the user info objects that code outside the dependency graph needs. UserInfoModule holds
 * the instance, which Dagger builds in init or a test replaces through setTestComponent.
 */
package com.meltarix.portal.android.mail.userinfo

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCase

interface UserInfoComponent {

    fun provideUserInfoRepository(): UserInfoRepository

    fun provideSyncSingleUserInfoUseCase(): SyncSingleUserInfoUseCase

    fun provideLifecycleObserver(): LifecycleObserver

    fun provideCleanAccountData(): CleanAccountData

    fun provideUserInfoProvider(): UserInfoProvider
}
