/*
 * Builds RestMailEntityCreator for Dagger from four providers: an address parser, a mail body
 * persister, a time provider and a web URL pattern. Each get call asks every provider again, so
 * whether creators share these helpers depends on how each provider is bound. The create method
 * wraps the constructor, and newRestMailEntityCreator takes ready instances instead.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.mail.compose.helper.AddressParser;
import com.meltarix.portal.android.mail.compose.helper.MailBodyPersister;
import com.meltarix.portal.android.mail.compose.helper.TimeProvider;
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestMailEntityCreator_Factory implements Factory<RestMailEntityCreator> {
  private final Provider<AddressParser> addressParserProvider;

  private final Provider<MailBodyPersister> bodyPersisterProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it is still a Provider whose
   * get yields the TimeProvider passed on to the creator.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<WebUrlPattern> webUrlPatternProvider;

  public RestMailEntityCreator_Factory(
      Provider<AddressParser> addressParserProvider,
      Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<WebUrlPattern> webUrlPatternProvider) {
    this.addressParserProvider = addressParserProvider;
    this.bodyPersisterProvider = bodyPersisterProvider;
    this.timeProvider = timeProvider;
    this.webUrlPatternProvider = webUrlPatternProvider;
  }

  @Override
  public RestMailEntityCreator get() {
    return new RestMailEntityCreator(
        addressParserProvider.get(),
        bodyPersisterProvider.get(),
        timeProvider.get(),
        webUrlPatternProvider.get());
  }

  public static RestMailEntityCreator_Factory create(
      Provider<AddressParser> addressParserProvider,
      Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<WebUrlPattern> webUrlPatternProvider) {
    return new RestMailEntityCreator_Factory(
        addressParserProvider, bodyPersisterProvider, timeProvider, webUrlPatternProvider);
  }

  /**
   * Direct path for callers that already hold all four helpers. It passes them through unchanged,
   * in constructor order.
   */
  public static RestMailEntityCreator newRestMailEntityCreator(
      AddressParser addressParser,
      MailBodyPersister bodyPersister,
      TimeProvider timeProvider,
      WebUrlPattern webUrlPattern) {
    return new RestMailEntityCreator(addressParser, bodyPersister, timeProvider, webUrlPattern);
  }
}
