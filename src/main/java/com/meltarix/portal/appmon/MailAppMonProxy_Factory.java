/*
 * Builds a MailAppMonProxy for Dagger from an AppMon, a RemoteConfigsRepository and a
 * CoroutineScope. AppMon and the scope are resolved when get runs, while the remote configs
 * repository is handed over as a Lazy so it is resolved only when the proxy first asks for it.
 */
package com.meltarix.portal.appmon;

import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MailAppMonProxy_Factory implements Factory<MailAppMonProxy> {
  private final Provider<AppMon> appMonProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private MailAppMonProxy_Factory(Provider<AppMon> appMonProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.appMonProvider = appMonProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MailAppMonProxy get() {
    // DoubleCheck.lazy wraps the provider so the first Lazy.get() resolves the repository and
    // later calls reuse that same instance, while appMon and scope are resolved right away.
    return newInstance(appMonProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), scopeProvider.get());
  }

  public static MailAppMonProxy_Factory create(Provider<AppMon> appMonProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new MailAppMonProxy_Factory(appMonProvider, remoteConfigsRepositoryProvider, scopeProvider);
  }

  /**
   * Takes a Lazy rather than the repository itself, so direct callers must supply their own
   * deferred wrapper.
   */
  public static MailAppMonProxy newInstance(AppMon appMon,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, CoroutineScope scope) {
    return new MailAppMonProxy(appMon, remoteConfigsRepository, scope);
  }
}
