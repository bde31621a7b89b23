/*
 * Builds MailPgpModulePlugin objects for Dagger. create wraps a provider of RxCommandExecutor, and
 * each get() asks that provider for an executor and passes it to newInstance, which calls the
 * plugin constructor.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailPgpModulePlugin_Factory implements Factory<MailPgpModulePlugin> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private MailPgpModulePlugin_Factory(Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
  }

  @Override
  public MailPgpModulePlugin get() {
    // The provider is asked again on every call. Whether plugins share one executor therefore
    // depends on how that provider is scoped, because this factory caches nothing.
    return newInstance(rxCommandExecutorProvider.get());
  }

  public static MailPgpModulePlugin_Factory create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    return new MailPgpModulePlugin_Factory(rxCommandExecutorProvider);
  }

  /**
   * Lets callers that already hold an executor build a plugin without going through a provider.
   */
  public static MailPgpModulePlugin newInstance(RxCommandExecutor rxCommandExecutor) {
    return new MailPgpModulePlugin(rxCommandExecutor);
  }
}
