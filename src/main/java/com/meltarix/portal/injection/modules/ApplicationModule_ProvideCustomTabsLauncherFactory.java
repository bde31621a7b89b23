/*
 * Supplies a CustomTabsLauncher from the module's provideCustomTabsLauncher, which takes no
 * inputs; the binding is unscoped, so each get() goes back to the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideCustomTabsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideCustomTabsLauncherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTabsLauncher(module);
  }

  public static ApplicationModule_ProvideCustomTabsLauncherFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCustomTabsLauncherFactory(module);
  }

  /**
   * A null launcher from the module triggers a NullPointerException here, so injected classes can
   * rely on a non-null value.
   */
  public static CustomTabsLauncher provideCustomTabsLauncher(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsLauncher());
  }
}
