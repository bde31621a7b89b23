/*
 * Supplies the NetworkCommunicatorProvider by delegating to the module. create stores the module,
 * get forwards to the static method, and that method stops a null value with an exception.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideNetworkCommunicatorProviderFactory(
      MailViewInjectionModule module) {
    this.module = module;
  }

  // No instance is cached here and no scope is recorded, so each call runs the module method
  // again. Whether the same object comes back depends on that method.
  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static MailViewInjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
