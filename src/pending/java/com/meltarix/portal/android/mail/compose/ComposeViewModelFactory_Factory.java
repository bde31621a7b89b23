/*
 * Dagger factory for ComposeViewModelFactory, which holds one provider for each of its eight
 * dependencies. get pulls a fresh value from every provider and passes them, in a fixed order, to
 * newComposeViewModelFactory, which calls the constructor. create is the static entry point that
 * wraps the providers without building anything yet. Any scoping or caching of the dependencies
 * belongs to the providers passed in, not to this class.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.database.dao.MailDao;
import com.meltarix.portal.android.mail.compose.helper.AddressParser;
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeViewModelFactory_Factory implements Factory<ComposeViewModelFactory> {
  /**
   * Provides the ComposeIdentityLoader, despite the field name ending in Service.
   */
  private final Provider<ComposeIdentityLoader> composeIdentityServiceProvider;

  private final Provider<MailSender> mailSenderProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<EmailAddressValidator> emailAddressValidatorProvider;

  private final Provider<QuoteMailLoader> quoteMailLoaderProvider;

  private final Provider<MailDao> mailDaoProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<ContactLoader> contactLoaderProvider;

  public ComposeViewModelFactory_Factory(
      Provider<ComposeIdentityLoader> composeIdentityServiceProvider,
      Provider<MailSender> mailSenderProvider, Provider<AddressParser> addressParserProvider,
      Provider<EmailAddressValidator> emailAddressValidatorProvider,
      Provider<QuoteMailLoader> quoteMailLoaderProvider, Provider<MailDao> mailDaoProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<ContactLoader> contactLoaderProvider) {
    this.composeIdentityServiceProvider = composeIdentityServiceProvider;
    this.mailSenderProvider = mailSenderProvider;
    this.addressParserProvider = addressParserProvider;
    this.emailAddressValidatorProvider = emailAddressValidatorProvider;
    this.quoteMailLoaderProvider = quoteMailLoaderProvider;
    this.mailDaoProvider = mailDaoProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.contactLoaderProvider = contactLoaderProvider;
  }

  @Override
  public ComposeViewModelFactory get() {
    return newComposeViewModelFactory(composeIdentityServiceProvider.get(), mailSenderProvider.get(), addressParserProvider.get(), emailAddressValidatorProvider.get(), quoteMailLoaderProvider.get(), mailDaoProvider.get(), resourceWrapperProvider.get(), contactLoaderProvider.get());
  }

  /**
   * Same as the constructor, exposed as a static method.
   */
  public static ComposeViewModelFactory_Factory create(
      Provider<ComposeIdentityLoader> composeIdentityServiceProvider,
      Provider<MailSender> mailSenderProvider, Provider<AddressParser> addressParserProvider,
      Provider<EmailAddressValidator> emailAddressValidatorProvider,
      Provider<QuoteMailLoader> quoteMailLoaderProvider, Provider<MailDao> mailDaoProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<ContactLoader> contactLoaderProvider) {
    return new ComposeViewModelFactory_Factory(composeIdentityServiceProvider, mailSenderProvider, addressParserProvider, emailAddressValidatorProvider, quoteMailLoaderProvider, mailDaoProvider, resourceWrapperProvider, contactLoaderProvider);
  }

  public static ComposeViewModelFactory newComposeViewModelFactory(
      ComposeIdentityLoader composeIdentityService, MailSender mailSender,
      AddressParser addressParser, EmailAddressValidator emailAddressValidator,
      QuoteMailLoader quoteMailLoader, MailDao mailDao, ResourceWrapper resourceWrapper,
      ContactLoader contactLoader) {
    return new ComposeViewModelFactory(composeIdentityService, mailSender, addressParser, emailAddressValidator, quoteMailLoader, mailDao, resourceWrapper, contactLoader);
  }
}
