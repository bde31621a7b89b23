/*
 * Fills the injectable fields of a ShareDetailActivity from five Dagger providers. Each
 * injectMembers call asks every provider for a value and writes it into the activity: the account
 * manager first, through AccountStateAwareActivity_MembersInjector, then the view model factory,
 * expiry decider, labels provider and custom tabs launcher in that order. The static inject
 * methods each write one field and can be called on their own.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareDetailActivity_MembersInjector implements MembersInjector<ShareDetailActivity> {
	/**
	 * Providers are stored rather than their values, so get() runs again on every injectMembers
	 * call and each activity instance receives whatever the binding hands out at that moment.
	 */
	private final Provider<OnlineStorageAccountManager> accountManagerProvider;

	private final Provider<ShareDetailViewModelFactory> viewModelFactoryProvider;

	private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

	private final Provider<ShareLabelsProvider> shareLabelsProvider;

	private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

	/**
	 * Private, so instances come only from create.
	 */
	private ShareDetailActivity_MembersInjector(
			Provider<OnlineStorageAccountManager> accountManagerProvider,
			Provider<ShareDetailViewModelFactory> viewModelFactoryProvider,
			Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
			Provider<ShareLabelsProvider> shareLabelsProvider,
			Provider<CustomTabsLauncher> customTabsLauncherProvider) {
		this.accountManagerProvider = accountManagerProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
		this.shareLabelsProvider = shareLabelsProvider;
		this.customTabsLauncherProvider = customTabsLauncherProvider;
	}

	@Override
	public void injectMembers(final ShareDetailActivity instance) {
		// The account manager is written by AccountStateAwareActivity_MembersInjector's static
		// method rather than by a method of this class; the four fields below are written by this
		// class's own inject methods.
		AccountStateAwareActivity_MembersInjector
				.injectAccountManager(instance, accountManagerProvider.get());
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
		injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
		injectShareLabelsProvider(instance, shareLabelsProvider.get());
		injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
	}

	/**
	 * Wraps the five providers without calling them, so nothing is resolved until injectMembers
	 * runs.
	 */
	public static MembersInjector<ShareDetailActivity> create(
			Provider<OnlineStorageAccountManager> accountManagerProvider,
			Provider<ShareDetailViewModelFactory> viewModelFactoryProvider,
			Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
			Provider<ShareLabelsProvider> shareLabelsProvider,
			Provider<CustomTabsLauncher> customTabsLauncherProvider) {
		return new ShareDetailActivity_MembersInjector(accountManagerProvider,
				viewModelFactoryProvider, shareExpirityDeciderProvider, shareLabelsProvider,
				customTabsLauncherProvider);
	}

	/**
	 * Assigns the field directly with no null check, so passing null leaves the activity's field
	 * null.
	 */
	public static void injectViewModelFactory(
			ShareDetailActivity instance, ShareDetailViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectShareExpirityDecider(
			ShareDetailActivity instance, ShareExpirityDecider shareExpirityDecider) {
		instance.shareExpirityDecider = shareExpirityDecider;
	}

	public static void injectShareLabelsProvider(
			ShareDetailActivity instance, ShareLabelsProvider shareLabelsProvider) {
		instance.shareLabelsProvider = shareLabelsProvider;
	}

	public static void injectCustomTabsLauncher(
			ShareDetailActivity instance, CustomTabsLauncher customTabsLauncher) {
		instance.customTabsLauncher = customTabsLauncher;
	}
}
