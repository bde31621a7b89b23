/*
 * Dagger factory for FAQConfigBlock, which is built from an Android Context and a FAQDao. create
 * stores both providers, and each get resolves them and calls the constructor through newInstance.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import com.meltarix.portal.helpandfeedback.dao.FAQDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope metadata, the same scope recorded for ESimConfigBlock.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FAQConfigBlock_Factory implements Factory<FAQConfigBlock> {
  private final Provider<Context> contextProvider;

  private final Provider<FAQDao> faqDaoProvider;

  private FAQConfigBlock_Factory(Provider<Context> contextProvider,
      Provider<FAQDao> faqDaoProvider) {
    this.contextProvider = contextProvider;
    this.faqDaoProvider = faqDaoProvider;
  }

  @Override
  public FAQConfigBlock get() {
    // Both dependencies are resolved eagerly, the context first, every time a block is created.
    return newInstance(contextProvider.get(), faqDaoProvider.get());
  }

  public static FAQConfigBlock_Factory create(Provider<Context> contextProvider,
      Provider<FAQDao> faqDaoProvider) {
    return new FAQConfigBlock_Factory(contextProvider, faqDaoProvider);
  }

  public static FAQConfigBlock newInstance(Context context, FAQDao faqDao) {
    return new FAQConfigBlock(context, faqDao);
  }
}
