/*
 * Dagger factory that builds a MailDropConfigBlock from a MailDropFeatureConfig and a
 * CoroutineScope meant for IO work. create is the only entry point because the constructor is
 * private, and get builds a new block each call.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MailDropConfigBlock_Factory implements Factory<MailDropConfigBlock> {
  private final Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Stores both providers unresolved; nothing is created until get runs.
   */
  private MailDropConfigBlock_Factory(
      Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.mailDropFeatureConfigProvider = mailDropFeatureConfigProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public MailDropConfigBlock get() {
    // Resolves the feature config and the scope eagerly and passes them in constructor order.
    return newInstance(mailDropFeatureConfigProvider.get(), ioScopeProvider.get());
  }

  public static MailDropConfigBlock_Factory create(
      Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new MailDropConfigBlock_Factory(mailDropFeatureConfigProvider, ioScopeProvider);
  }

  /**
   * Lets callers build a block by hand with their own scope, for example a test scope, without a
   * provider.
   */
  public static MailDropConfigBlock newInstance(MailDropFeatureConfig mailDropFeatureConfig,
      CoroutineScope ioScope) {
    return new MailDropConfigBlock(mailDropFeatureConfig, ioScope);
  }
}
