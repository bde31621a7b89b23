/*
 * Dagger members injector for MessageNotificationBuilder. It holds providers for a Context, a
 * ContactBadgeHelper and a MailComposeStarter, and injectMembers calls each provider once and
 * stores the results directly in the builder's fields. Because the static inject methods assign
 * those fields from outside the class, the fields have to remain non-private within this package.
 */
package com.meltarix.portal.notifications.message;

import android.content.Context;

import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageNotificationBuilder_MembersInjector implements MembersInjector<MessageNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  public MessageNotificationBuilder_MembersInjector(Provider<Context> contextProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider) {
    this.contextProvider = contextProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MessageNotificationBuilder> create(
      Provider<Context> contextProvider, Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider) {
    return new MessageNotificationBuilder_MembersInjector(contextProvider, contactBadgeHelperProvider, mailComposeStarterProvider);
  }

  @Override
  public void injectMembers(MessageNotificationBuilder instance) {
    // Fields are filled in order: context, then contact badge helper, then compose starter, with
    // each provider asked once per injected builder.
    injectContext(instance, contextProvider.get());
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    injectMailComposeStarter(instance, mailComposeStarterProvider.get());
  }

  public static void injectContext(MessageNotificationBuilder instance, Context context) {
    // The builder keeps exactly the Context the provider yields; no other instance is looked up
    // here.
    instance.context = context;
  }

  public static void injectContactBadgeHelper(MessageNotificationBuilder instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  public static void injectMailComposeStarter(MessageNotificationBuilder instance,
      MailComposeStarter mailComposeStarter) {
    instance.mailComposeStarter = mailComposeStarter;
  }
}
