/*
 * Injects a DebugViewerActivity in two steps: first the account manager through
 * AccountStateAwareActivity_MembersInjector, then the activity's own appSettingsModule field.
 * create stores the two providers, and each injectMembers call gets one value from each and
 * assigns it.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DebugViewerActivity_MembersInjector implements MembersInjector<DebugViewerActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AppSettingsModule> appSettingsModuleProvider;

  private DebugViewerActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AppSettingsModule> appSettingsModuleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.appSettingsModuleProvider = appSettingsModuleProvider;
  }

  @Override
  public void injectMembers(DebugViewerActivity instance) {
    // Delegates to the base class's static injector so that field's assignment lives in one place;
    // that member is set before appSettingsModule.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectAppSettingsModule(instance, appSettingsModuleProvider.get());
  }

  public static MembersInjector<DebugViewerActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AppSettingsModule> appSettingsModuleProvider) {
    return new DebugViewerActivity_MembersInjector(accountManagerProvider, appSettingsModuleProvider);
  }

  /**
   * Public and static so other code can set the field with a module it already has, without going
   * through the providers.
   */
  public static void injectAppSettingsModule(DebugViewerActivity instance,
      AppSettingsModule appSettingsModule) {
    instance.appSettingsModule = appSettingsModule;
  }
}
