/*
 * Assembles the account injection component from an application Context, a PreferencesInterface
 * and a DispatcherComponent, after the factory rejects nulls. The Context and preferences are
 * wrapped in constant providers, and AccountManager and DataStoreProvider are built behind
 * DoubleCheck, so each component hands out one shared instance of each. SystemAccountManager and
 * the legacy data reader are not cached: every request calls the module method or constructor
 * again.
 */
package com.meltarix.portal.android.mail.account.di;

import android.content.Context;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;
import com.meltarix.portal.android.mail.account.data.store.LegacyDataReader;
import com.meltarix.portal.android.mail.account.data.store.SqLiteLegacyDataReader;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAccountInjectionComponent {
  private DaggerAccountInjectionComponent() {
  }

  // Only way to obtain the component; the outer class cannot be instantiated and holds no state.
  public static AccountInjectionComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements AccountInjectionComponent.Factory {
    private Factory() {
    }

    @Override
    public AccountInjectionComponent create(Context appContext,
        PreferencesInterface preferencesInterface, DispatcherComponent ioDispatcherComponent) {
      // All three arguments are checked before anything is built, so a null fails here with a
      // NullPointerException instead of later inside a provider.
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(preferencesInterface);
      Preconditions.checkNotNull(ioDispatcherComponent);
      return new AccountInjectionComponentImpl(ioDispatcherComponent, appContext, preferencesInterface);
    }
  }

  public static final class AccountInjectionComponentImpl implements AccountInjectionComponent {
    private final AccountInjectionComponentImpl accountInjectionComponentImpl = this;

    Provider<Context> appContextProvider;

    Provider<PreferencesInterface> preferencesInterfaceProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<DataStoreProvider> provideDataStoreProvider;

    private final DispatcherComponent dispatcherComponent;

    private final Context appContext;

    public AccountInjectionComponentImpl(DispatcherComponent ioDispatcherComponentParam,
        Context appContextParam, PreferencesInterface preferencesInterfaceParam) {
      this.appContext = appContextParam;
      this.dispatcherComponent = ioDispatcherComponentParam;
      initialize(ioDispatcherComponentParam, appContextParam, preferencesInterfaceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DispatcherComponent ioDispatcherComponentParam,
        final Context appContextParam, final PreferencesInterface preferencesInterfaceParam) {
      // The two InstanceFactory providers must be assigned before the factory lines below, because
      // create captures the provider references as they are at that moment; swapping the order
      // would hand null providers to those factories.
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.preferencesInterfaceProvider = InstanceFactory.create(preferencesInterfaceParam);
      // DoubleCheck memoizes the first get result under double-checked locking, so the
      // AccountManager is built at most once per component, on first request rather than during
      // initialize.
      this.provideAccountManagerProvider = DoubleCheck.provider(AccountInjectionModule_Companion_ProvideAccountManagerFactory.create(appContextProvider, preferencesInterfaceProvider));
      this.provideDataStoreProvider = DoubleCheck.provider(AccountInjectionModule_Companion_ProvideDataStoreProviderFactory.create(preferencesInterfaceProvider));
    }

    @Override
    public AccountManager provideAccountManager() {
      return provideAccountManagerProvider.get();
    }

    @Override
    public DataStoreProvider provideDataStoreProvider() {
      return provideDataStoreProvider.get();
    }

    @Override
    public SystemAccountManager provideSystemAccountManager() {
      // Uses the stored appContext directly instead of appContextProvider, with no caching, so
      // every call reaches the module method.
      return AccountInjectionModule_ProvideSystemAccountManagerFactory.provideSystemAccountManager(appContext);
    }

    @Override
    public LegacyDataReader provideLegacyDataReader() {
      return sqLiteLegacyDataReader();
    }

    public SqLiteLegacyDataReader sqLiteLegacyDataReader() {
      // Builds a new SqLiteLegacyDataReader on each call, reading the io dispatcher at that
      // moment; a null dispatcher throws a NullPointerException here.
      return new SqLiteLegacyDataReader(appContext, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }
  }
}
