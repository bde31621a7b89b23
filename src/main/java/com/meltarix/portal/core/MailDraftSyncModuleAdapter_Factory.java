/*
 * Creates MailDraftSyncModuleAdapter objects for Dagger from four providers fixed at create()
 * time. Every get() resolves all four at once, in the order context, preferences, crash manager,
 * communicator provider. It hands them to newInstance, which calls the adapter constructor. Unlike
 * the plugin factories, nothing here is deferred through a Lazy.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDraftSyncModuleAdapter_Factory implements Factory<MailDraftSyncModuleAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CrashManager> crashManagerProvider;

  /**
   * The field holds a Provider of MailCommunicatorProvider. get() unwraps only the outer provider
   * and passes the MailCommunicatorProvider object itself to the adapter.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * Private; use create(). It only stores the providers.
   */
  private MailDraftSyncModuleAdapter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<CrashManager> crashManagerProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public MailDraftSyncModuleAdapter get() {
    return newInstance(contextProvider.get(), preferencesProvider.get(), crashManagerProvider.get(), mailCommunicatorProvider.get());
  }

  public static MailDraftSyncModuleAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<CrashManager> crashManagerProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new MailDraftSyncModuleAdapter_Factory(contextProvider, preferencesProvider, crashManagerProvider, mailCommunicatorProvider);
  }

  /**
   * Usable directly with resolved values. The argument order matches the adapter constructor.
   */
  public static MailDraftSyncModuleAdapter newInstance(Context context, Preferences preferences,
      CrashManager crashManager, MailCommunicatorProvider mailCommunicatorProvider) {
    return new MailDraftSyncModuleAdapter(context, preferences, crashManager, mailCommunicatorProvider);
  }
}
