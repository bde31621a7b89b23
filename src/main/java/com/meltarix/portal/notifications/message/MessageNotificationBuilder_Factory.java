/*
 * Gives Dagger a way to make MessageNotificationBuilder objects. It keeps one Provider for each of
 * the builder's seven constructor arguments. create() stores the providers without calling any of
 * them. Each get() then asks every provider for a value and passes the results, in constructor
 * order, to newInstance, which calls the constructor. So every get() returns a new builder, while
 * whether its dependencies are shared depends entirely on the providers supplied. newInstance can
 * also be called on its own to build a builder from objects already at hand.
 */
package com.meltarix.portal.notifications.message;

import android.content.Context;

import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageNotificationBuilder_Factory implements Factory<MessageNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  /**
   * Despite its name, this field is a Provider that supplies the Android15ActivityOptionsProvider
   * object; it is not that object itself.
   */
  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  /**
   * Likewise a Provider that yields the OneInboxSupportProvider dependency.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * The constructor is private, so a factory can be obtained only through create().
   */
  private MessageNotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<BaseNotificationBuilder> baseNotificationBuilderProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.contextProvider = contextProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.baseNotificationBuilderProvider = baseNotificationBuilderProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  @Override
  public MessageNotificationBuilder get() {
    // Each provider is queried on every call with nothing cached here, and the argument order must
    // match newInstance's parameter list. If any provider throws, no builder is made.
    return newInstance(contextProvider.get(), contactBadgeHelperProvider.get(), mailComposeStarterProvider.get(), baseNotificationBuilderProvider.get(), virtualFolderRepositoryProvider.get(), android15ActivityOptionsProvider.get(), oneInboxSupportProvider.get());
  }

  public static MessageNotificationBuilder_Factory create(Provider<Context> contextProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<BaseNotificationBuilder> baseNotificationBuilderProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    // Only the providers are captured here; no dependency is requested until get() runs.
    return new MessageNotificationBuilder_Factory(contextProvider, contactBadgeHelperProvider, mailComposeStarterProvider, baseNotificationBuilderProvider, virtualFolderRepositoryProvider, android15ActivityOptionsProvider, oneInboxSupportProvider);
  }

  public static MessageNotificationBuilder newInstance(Context context,
      ContactBadgeHelper contactBadgeHelper, MailComposeStarter mailComposeStarter,
      BaseNotificationBuilder baseNotificationBuilder,
      VirtualFolderRepository virtualFolderRepository,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider,
      OneInboxSupportProvider oneInboxSupportProvider) {
    // The arguments pass straight through to the constructor in the same order, with no checks at
    // this level.
    return new MessageNotificationBuilder(context, contactBadgeHelper, mailComposeStarter, baseNotificationBuilder, virtualFolderRepository, android15ActivityOptionsProvider, oneInboxSupportProvider);
  }
}
