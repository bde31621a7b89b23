/*
 * Builds IapFacadeModule instances from an in-app purchase entry point data creator, the account
 * manager and a background coroutine dispatcher. create keeps one provider per dependency. get
 * resolves all three in constructor order and hands them to newInstance, which calls the
 * constructor directly. No dependency is wrapped in Lazy here, so every get resolves all three at
 * once.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope marker is empty and nothing in this factory retains the module, so repeated get calls
 * build separate instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IapFacadeModule_Factory implements Factory<IapFacadeModule> {
  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private IapFacadeModule_Factory(
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public IapFacadeModule get() {
    return newInstance(iapEntryPointDataCreatorProvider.get(), accountManagerProvider.get(), backgroundDispatcherProvider.get());
  }

  public static IapFacadeModule_Factory create(
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new IapFacadeModule_Factory(iapEntryPointDataCreatorProvider, accountManagerProvider, backgroundDispatcherProvider);
  }

  // Code outside the graph can build the module here, passing values in the same order as the
  // constructor: the entry point data creator, then the account manager, then the dispatcher.
  public static IapFacadeModule newInstance(
      IAPEntryPointDataCreator iapEntryPointDataCreator, AccountManager accountManager,
      CoroutineDispatcher backgroundDispatcher) {
    return new IapFacadeModule(iapEntryPointDataCreator, accountManager, backgroundDispatcher);
  }
}
