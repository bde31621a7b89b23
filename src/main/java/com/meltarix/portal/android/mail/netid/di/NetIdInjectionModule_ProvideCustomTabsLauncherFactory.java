/*
 * Turns the module's custom-tabs launcher method into a Factory. The module is held from `create`
 * onward, and each `get` routes through the static helper, so direct callers and the component use
 * the same null check.
 */
package com.meltarix.portal.android.mail.netid.di;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideCustomTabsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideCustomTabsLauncherFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTabsLauncher(module);
  }

  public static NetIdInjectionModule_ProvideCustomTabsLauncherFactory create(
      NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideCustomTabsLauncherFactory(module);
  }

  public static CustomTabsLauncher provideCustomTabsLauncher(NetIdInjectionModule instance) {
    // Throws NullPointerException if the module returns null, so a launcher is never injected as
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsLauncher());
  }
}
