/*
 * Assembles ESimRepositoryImpl for Dagger from six dependency sources. Four of them are resolved
 * at once on each get. The AccountManager and RemoteConfigsRepository sources are wrapped in Lazy
 * handles, so the repository obtains those values only when it first asks for them. The
 * isPayMailCustomer dependency is a Kotlin function returning Boolean. The function itself is
 * passed on, so its answer is computed whenever the repository invokes it, not when the factory
 * runs.
 */
package com.meltarix.portal.android.mail.esim;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Factory class for
 * {@link ESimRepositoryImpl} instances.
 */
public final class ESimRepositoryImpl_Factory implements Factory<ESimRepositoryImpl> {
  private final Provider<EuiccManagerWrapper> euiccManagerWrapperProvider;

  private final Provider<BrandHelperWrapper> brandHelperWrapperProvider;

  /**
   * get never calls this source directly; it only wraps it with DoubleCheck.lazy. So building a
   * repository does not by itself build an AccountManager.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EsimShopOfferCommunicator> eSimShopOfferCommunicatorProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Yields a no-argument Kotlin function. The provider is called once per get, but the Boolean is
   * produced only when the repository later invokes the function, so it can differ from call to
   * call.
   */
  private final Provider<Function0<Boolean>> isPayMailCustomerProvider;

  private ESimRepositoryImpl_Factory(
      Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EsimShopOfferCommunicator> eSimShopOfferCommunicatorProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    this.euiccManagerWrapperProvider = euiccManagerWrapperProvider;
    this.brandHelperWrapperProvider = brandHelperWrapperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.eSimShopOfferCommunicatorProvider = eSimShopOfferCommunicatorProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.isPayMailCustomerProvider = isPayMailCustomerProvider;
  }

  @Override
  public ESimRepositoryImpl get() {
    // DoubleCheck.lazy turns a provider into a Lazy that fetches its value at most once and then
    // returns the same value on every later request. The repository therefore pays for the account
    // manager and remote configs only on first use. The other four arguments are resolved here, in
    // the order written.
    return newInstance(euiccManagerWrapperProvider.get(), brandHelperWrapperProvider.get(), DoubleCheck.lazy(accountManagerProvider), eSimShopOfferCommunicatorProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), isPayMailCustomerProvider.get());
  }

  public static ESimRepositoryImpl_Factory create(
      Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EsimShopOfferCommunicator> eSimShopOfferCommunicatorProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    return new ESimRepositoryImpl_Factory(euiccManagerWrapperProvider, brandHelperWrapperProvider, accountManagerProvider, eSimShopOfferCommunicatorProvider, remoteConfigsRepositoryProvider, isPayMailCustomerProvider);
  }

  public static ESimRepositoryImpl newInstance(
      EuiccManagerWrapper euiccManagerWrapper,
      BrandHelperWrapper brandHelperWrapper,
      Lazy<AccountManager> accountManagerLazy,
      EsimShopOfferCommunicator eSimShopOfferCommunicator,
      Lazy<RemoteConfigsRepository> remoteConfigsRepositoryLazy,
      Function0<Boolean> isPayMailCustomer) {
    return new ESimRepositoryImpl(euiccManagerWrapper, brandHelperWrapper, accountManagerLazy, eSimShopOfferCommunicator, remoteConfigsRepositoryLazy, isPayMailCustomer);
  }
}
