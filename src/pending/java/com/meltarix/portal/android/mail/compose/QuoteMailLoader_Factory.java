/*
 * Assembles QuoteMailLoader for Dagger from five providers: the mail DAO, the compose module
 * plugin, the web URL pattern, the string provider and the date-time formatter. The providers are
 * stored at construction and read only in get, so each get call resolves all five again and builds
 * a new loader. The create and newQuoteMailLoader methods offer two paths, one built from
 * providers and one from ready instances.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.database.dao.MailDao;
import com.meltarix.portal.android.mail.compose.helper.DateTimeFormatter;
import com.meltarix.portal.android.mail.compose.helper.StringProvider;
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteMailLoader_Factory implements Factory<QuoteMailLoader> {
  private final Provider<MailDao> mailDaoProvider;

  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  private final Provider<WebUrlPattern> webUrlPatternProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  public QuoteMailLoader_Factory(
      Provider<MailDao> mailDaoProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<WebUrlPattern> webUrlPatternProvider,
      Provider<StringProvider> stringProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    this.mailDaoProvider = mailDaoProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
    this.webUrlPatternProvider = webUrlPatternProvider;
    this.stringProvider = stringProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  }

  /**
   * Providers are resolved in the order of the QuoteMailLoader constructor parameters. Adding a
   * dependency there means adding a field, a constructor parameter, a create parameter and an
   * argument here.
   */
  @Override
  public QuoteMailLoader get() {
    return new QuoteMailLoader(
        mailDaoProvider.get(),
        composeModulePluginProvider.get(),
        webUrlPatternProvider.get(),
        stringProvider.get(),
        dateTimeFormatterProvider.get());
  }

  public static QuoteMailLoader_Factory create(
      Provider<MailDao> mailDaoProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<WebUrlPattern> webUrlPatternProvider,
      Provider<StringProvider> stringProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    return new QuoteMailLoader_Factory(
        mailDaoProvider,
        composeModulePluginProvider,
        webUrlPatternProvider,
        stringProvider,
        dateTimeFormatterProvider);
  }

  /**
   * Builds a loader straight from instances the caller already holds, without going through any
   * Provider.
   */
  public static QuoteMailLoader newQuoteMailLoader(
      MailDao mailDao,
      ComposeModule.ComposeModulePlugin composeModulePlugin,
      WebUrlPattern webUrlPattern,
      StringProvider stringProvider,
      DateTimeFormatter dateTimeFormatter) {
    return new QuoteMailLoader(
        mailDao,
        composeModulePlugin,
        webUrlPattern,
        stringProvider,
        dateTimeFormatter);
  }
}
