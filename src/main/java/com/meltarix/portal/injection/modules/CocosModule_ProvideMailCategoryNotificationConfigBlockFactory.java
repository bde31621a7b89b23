/*
 * Exposes a MailCategoryNotificationConfigBlock to the injection graph under the broader
 * ConfigBlock<ConfigDocument> type, so consumers of this binding see only that general type.
 * create() stores the module and a provider. Each get() then resolves the block and routes it
 * through the static method into the module's provide method. The result is null-checked before it
 * is returned.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideMailCategoryNotificationConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<MailCategoryNotificationConfigBlock> mailCategoryNotificationConfigBlockProvider;

  private CocosModule_ProvideMailCategoryNotificationConfigBlockFactory(CocosModule module,
      Provider<MailCategoryNotificationConfigBlock> mailCategoryNotificationConfigBlockProvider) {
    this.module = module;
    this.mailCategoryNotificationConfigBlockProvider = mailCategoryNotificationConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The dependency is resolved before the module is called, so a failure in the provider
    // surfaces here and the module is never invoked.
    return provideMailCategoryNotificationConfigBlock(module, mailCategoryNotificationConfigBlockProvider.get());
  }

  /**
   * Only the factory is built here; neither the module nor the provider is called until get().
   */
  public static CocosModule_ProvideMailCategoryNotificationConfigBlockFactory create(CocosModule module,
      Provider<MailCategoryNotificationConfigBlock> mailCategoryNotificationConfigBlockProvider) {
    return new CocosModule_ProvideMailCategoryNotificationConfigBlockFactory(module, mailCategoryNotificationConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideMailCategoryNotificationConfigBlock(CocosModule instance,
      MailCategoryNotificationConfigBlock mailCategoryNotificationConfigBlock) {
    // Public and static, so the module method can be called with a ready block and no factory; a
    // null return still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailCategoryNotificationConfigBlock(mailCategoryNotificationConfigBlock));
  }
}
