/*
 * Builds the drafts-folder MailListConnector from MailListExtensionModule. create() stores the
 * module plus providers for the deletion handler and the item-click executor. Each get() resolves
 * both dependencies and passes them, in that order, through the static method to the module. The
 * module's result is null-checked before return. The binding's type is the general
 * MailListConnector, so consumers of this binding see only that interface.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailListExtensionModule_ProvideDraftsFolderConnectorFactory implements Factory<MailListConnector> {
  private final MailListExtensionModule module;

  /**
   * Resolved on every get(), never at construction.
   */
  private final Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider;

  private final Provider<DraftListItemClickExecutor> draftItemClickExecutorProvider;

  private MailListExtensionModule_ProvideDraftsFolderConnectorFactory(MailListExtensionModule module,
      Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider,
      Provider<DraftListItemClickExecutor> draftItemClickExecutorProvider) {
    this.module = module;
    this.draftsDeletionActionHandlerProvider = draftsDeletionActionHandlerProvider;
    this.draftItemClickExecutorProvider = draftItemClickExecutorProvider;
  }

  @Override
  public MailListConnector get() {
    // Java evaluates arguments left to right, so the deletion handler is resolved before the click
    // executor; if the first provider throws, the second is never called.
    return provideDraftsFolderConnector(module, draftsDeletionActionHandlerProvider.get(), draftItemClickExecutorProvider.get());
  }

  /**
   * Only stores the three references; no provider runs until get().
   */
  public static MailListExtensionModule_ProvideDraftsFolderConnectorFactory create(
      MailListExtensionModule module,
      Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider,
      Provider<DraftListItemClickExecutor> draftItemClickExecutorProvider) {
    return new MailListExtensionModule_ProvideDraftsFolderConnectorFactory(module, draftsDeletionActionHandlerProvider, draftItemClickExecutorProvider);
  }

  public static MailListConnector provideDraftsFolderConnector(MailListExtensionModule instance,
      DraftsDeletionActionHandler draftsDeletionActionHandler,
      DraftListItemClickExecutor draftItemClickExecutor) {
    // The static method can also build the connector from ready-made dependencies without a
    // factory; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsFolderConnector(draftsDeletionActionHandler, draftItemClickExecutor));
  }
}
