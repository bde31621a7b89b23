/*
 * Builds the outbox-folder MailListConnector from MailListExtensionModule and a provider of
 * OutboxDeletionActionHandler. create() stores both. Each get() resolves the handler and passes it
 * to the module through the static method, then checks the result for null. Consumers of this
 * binding see only the general MailListConnector type.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailListExtensionModule_ProvideOutboxFolderConnectorFactory implements Factory<MailListConnector> {
  private final MailListExtensionModule module;

  private final Provider<OutboxDeletionActionHandler> outboxDeletionActionHandlerProvider;

  private MailListExtensionModule_ProvideOutboxFolderConnectorFactory(MailListExtensionModule module,
      Provider<OutboxDeletionActionHandler> outboxDeletionActionHandlerProvider) {
    this.module = module;
    this.outboxDeletionActionHandlerProvider = outboxDeletionActionHandlerProvider;
  }

  @Override
  public MailListConnector get() {
    // The handler is fetched again on each call; any reuse depends on what the provider returns.
    return provideOutboxFolderConnector(module, outboxDeletionActionHandlerProvider.get());
  }

  public static MailListExtensionModule_ProvideOutboxFolderConnectorFactory create(
      MailListExtensionModule module,
      Provider<OutboxDeletionActionHandler> outboxDeletionActionHandlerProvider) {
    return new MailListExtensionModule_ProvideOutboxFolderConnectorFactory(module, outboxDeletionActionHandlerProvider);
  }

  public static MailListConnector provideOutboxFolderConnector(MailListExtensionModule instance,
      OutboxDeletionActionHandler outboxDeletionActionHandler) {
    // A null from the module method raises NullPointerException rather than producing a null
    // connector.
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxFolderConnector(outboxDeletionActionHandler));
  }
}
