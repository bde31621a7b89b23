/*
 * A Dagger MembersInjector for AppSettingsCocosJob. It keeps a Provider for the command-provider
 * dependency, and each injectMembers call asks that Provider for a value and writes it into the
 * job's package-visible field.
 */
package com.meltarix.portal.android.onlinestorage.jobs.config;

import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsCocosJob_MembersInjector implements MembersInjector<AppSettingsCocosJob> {
  private final Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider;

  public AppSettingsCocosJob_MembersInjector(
      Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider) {
    this.cocosCommandProvider = cocosCommandProvider;
  }

  public static MembersInjector<AppSettingsCocosJob> create(
      Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider) {
    return new AppSettingsCocosJob_MembersInjector(cocosCommandProvider);
  }

  @Override
  public void injectMembers(AppSettingsCocosJob instance) {
    // get() runs on every call, so each injected job receives whatever the Provider hands out at
    // that moment.
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
  }

  public static void injectCocosCommandProvider(AppSettingsCocosJob instance,
      ApplyAppSettingsCommandProvider cocosCommandProvider) {
    instance.cocosCommandProvider = cocosCommandProvider;
  }
}
