/*
 * Builds MailListActionProvider for dependency injection. create only stores one provider per
 * constructor argument. Each get() then asks all three providers for a value and passes them, in
 * constructor order, to newInstance, which calls the constructor. The three provider fields are
 * the factory's only state, and only get() reads them.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.injection.modules.MailListConnector;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

/**
 * Dagger factory for MailListActionProvider; arguments follow its constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListActionProvider_Factory implements Factory<MailListActionProvider> {
  private final Provider<MailListClickExecutor> mailListClickExecutorProvider;

  private final Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider;

  // Supplies the map of connectors keyed by name, in which MailListActionProvider looks up
  // "FOLDER_DRAFTS" and "FOLDER_OUTBOX".
  private final Provider<Map<String, MailListConnector>> mailListConnectorsProvider;

  private MailListActionProvider_Factory(Provider<MailListClickExecutor> mailListClickExecutorProvider, Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider, Provider<Map<String, MailListConnector>> mailListConnectorsProvider) {
    this.mailListClickExecutorProvider = mailListClickExecutorProvider;
    this.mailsDeleteActionHandlerProvider = mailsDeleteActionHandlerProvider;
    this.mailListConnectorsProvider = mailListConnectorsProvider;
  }

  @Override
  public MailListActionProvider get() {
    // Every call reads each provider again, so whether the same dependency objects come back
    // depends on those providers, not on this factory.
    return newInstance(mailListClickExecutorProvider.get(), mailsDeleteActionHandlerProvider.get(), mailListConnectorsProvider.get());
  }

  public static MailListActionProvider_Factory create(Provider<MailListClickExecutor> mailListClickExecutorProvider, Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider, Provider<Map<String, MailListConnector>> mailListConnectorsProvider) {
    return new MailListActionProvider_Factory(mailListClickExecutorProvider, mailsDeleteActionHandlerProvider, mailListConnectorsProvider);
  }

  // Builds the provider straight from dependencies the caller already has, without any providers;
  // get() goes through here too, so both paths share one constructor call.
  public static MailListActionProvider newInstance(MailListClickExecutor mailListClickExecutor, MailsDeleteActionHandler mailsDeleteActionHandler, Map<String, MailListConnector> mailListConnectors) {
    return new MailListActionProvider(mailListClickExecutor, mailsDeleteActionHandler, mailListConnectors);
  }
}
