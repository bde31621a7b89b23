/*
 * Fills the fragment's five @Inject fields from Dagger providers. injectMembers asks each provider
 * for one instance and assigns it through a static setter, in the order tracker, mail client,
 * account client, context and command executor. The setters write the fragment's package-private
 * fields directly, which works only because this class is in the same package, and each can also
 * be called alone to set one field.
 */
package com.meltarix.portal.ui.attachment;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentListFragment_MembersInjector implements MembersInjector<AttachmentListFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  public AttachmentListFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<Context> contextProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.contextProvider = contextProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
  }

  /**
   * Static factory matching the constructor; it returns the injector typed as MembersInjector for
   * the fragment.
   */
  public static MembersInjector<AttachmentListFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<Context> contextProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    return new AttachmentListFragment_MembersInjector(
        trackerHelperProvider,
        mailProviderClientProvider,
        accountProviderClientProvider,
        contextProvider,
        rxCommandExecutorProvider);
  }

  @Override
  public void injectMembers(AttachmentListFragment instance) {
    // Each call asks the providers again, so whether fragments share instances depends on how each
    // provider is scoped.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectContext(instance, contextProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
  }

  /**
   * Plain assignment with no checks: whatever value is passed, null included, becomes the
   * fragment's tracker.
   */
  public static void injectTrackerHelper(AttachmentListFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectMailProviderClient(AttachmentListFragment instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectAccountProviderClient(AttachmentListFragment instance,
      AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectContext(AttachmentListFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectRxCommandExecutor(AttachmentListFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }
}
