/*
 * Dagger graph for the alert center. Its factory takes the context, HTTP client, account manager
 * and both Ana objects as bound instances, plus a ready-made AlertCenterInjectionModule. The
 * component it builds injects the two activities and the view-model factory, and hands out the
 * repository.
 */
package com.meltarix.portal.android.mail.alertcenter.di

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModelFactory
import com.meltarix.portal.android.mail.alertcenter.ui.activity.AlertCenterAccountNotificationsActivity
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient

@AlertCenterScope
@Component(modules = [AlertCenterInjectionModule::class])
interface AlertCenterInjectionComponent {
	@Component.Factory
	interface Factory {
		/**
		 * The module must be passed as an instance because its constructor needs the lazy adapter
		 * and tracker, which Dagger cannot create by itself.
		 */
		fun create(
				@BindsInstance context: Context,
				@BindsInstance client: OkHttpClient,
				@BindsInstance accountManager: AccountManager,
				@BindsInstance anaGeneralResolver: AnaGeneralResolver,
				@BindsInstance anaDispatcher: AnaDispatcher,
				alertCenterInjectionModule: AlertCenterInjectionModule,
		): AlertCenterInjectionComponent
	}

	/**
	 * Inject method for [AlertCenterAccountNotificationsActivity]
	 */
	fun inject(alertCenterAccountNotificationsActivity: AlertCenterAccountNotificationsActivity)

	/**
	 * Inject method for [UppActivity]
	 */
	fun inject(activity: UppActivity)

	/**
	 * Provision method that lets other graphs reuse this component's scoped repository instead of
	 * building their own.
	 */
	fun provideAlertCenterRepository(): AlertCenterRepository

	fun inject(factory: AccountNotificationScreenViewModelFactory)
}
