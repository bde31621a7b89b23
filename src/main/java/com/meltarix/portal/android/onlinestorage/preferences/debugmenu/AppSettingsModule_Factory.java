/*
 * Creates AppSettingsModule instances for Dagger from six providers, among them an Android Context
 * and a CurrentTime source. create only stores the providers. get draws one value from each, in
 * constructor order, and forwards them to newInstance, which calls the AppSettingsModule
 * constructor. newInstance can be used directly with values already built.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperActions;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.inapppurchase.IAPDevelopersHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppSettingsModule_Factory implements Factory<AppSettingsModule> {
  /**
   * Which Context is supplied depends on the binding that fills this provider, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeveloperActions> developerActionsProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  /**
   * CurrentTime arrives as a dependency, so the time source the module receives is whatever the
   * binding supplies.
   */
  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<IAPDevelopersHelper> iapDevelopersHelperProvider;

  /**
   * Private: instances come only from create, which stores the six providers unchanged.
   */
  private AppSettingsModule_Factory(Provider<Context> contextProvider,
      Provider<DeveloperActions> developerActionsProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<IAPDevelopersHelper> iapDevelopersHelperProvider) {
    this.contextProvider = contextProvider;
    this.developerActionsProvider = developerActionsProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.iapDevelopersHelperProvider = iapDevelopersHelperProvider;
  }

  @Override
  public AppSettingsModule get() {
    // newInstance always calls the constructor, so each get returns a new AppSettingsModule and
    // calls all six providers; any reuse of one instance has to come from the component that holds
    // this factory.
    return newInstance(contextProvider.get(), developerActionsProvider.get(), developerPreferencesProvider.get(), appSettingsPreferencesProvider.get(), currentTimeProvider.get(), iapDevelopersHelperProvider.get());
  }

  /**
   * The six parameters have distinct types, so an ordering mistake in a caller is caught at
   * compile time.
   */
  public static AppSettingsModule_Factory create(Provider<Context> contextProvider,
      Provider<DeveloperActions> developerActionsProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<IAPDevelopersHelper> iapDevelopersHelperProvider) {
    return new AppSettingsModule_Factory(contextProvider, developerActionsProvider, developerPreferencesProvider, appSettingsPreferencesProvider, currentTimeProvider, iapDevelopersHelperProvider);
  }

  /**
   * Arguments go to the constructor unchanged and in the same order.
   */
  public static AppSettingsModule newInstance(Context context,
      DeveloperActions developerActions, DeveloperPreferences developerPreferences,
      AppSettingsPreferences appSettingsPreferences, CurrentTime currentTime,
      IAPDevelopersHelper iapDevelopersHelper) {
    return new AppSettingsModule(context, developerActions, developerPreferences, appSettingsPreferences, currentTime, iapDevelopersHelper);
  }
}
