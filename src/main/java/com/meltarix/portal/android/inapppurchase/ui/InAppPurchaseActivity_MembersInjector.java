/*
 * Fills two fields of an existing InAppPurchaseActivity from Dagger providers. One is a
 * ViewModelProvider.Factory marked with the NewViewModelFactory qualifier, and the other is an
 * ExternalUrlLauncher. injectMembers resolves each provider and writes the value straight into the
 * activity's field. The fields must therefore be visible to this package, and they stay unset
 * until injection runs.
 */
package com.meltarix.portal.android.inapppurchase.ui;

import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.inapppurchase.di.NewViewModelFactory;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InAppPurchaseActivity_MembersInjector implements MembersInjector<InAppPurchaseActivity> {
  private final Provider<ViewModelProvider.Factory> newViewModelFactoryProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private InAppPurchaseActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> newViewModelFactoryProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.newViewModelFactoryProvider = newViewModelFactoryProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  public static MembersInjector<InAppPurchaseActivity> create(
      Provider<ViewModelProvider.Factory> newViewModelFactoryProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new InAppPurchaseActivity_MembersInjector(newViewModelFactoryProvider, externalUrlLauncherProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseActivity instance) {
    // The view model factory is set before the URL launcher. If a provider throws, any field after
    // it stays unset.
    injectNewViewModelFactory(instance, newViewModelFactoryProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
  }

  @NewViewModelFactory
  public static void injectNewViewModelFactory(InAppPurchaseActivity instance,
      ViewModelProvider.Factory newViewModelFactory) {
    // Plain field write with no null check. The static form lets a caller inject a value without
    // going through a provider.
    instance.newViewModelFactory = newViewModelFactory;
  }

  public static void injectExternalUrlLauncher(InAppPurchaseActivity instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }
}
