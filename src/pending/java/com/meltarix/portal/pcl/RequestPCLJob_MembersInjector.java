/*
 * Fills the eight @Inject fields of a RequestPCLJob from Dagger Providers. The constructor or
 * create stores one Provider per field. injectMembers then calls get() on each in a fixed order
 * and passes the value to a matching static setter, which assigns the field directly. The setters
 * can also be called alone to set a single field. Direct assignment only compiles because the
 * target fields are package-private and this class shares the package with RequestPCLJob.
 */
package com.meltarix.portal.pcl;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPCLJob_MembersInjector implements MembersInjector<RequestPCLJob> {
  /**
   * Providers are kept instead of values, so get() runs at every injectMembers call; whether that
   * returns a shared or a new object depends on each binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Named without the Provider suffix used by its neighbours, but still a Provider whose get()
   * supplies the versionCodeProvider field.
   */
  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  /**
   * Providers are stored unchecked; a null one fails with a NullPointerException only when
   * injectMembers calls get() on it.
   */
  public RequestPCLJob_MembersInjector(Provider<Context> contextProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    this.contextProvider = contextProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.smartInboxViewCounterProvider = smartInboxViewCounterProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.cocosBucketProvider = cocosBucketProvider;
  }

  /**
   * Static factory with the constructor's parameter order; each Provider has a distinct type, so a
   * swapped argument fails to compile.
   */
  public static MembersInjector<RequestPCLJob> create(Provider<Context> contextProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    return new RequestPCLJob_MembersInjector(contextProvider, payMailManagerProvider, preferencesProvider, versionCodeProvider, accountProviderClientProvider, smartInboxViewCounterProvider, crashManagerProvider, cocosBucketProvider);
  }

  @Override
  public void injectMembers(RequestPCLJob instance) {
    // Fields are set one by one; if a get() throws, fields set earlier keep their new values and
    // the remaining ones stay as they were.
    injectContext(instance, contextProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVersionCodeProvider(instance, versionCodeProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectSmartInboxViewCounter(instance, smartInboxViewCounterProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectCocosBucketProvider(instance, cocosBucketProvider.get());
  }

  /**
   * Each setter assigns without a null check, so a null argument leaves the field null for the job
   * to fail on later.
   */
  public static void injectContext(RequestPCLJob instance, Context context) {
    instance.context = context;
  }

  public static void injectPayMailManager(RequestPCLJob instance, PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(RequestPCLJob instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectVersionCodeProvider(RequestPCLJob instance,
      VersionCodeProvider versionCodeProvider) {
    instance.versionCodeProvider = versionCodeProvider;
  }

  public static void injectAccountProviderClient(RequestPCLJob instance,
      AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectSmartInboxViewCounter(RequestPCLJob instance,
      SmartInboxViewCounter smartInboxViewCounter) {
    instance.smartInboxViewCounter = smartInboxViewCounter;
  }

  public static void injectCrashManager(RequestPCLJob instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectCocosBucketProvider(RequestPCLJob instance,
      CocosBucketProvider cocosBucketProvider) {
    instance.cocosBucketProvider = cocosBucketProvider;
  }
}
