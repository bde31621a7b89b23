/*
 * Provides MailBodyLoader objects built from the MailDatabase and the compose module's plugin.
 * create keeps both providers, and get reads one value from each, database first, then passes them
 * to newInstance.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.compose.ComposeModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked Reusable, so the framework may hand out a cached MailBodyLoader, yet get here never
 * caches and always constructs a new one.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MailBodyLoader_Factory implements Factory<MailBodyLoader> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  // Holds a provider of the nested ComposeModule.ComposeModulePlugin type, which is resolved on
  // each get call just like the database.
  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  private MailBodyLoader_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
  }

  @Override
  public MailBodyLoader get() {
    return newInstance(mailDatabaseProvider.get(), composeModulePluginProvider.get());
  }

  public static MailBodyLoader_Factory create(Provider<MailDatabase> mailDatabaseProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider) {
    return new MailBodyLoader_Factory(mailDatabaseProvider, composeModulePluginProvider);
  }

  public static MailBodyLoader newInstance(MailDatabase mailDatabase,
      ComposeModule.ComposeModulePlugin composeModulePlugin) {
    return new MailBodyLoader(mailDatabase, composeModulePlugin);
  }
}
