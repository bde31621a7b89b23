/*
 * Fills the two injected fields of an already created SmartHeaderAdFragment. injectMembers reads
 * the view model factory provider and the image URL launcher provider, then writes each result
 * into the fragment through the matching static inject method. The fields are assigned directly,
 * so they are set only when these methods run, not when the fragment is constructed.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad;

import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartHeaderAdFragment_MembersInjector implements MembersInjector<SmartHeaderAdFragment> {
  private final Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider;

  private final Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider;

  private SmartHeaderAdFragment_MembersInjector(
      Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ibaImageUrlLauncherProvider = ibaImageUrlLauncherProvider;
  }

  @Override
  public void injectMembers(SmartHeaderAdFragment instance) {
    // The view model factory is written before the launcher; neither write reads the other field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectIbaImageUrlLauncher(instance, ibaImageUrlLauncherProvider.get());
  }

  public static MembersInjector<SmartHeaderAdFragment> create(
      Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider,
      Provider<IbaImageUrlLauncher> ibaImageUrlLauncherProvider) {
    return new SmartHeaderAdFragment_MembersInjector(viewModelFactoryProvider, ibaImageUrlLauncherProvider);
  }

  public static void injectViewModelFactory(SmartHeaderAdFragment instance,
      SmartHeaderAdFragmentViewModelFactory viewModelFactory) {
    // Overwrites any earlier value with no null check, so a second call replaces the factory the
    // fragment holds.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectIbaImageUrlLauncher(SmartHeaderAdFragment instance,
      IbaImageUrlLauncher ibaImageUrlLauncher) {
    instance.ibaImageUrlLauncher = ibaImageUrlLauncher;
  }
}
