/*
 * Gathers everything the advertising module takes from the host app into one immutable value. It
 * holds the app context, dispatchers, ad dependencies, ad-free state, tracking, remote configs,
 * accounts, mail data and the inbox ad database.
 */
package com.meltarix.portal.android.mail.advertising.di

import android.content.Context
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

/**
 * As a data class, two instances are equal when all their dependencies are equal, and copy() can
 * replace one dependency while keeping the rest.
 */
data class AdvertisingModuleParameters(
    val appContext: Context,
    val dispatcherComponent: DispatcherComponent,
    val adDependencyProvider: AdDependencyProvider,
    val adFreeStateProvider: AdFreeStateProvider,
    val tracker: Tracker,
    val adManagerBuilderExtension: AdManagerBuilderExtension,
    val remoteConfigsRepository: RemoteConfigsRepository,
    val accountManager: AccountManager,
    val inboxAdRoomDatabase: InboxAdRoomDatabase,
    val mailRepository: MailRepository,
)
