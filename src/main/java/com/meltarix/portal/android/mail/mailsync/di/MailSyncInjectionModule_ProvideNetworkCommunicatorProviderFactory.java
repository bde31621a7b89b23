/*
 * Adapts MailSyncInjectionModule.provideNetworkCommunicatorProvider() to the Factory interface,
 * calling the module again on each get(). The component feeds its result, together with the HTTP
 * client and context, into MailSyncNetworkCommunicatorProvider.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSyncInjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideNetworkCommunicatorProviderFactory(
      MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static MailSyncInjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(MailSyncInjectionModule instance) {
    // A null result from the module becomes a NullPointerException at this point, before it can
    // reach the network layer.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
