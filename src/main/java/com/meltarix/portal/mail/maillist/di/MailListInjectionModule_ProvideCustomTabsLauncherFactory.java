/*
 * Hands the module's CustomTabsLauncher to Dagger through the Factory interface, with no scope
 * recorded. create binds one module, and get forwards to the static provide method, which calls
 * the module and throws if it returns null.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListInjectionModule_ProvideCustomTabsLauncherFactory implements Factory<CustomTabsLauncher> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideCustomTabsLauncherFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsLauncher get() {
    return provideCustomTabsLauncher(module);
  }

  public static MailListInjectionModule_ProvideCustomTabsLauncherFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideCustomTabsLauncherFactory(module);
  }

  public static CustomTabsLauncher provideCustomTabsLauncher(MailListInjectionModule instance) {
    // A null return from the module throws here instead of reaching the class being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsLauncher());
  }
}
