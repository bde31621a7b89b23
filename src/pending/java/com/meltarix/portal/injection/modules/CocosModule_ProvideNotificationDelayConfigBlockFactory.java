/*
 * Delivers a NotificationConfigBlock as a ConfigBlock<ConfigDocument> via
 * CocosModule.provideNotificationDelayConfigBlock. create stores the module and provider, and get
 * obtains a block, passes it to the module and null-checks the result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.NotificationConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideNotificationDelayConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<NotificationConfigBlock> notificationConfigBlockProvider;

  /**
   * Private, so create is the only way in. create checks neither argument, so a null provider
   * fails on the first get rather than here.
   */
  private CocosModule_ProvideNotificationDelayConfigBlockFactory(CocosModule module,
      Provider<NotificationConfigBlock> notificationConfigBlockProvider) {
    this.module = module;
    this.notificationConfigBlockProvider = notificationConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Every call asks the provider again, so any singleton behaviour comes from that provider, not
    // from this factory.
    return provideNotificationDelayConfigBlock(module, notificationConfigBlockProvider.get());
  }

  public static CocosModule_ProvideNotificationDelayConfigBlockFactory create(CocosModule module,
      Provider<NotificationConfigBlock> notificationConfigBlockProvider) {
    return new CocosModule_ProvideNotificationDelayConfigBlockFactory(module, notificationConfigBlockProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into an exception.
   */
  public static ConfigBlock<ConfigDocument> provideNotificationDelayConfigBlock(CocosModule instance,
      NotificationConfigBlock notificationConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDelayConfigBlock(notificationConfigBlock));
  }
}
