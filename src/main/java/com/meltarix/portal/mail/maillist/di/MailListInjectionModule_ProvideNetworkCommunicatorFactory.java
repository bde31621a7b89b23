/*
 * Supplies NetworkCommunicatorProvider by delegating to the injection module. Each get() calls the
 * module method again, because the factory keeps nothing but the module reference and records no
 * scope.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideNetworkCommunicatorFactory implements Factory<NetworkCommunicatorProvider> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideNetworkCommunicatorFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicator(module);
  }

  /**
   * The only way to obtain an instance, since the constructor is private.
   */
  public static MailListInjectionModule_ProvideNetworkCommunicatorFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideNetworkCommunicatorFactory(module);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicator(
      MailListInjectionModule instance) {
    // checkNotNullFromProvides passes a non-null value straight through and throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicator());
  }
}
