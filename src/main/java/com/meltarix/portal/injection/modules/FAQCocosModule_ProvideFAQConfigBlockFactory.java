/*
 * Supplies the ConfigBlock<FAQConfigDocument> binding by passing a FAQConfigBlock, taken from a
 * provider, to FAQCocosModule.provideFAQConfigBlock. A caller builds the factory with create and
 * then calls get. Each get asks the provider again and calls the module anew, because nothing is
 * cached in this class.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.faq.FAQConfigDocument;
import com.meltarix.portal.manager.FAQConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FAQCocosModule_ProvideFAQConfigBlockFactory implements Factory<ConfigBlock<FAQConfigDocument>> {
  private final FAQCocosModule module;

  private final Provider<FAQConfigBlock> faqConfigBlockProvider;

  private FAQCocosModule_ProvideFAQConfigBlockFactory(FAQCocosModule module,
      Provider<FAQConfigBlock> faqConfigBlockProvider) {
    this.module = module;
    this.faqConfigBlockProvider = faqConfigBlockProvider;
  }

  @Override
  public ConfigBlock<FAQConfigDocument> get() {
    // The provider is resolved on every call, so its own scope decides whether the same
    // FAQConfigBlock comes back each time.
    return provideFAQConfigBlock(module, faqConfigBlockProvider.get());
  }

  public static FAQCocosModule_ProvideFAQConfigBlockFactory create(FAQCocosModule module,
      Provider<FAQConfigBlock> faqConfigBlockProvider) {
    return new FAQCocosModule_ProvideFAQConfigBlockFactory(module, faqConfigBlockProvider);
  }

  public static ConfigBlock<FAQConfigDocument> provideFAQConfigBlock(FAQCocosModule instance,
      FAQConfigBlock faqConfigBlock) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideFAQConfigBlock(faqConfigBlock));
  }
}
