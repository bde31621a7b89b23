/*
 * Supplies FAQConfigHandler instances to Dagger: get fetches the FAQ config block from the held
 * provider and passes it to newInstance, which calls the handler's constructor, while create wraps
 * a provider in a new factory.
 */
package com.meltarix.portal.cocosconfig.faq;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope lets Dagger cache a handler, but get itself builds a new one on each call.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FAQConfigHandler_Factory implements Factory<FAQConfigHandler> {
  private final Provider<ConfigBlock<FAQConfigDocument>> faqConfigBlockProvider;

  private FAQConfigHandler_Factory(
      Provider<ConfigBlock<FAQConfigDocument>> faqConfigBlockProvider) {
    this.faqConfigBlockProvider = faqConfigBlockProvider;
  }

  @Override
  public FAQConfigHandler get() {
    // The block is fetched on each call, not when the factory is built.
    return newInstance(faqConfigBlockProvider.get());
  }

  public static FAQConfigHandler_Factory create(
      Provider<ConfigBlock<FAQConfigDocument>> faqConfigBlockProvider) {
    return new FAQConfigHandler_Factory(faqConfigBlockProvider);
  }

  public static FAQConfigHandler newInstance(
      ConfigBlock<FAQConfigDocument> faqConfigBlock) {
    return new FAQConfigHandler(faqConfigBlock);
  }
}
