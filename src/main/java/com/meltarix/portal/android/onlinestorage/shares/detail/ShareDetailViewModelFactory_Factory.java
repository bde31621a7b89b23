/*
 * Builds ShareDetailViewModelFactory objects for Dagger. get asks each of its five providers for a
 * value and passes them, in a fixed order, to newInstance, which calls the
 * ShareDetailViewModelFactory constructor. No result is cached, so every get call returns a new
 * ShareDetailViewModelFactory.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareDetailViewModelFactory_Factory
		implements Factory<ShareDetailViewModelFactory> {
	/**
	 * Providers are held unresolved; the URL constructor, repository, expiry decider, event bus
	 * and preferences are fetched only when get runs.
	 */
	private final Provider<ShareUrlConstructor> shareUrlConstructorProvider;

	private final Provider<SharesRepository> sharesRepositoryProvider;

	private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

	private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

	private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

	/**
	 * Private, so instances come only from create.
	 */
	private ShareDetailViewModelFactory_Factory(
			Provider<ShareUrlConstructor> shareUrlConstructorProvider,
			Provider<SharesRepository> sharesRepositoryProvider,
			Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
			Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
			Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
		this.shareUrlConstructorProvider = shareUrlConstructorProvider;
		this.sharesRepositoryProvider = sharesRepositoryProvider;
		this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
		this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
		this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
	}

	@Override
	public ShareDetailViewModelFactory get() {
		// Argument order must match newInstance's parameter order, because the constructor
		// parameters are matched by position: URL constructor, repository, expiry decider, dialog
		// event bus, settings preferences.
		return newInstance(shareUrlConstructorProvider.get(), sharesRepositoryProvider.get(),
				shareExpirityDeciderProvider.get(), confirmationDialogEventBusProvider.get(),
				appSettingsPreferencesProvider.get());
	}

	public static ShareDetailViewModelFactory_Factory create(
			Provider<ShareUrlConstructor> shareUrlConstructorProvider,
			Provider<SharesRepository> sharesRepositoryProvider,
			Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
			Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
			Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
		// Stores the providers without calling them, so building this factory triggers no
		// dependency lookups.
		return new ShareDetailViewModelFactory_Factory(shareUrlConstructorProvider,
				sharesRepositoryProvider, shareExpirityDeciderProvider,
				confirmationDialogEventBusProvider, appSettingsPreferencesProvider);
	}

	/**
	 * Takes already resolved values, so callers can construct the view model factory directly
	 * without going through providers.
	 */
	public static ShareDetailViewModelFactory newInstance(
			ShareUrlConstructor shareUrlConstructor, SharesRepository sharesRepository,
			ShareExpirityDecider shareExpirityDecider,
			ConfirmationDialogEventBus confirmationDialogEventBus,
			AppSettingsPreferences appSettingsPreferences) {
		return new ShareDetailViewModelFactory(shareUrlConstructor, sharesRepository,
				shareExpirityDecider, confirmationDialogEventBus, appSettingsPreferences);
	}
}
