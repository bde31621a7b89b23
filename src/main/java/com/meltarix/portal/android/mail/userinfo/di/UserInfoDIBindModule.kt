/*
 * Tells Dagger which concrete class to hand out for each user info abstraction, so code in this
 * component can ask for an interface and receive the named implementation. Every binding carries
 * UserInfoScope, so within one UserInfoInjectionComponent each interface resolves to a single
 * shared instance, and two requests for the same interface see the same object.
 */
package com.meltarix.portal.android.mail.userinfo.di

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.userinfo.UserInfoAccountCleaner
import com.meltarix.portal.android.mail.userinfo.data.LocalDataSource
import com.meltarix.portal.android.mail.userinfo.data.UserInfoDataSource
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepositoryImpl
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCase
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCaseImpl
import com.meltarix.portal.android.mail.userinfo.sync.SyncUserInfosUseCase
import com.meltarix.portal.android.mail.userinfo.sync.SyncUserInfosUseCaseImpl
import com.meltarix.portal.android.mail.userinfo.sync.UserInfoAppLifecycleObserver
import dagger.Binds
import dagger.Module

/**
 * Dependency injection bind definitions for the user info module.
 */
@Module
internal interface UserInfoDIBindModule {

    /**
     * Anything in this graph that asks for CleanAccountData receives the scoped
     * UserInfoAccountCleaner.
     */
    @UserInfoScope
    @Binds
    fun bindCleanAccountData(impl: UserInfoAccountCleaner): CleanAccountData

    /**
     * Requests for a plain LifecycleObserver in this component resolve to
     * UserInfoAppLifecycleObserver, so a second unqualified LifecycleObserver binding here would
     * be a duplicate binding.
     */
    @UserInfoScope
    @Binds
    fun bindLifecycleObserver(userInfoAppLifecycleObserver: UserInfoAppLifecycleObserver): LifecycleObserver

    @UserInfoScope
    @Binds
    fun bindSyncSingleUserInfoUseCase(impl: SyncSingleUserInfoUseCaseImpl): SyncSingleUserInfoUseCase

    @UserInfoScope
    @Binds
    fun bindSyncUserInfosUseCase(impl: SyncUserInfosUseCaseImpl): SyncUserInfosUseCase

    @UserInfoScope
    @Binds
    fun bindUserInfoDataSource(impl: LocalDataSource): UserInfoDataSource

    @UserInfoScope
    @Binds
    fun bindUserInfoRepository(impl: UserInfoRepositoryImpl): UserInfoRepository
}
