/*
 * Supplies MailSyncNetworkCommunicatorProvider by calling the module's
 * provideMailSyncNetworkCommunicatorProvider on each get(); it has no dependencies, so only the
 * module is kept.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory handing out the mail sync component's network communicator provider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory implements Factory<MailSyncNetworkCommunicatorProvider> {
  private final MailSyncDaggerModule module;

  private MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory(MailSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailSyncNetworkCommunicatorProvider get() {
    // The empty @ScopeMetadata records no scope and this class caches nothing, so every get()
    // reaches the module again.
    return provideMailSyncNetworkCommunicatorProvider(module);
  }

  public static MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory create(MailSyncDaggerModule module) {
    return new MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory(module);
  }

  // Static so the module method can be reached without a factory instance; a null from it raises
  // NullPointerException through checkNotNullFromProvides.
  public static MailSyncNetworkCommunicatorProvider provideMailSyncNetworkCommunicatorProvider(MailSyncDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailSyncNetworkCommunicatorProvider());
  }
}
