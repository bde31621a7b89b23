/*
 * Supplies FAQDao by handing a Context from its provider to FAQCocosModule.provideFAQDao and
 * rejecting a null result. The singleton scope named in @ScopeMetadata is only recorded here, and
 * get itself makes a fresh module call every time.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.helpandfeedback.dao.FAQDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FAQCocosModule_ProvideFAQDaoFactory implements Factory<FAQDao> {
  private final FAQCocosModule module;

  private final Provider<Context> contextProvider;

  private FAQCocosModule_ProvideFAQDaoFactory(FAQCocosModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FAQDao get() {
    // The Context is fetched at each get and not at create, so create touches neither the provider
    // nor the module.
    return provideFAQDao(module, contextProvider.get());
  }

  public static FAQCocosModule_ProvideFAQDaoFactory create(FAQCocosModule module,
      Provider<Context> contextProvider) {
    return new FAQCocosModule_ProvideFAQDaoFactory(module, contextProvider);
  }

  public static FAQDao provideFAQDao(FAQCocosModule instance, Context context) {
    // This is static, so code that already holds a module and a Context can build the DAO without
    // a factory. A null result still throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFAQDao(context));
  }
}
