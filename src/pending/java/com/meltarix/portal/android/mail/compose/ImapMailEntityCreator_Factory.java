/*
 * Dagger factory that builds an ImapMailEntityCreator from an address parser, a mail body
 * persister and a time provider. get resolves all three providers and hands them to
 * newImapMailEntityCreator, and create only wraps the providers.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.mail.compose.helper.AddressParser;
import com.meltarix.portal.android.mail.compose.helper.MailBodyPersister;
import com.meltarix.portal.android.mail.compose.helper.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImapMailEntityCreator_Factory implements Factory<ImapMailEntityCreator> {
  private final Provider<AddressParser> addressParserProvider;

  private final Provider<MailBodyPersister> bodyPersisterProvider;

  /**
   * Supplies the TimeProvider dependency; the field is named timeProvider even though it holds a
   * Provider.
   */
  private final Provider<TimeProvider> timeProvider;

  public ImapMailEntityCreator_Factory(Provider<AddressParser> addressParserProvider,
      Provider<MailBodyPersister> bodyPersisterProvider, Provider<TimeProvider> timeProvider) {
    this.addressParserProvider = addressParserProvider;
    this.bodyPersisterProvider = bodyPersisterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ImapMailEntityCreator get() {
    return newImapMailEntityCreator(addressParserProvider.get(), bodyPersisterProvider.get(), timeProvider.get());
  }

  public static ImapMailEntityCreator_Factory create(Provider<AddressParser> addressParserProvider,
      Provider<MailBodyPersister> bodyPersisterProvider, Provider<TimeProvider> timeProvider) {
    return new ImapMailEntityCreator_Factory(addressParserProvider, bodyPersisterProvider, timeProvider);
  }

  /**
   * Builds the creator directly from ready dependencies, with arguments in constructor order.
   */
  public static ImapMailEntityCreator newImapMailEntityCreator(AddressParser addressParser,
      MailBodyPersister bodyPersister, TimeProvider timeProvider) {
    return new ImapMailEntityCreator(addressParser, bodyPersister, timeProvider);
  }
}
