package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideCustomTabsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideCustomTabsLauncherFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTabsLauncher(module);
  }

  public static AdvertisingInjectionModule_ProvideCustomTabsLauncherFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideCustomTabsLauncherFactory(module);
  }

  public static CustomTabsLauncher provideCustomTabsLauncher(AdvertisingInjectionModule instance) {
    // Rejects a null launcher at provision time, so the failure points at this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsLauncher());
  }
}
