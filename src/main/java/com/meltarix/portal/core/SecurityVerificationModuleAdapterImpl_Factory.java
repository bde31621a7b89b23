/*
 * Supplies SecurityVerificationModuleAdapterImpl instances for Dagger from six providers. create
 * only stores the providers. Each get() pulls a current value from five of them, adds a lazy
 * handle to the account manager, and passes all six to newInstance, which calls the constructor.
 * The factory caches nothing, so whether get() returns a shared or a fresh object depends on how
 * the providers are bound, not on this class.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SecurityVerificationModuleAdapterImpl_Factory
    implements Factory<SecurityVerificationModuleAdapterImpl> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private SecurityVerificationModuleAdapterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider) {
    this.contextProvider = contextProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.appMonProxyProvider = appMonProxyProvider;
  }

  /**
   * Five dependencies are fetched at once, in argument order. The account manager is wrapped with
   * DoubleCheck.lazy instead, so its provider is not called here. It is called on the adapter's
   * first Lazy.get(), and that same Lazy then returns the stored value. Each get() makes a new
   * Lazy, so two adapters may each trigger their own lookup.
   */
  @Override
  public SecurityVerificationModuleAdapterImpl get() {
    return newInstance(
        contextProvider.get(),
        mailCommunicatorProvider.get(),
        DoubleCheck.lazy(accountManagerProvider),
        okHttpClientProvider.get(),
        crashManagerProvider.get(),
        appMonProxyProvider.get());
  }

  /**
   * Only builds the factory; none of the providers is called yet.
   */
  public static SecurityVerificationModuleAdapterImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider) {
    return new SecurityVerificationModuleAdapterImpl_Factory(
        contextProvider,
        mailCommunicatorProvider,
        accountManagerProvider,
        okHttpClientProvider,
        crashManagerProvider,
        appMonProxyProvider);
  }

  /**
   * Takes plain values and an already-built Lazy, so callers can build the adapter without any
   * providers.
   */
  public static SecurityVerificationModuleAdapterImpl newInstance(
      Context context,
      MailCommunicatorProvider mailCommunicatorProvider,
      Lazy<AccountManager> accountManager,
      OkHttpClient okHttpClient,
      CrashManager crashManager,
      MailAppMonProxy appMonProxy) {
    return new SecurityVerificationModuleAdapterImpl(
        context,
        mailCommunicatorProvider,
        accountManager,
        okHttpClient,
        crashManager,
        appMonProxy);
  }
}
