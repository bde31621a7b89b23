/*
 * Builds PclLocalDisplayFilterManager objects from a PCLProvider, Preferences, the Application and
 * a OneInboxSupportProvider. create stores the four providers. get resolves them in constructor
 * order and passes them to newInstance, so each get returns a new manager.
 */
package com.meltarix.portal.pcl;

import android.app.Application;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PclLocalDisplayFilterManager_Factory implements Factory<PclLocalDisplayFilterManager> {
  private final Provider<PCLProvider> pclProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Application> applicationProvider;

  /**
   * OneInboxSupportProvider has its own dependency-free factory in the oneinbox package, whose get
   * builds a new instance each time.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  private PclLocalDisplayFilterManager_Factory(Provider<PCLProvider> pclProvider,
      Provider<Preferences> preferencesProvider, Provider<Application> applicationProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.pclProvider = pclProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  @Override
  public PclLocalDisplayFilterManager get() {
    // The providers are resolved left to right. A failure in one stops construction before the
    // later providers are touched.
    return newInstance(pclProvider.get(), preferencesProvider.get(), applicationProvider.get(), oneInboxSupportProvider.get());
  }

  public static PclLocalDisplayFilterManager_Factory create(Provider<PCLProvider> pclProvider,
      Provider<Preferences> preferencesProvider, Provider<Application> applicationProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    return new PclLocalDisplayFilterManager_Factory(pclProvider, preferencesProvider, applicationProvider, oneInboxSupportProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static PclLocalDisplayFilterManager newInstance(PCLProvider pclProvider,
      Preferences preferences, Application application,
      OneInboxSupportProvider oneInboxSupportProvider) {
    return new PclLocalDisplayFilterManager(pclProvider, preferences, application, oneInboxSupportProvider);
  }
}
