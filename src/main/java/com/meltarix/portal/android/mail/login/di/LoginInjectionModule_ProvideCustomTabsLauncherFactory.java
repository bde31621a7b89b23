/*
 * Wraps LoginInjectionModule.provideCustomTabsLauncher as a Dagger Factory; both activity
 * injections call the static method directly, once per injected activity.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInjectionModule_ProvideCustomTabsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideCustomTabsLauncherFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTabsLauncher(module);
  }

  public static LoginInjectionModule_ProvideCustomTabsLauncherFactory create(
      LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideCustomTabsLauncherFactory(module);
  }

  public static CustomTabsLauncher provideCustomTabsLauncher(LoginInjectionModule instance) {
    // Throws NullPointerException when the module returns null, so an activity never has a null
    // launcher injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsLauncher());
  }
}
