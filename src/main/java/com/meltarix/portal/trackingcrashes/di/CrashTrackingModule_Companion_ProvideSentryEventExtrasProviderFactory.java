/*
 * Dagger factory that builds the SentryEventExtrasProvider from the Android Context and the
 * AccountManager. The Context is fetched eagerly on each get, while the AccountManager is handed
 * over wrapped in a Lazy, so the module's provideSentryEventExtrasProvider receives it without
 * forcing the account manager to be created at that moment.
 */
package com.meltarix.portal.trackingcrashes.di;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventExtrasProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory implements Factory<SentryEventExtrasProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a plain provider and only wrapped into a Lazy inside get.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SentryEventExtrasProvider get() {
    // DoubleCheck.lazy wraps the provider so the AccountManager is obtained only when the extras
    // provider first calls get on it, and the same instance is returned on later calls through
    // that wrapper; each call here makes a new wrapper.
    return provideSentryEventExtrasProvider(contextProvider.get(), DoubleCheck.lazy(accountManagerProvider));
  }

  public static CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory create(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory(contextProvider, accountManagerProvider);
  }

  public static SentryEventExtrasProvider provideSentryEventExtrasProvider(
      Context context, Lazy<AccountManager> accountManager) {
    // The Lazy parameter type means direct callers must supply their own wrapper; a null result
    // from the module still throws.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideSentryEventExtrasProvider(context, accountManager));
  }
}
