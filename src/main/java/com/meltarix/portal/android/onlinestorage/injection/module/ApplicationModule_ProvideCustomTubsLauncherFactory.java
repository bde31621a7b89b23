/*
 * Supplies the CustomTabsLauncher binding by calling ApplicationModule.provideCustomTubsLauncher,
 * which takes no dependencies, so the factory holds only the module and get delegates to the
 * static helper.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, and no launcher is kept here, so every get call goes back to the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideCustomTubsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideCustomTubsLauncherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTubsLauncher(module);
  }

  // Only way to obtain this factory, since the constructor is private.
  public static ApplicationModule_ProvideCustomTubsLauncherFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCustomTubsLauncherFactory(module);
  }

  public static CustomTabsLauncher provideCustomTubsLauncher(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTubsLauncher());
  }
}
