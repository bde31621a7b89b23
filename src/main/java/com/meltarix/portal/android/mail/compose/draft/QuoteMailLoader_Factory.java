/*
 * Builds QuoteMailLoader objects for Dagger by keeping one provider for each constructor
 * dependency and pulling a value from each one whenever an instance is requested. Callers get the
 * factory through create. Its get method then hands the five resolved values to newInstance, which
 * can also be called directly when the dependencies are already at hand. The factory holds no
 * state beyond the providers it is given.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.compose.helper.DateTimeFormatter;
import com.meltarix.portal.android.mail.compose.helper.StringProvider;
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuoteMailLoader_Factory implements Factory<QuoteMailLoader> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<WebUrlPattern> webUrlPatternProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<MailBodyLoader> mailBodyLoaderProvider;

  /**
   * The constructor is private so that create is the only way to build the factory, and it only
   * stores the providers without calling them, so no dependency is resolved until get runs.
   */
  private QuoteMailLoader_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<WebUrlPattern> webUrlPatternProvider, Provider<StringProvider> stringProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<MailBodyLoader> mailBodyLoaderProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.webUrlPatternProvider = webUrlPatternProvider;
    this.stringProvider = stringProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.mailBodyLoaderProvider = mailBodyLoaderProvider;
  }

  @Override
  public QuoteMailLoader get() {
    // Each call asks all five providers again and returns a new QuoteMailLoader, so whether
    // loaders share a dependency depends on how that provider is bound.
    return newInstance(mailDatabaseProvider.get(), webUrlPatternProvider.get(), stringProvider.get(), dateTimeFormatterProvider.get(), mailBodyLoaderProvider.get());
  }

  public static QuoteMailLoader_Factory create(Provider<MailDatabase> mailDatabaseProvider,
      Provider<WebUrlPattern> webUrlPatternProvider, Provider<StringProvider> stringProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<MailBodyLoader> mailBodyLoaderProvider) {
    return new QuoteMailLoader_Factory(mailDatabaseProvider, webUrlPatternProvider, stringProvider, dateTimeFormatterProvider, mailBodyLoaderProvider);
  }

  /**
   * The argument order here must match the QuoteMailLoader constructor exactly.
   */
  public static QuoteMailLoader newInstance(MailDatabase mailDatabase,
      WebUrlPattern webUrlPattern, StringProvider stringProvider,
      DateTimeFormatter dateTimeFormatter, MailBodyLoader mailBodyLoader) {
    return new QuoteMailLoader(mailDatabase, webUrlPattern, stringProvider, dateTimeFormatter, mailBodyLoader);
  }
}
