/*
 * Supplies the NewsletterJumpConfigBlock as a ConfigBlock<ConfigDocument>, letting
 * CocosModule.provideNewsletterJumpBlock decide the object returned. create captures the module
 * and provider, and get chains the provider lookup, the module call and the null check.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.NewsletterJumpConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideNewsletterJumpBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<NewsletterJumpConfigBlock> newsletterJumpConfigBlockProvider;

  private CocosModule_ProvideNewsletterJumpBlockFactory(CocosModule module,
      Provider<NewsletterJumpConfigBlock> newsletterJumpConfigBlockProvider) {
    this.module = module;
    this.newsletterJumpConfigBlockProvider = newsletterJumpConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // Each call repeats the lookup and the module call; nothing is memoised here.
    return provideNewsletterJumpBlock(module, newsletterJumpConfigBlockProvider.get());
  }

  public static CocosModule_ProvideNewsletterJumpBlockFactory create(CocosModule module,
      Provider<NewsletterJumpConfigBlock> newsletterJumpConfigBlockProvider) {
    return new CocosModule_ProvideNewsletterJumpBlockFactory(module, newsletterJumpConfigBlockProvider);
  }

  /**
   * Throws from checkNotNullFromProvides if the module hands back null, so a failed provision
   * surfaces at the point of injection.
   */
  public static ConfigBlock<ConfigDocument> provideNewsletterJumpBlock(CocosModule instance,
      NewsletterJumpConfigBlock newsletterJumpConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsletterJumpBlock(newsletterJumpConfigBlock));
  }
}
