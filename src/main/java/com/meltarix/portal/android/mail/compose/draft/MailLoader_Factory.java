/*
 * Builds MailLoader objects from the MailDatabase and a MailBodyLoader. create stores both
 * providers, and get resolves them in that order and passes them to newInstance.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope marker; any caching of MailLoader happens outside this class, because get always
 * constructs anew.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MailLoader_Factory implements Factory<MailLoader> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  // The body loader is resolved separately from the database on each get, so nothing in this
  // factory makes both share one database object.
  private final Provider<MailBodyLoader> mailBodyLoaderProvider;

  private MailLoader_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailBodyLoader> mailBodyLoaderProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailBodyLoaderProvider = mailBodyLoaderProvider;
  }

  @Override
  public MailLoader get() {
    return newInstance(mailDatabaseProvider.get(), mailBodyLoaderProvider.get());
  }

  public static MailLoader_Factory create(Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailBodyLoader> mailBodyLoaderProvider) {
    return new MailLoader_Factory(mailDatabaseProvider, mailBodyLoaderProvider);
  }

  public static MailLoader newInstance(MailDatabase mailDatabase, MailBodyLoader mailBodyLoader) {
    return new MailLoader(mailDatabase, mailBodyLoader);
  }
}
