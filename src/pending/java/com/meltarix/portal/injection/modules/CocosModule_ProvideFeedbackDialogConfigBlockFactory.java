/*
 * Exposes the feedback-dialog block as a ConfigBlock<ConfigDocument> by passing the provided
 * FeedbackDialogConfigBlock through CocosModule. The upselling factory produces the same type, and
 * Dagger rejects two unqualified bindings of one type. The module method's annotations therefore
 * decide how the graph keeps the two apart.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.FeedbackDialogConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideFeedbackDialogConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  private final Provider<FeedbackDialogConfigBlock> feedbackDialogConfigBlockProvider;

  public CocosModule_ProvideFeedbackDialogConfigBlockFactory(CocosModule module,
      Provider<FeedbackDialogConfigBlock> feedbackDialogConfigBlockProvider) {
    this.module = module;
    this.feedbackDialogConfigBlockProvider = feedbackDialogConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The block is fetched from its provider on each call, and whatever the module returns is
    // handed back without caching.
    return provideFeedbackDialogConfigBlock(module, feedbackDialogConfigBlockProvider.get());
  }

  public static CocosModule_ProvideFeedbackDialogConfigBlockFactory create(CocosModule module,
      Provider<FeedbackDialogConfigBlock> feedbackDialogConfigBlockProvider) {
    return new CocosModule_ProvideFeedbackDialogConfigBlockFactory(module, feedbackDialogConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideFeedbackDialogConfigBlock(CocosModule instance,
      FeedbackDialogConfigBlock feedbackDialogConfigBlock) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNull(
        instance.provideFeedbackDialogConfigBlock(feedbackDialogConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
