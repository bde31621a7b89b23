/*
 * Supplies OpenESimUpsellAction instances to Dagger's dependency graph. The create method captures
 * four providers once. Each get call then pulls one value from every provider, in a fixed order,
 * and passes them to newInstance, which calls the constructor directly. Callers that already hold
 * the four dependencies can use newInstance on its own, without any providers.
 */
package com.meltarix.portal.pcl.actions;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OpenESimUpsellAction_Factory implements Factory<OpenESimUpsellAction> {
  private final Provider<ESimRepository> esimRepositoryProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  // The constructor is private, so instances are only made through create.
  private OpenESimUpsellAction_Factory(Provider<ESimRepository> esimRepositoryProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<CoroutineScope> scopeProvider) {
    this.esimRepositoryProvider = esimRepositoryProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public OpenESimUpsellAction get() {
    // Every call asks each provider again, so whether the action's dependencies are shared or
    // fresh depends on how those providers are scoped.
    return newInstance(esimRepositoryProvider.get(), crashManagerProvider.get(), accountManagerProvider.get(), scopeProvider.get());
  }

  public static OpenESimUpsellAction_Factory create(
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<CoroutineScope> scopeProvider) {
    return new OpenESimUpsellAction_Factory(esimRepositoryProvider, crashManagerProvider, accountManagerProvider, scopeProvider);
  }

  public static OpenESimUpsellAction newInstance(ESimRepository esimRepository,
      CrashManager crashManager, AccountManager accountManager, CoroutineScope scope) {
    // The argument order must match the OpenESimUpsellAction constructor's parameter order.
    return new OpenESimUpsellAction(esimRepository, crashManager, accountManager, scope);
  }
}
