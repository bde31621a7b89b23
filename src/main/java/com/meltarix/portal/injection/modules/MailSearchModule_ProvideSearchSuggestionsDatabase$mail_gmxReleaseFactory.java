package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.search.database.SearchSuggestionsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here, and every get() asks the module for a database again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory implements Factory<SearchSuggestionsDatabase> {
  private final MailSearchModule module;

  private final Provider<Context> contextProvider;

  private MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory(
      MailSearchModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchSuggestionsDatabase get() {
    // The Context provider is resolved before the module is asked for a database.
    return provideSearchSuggestionsDatabase$mail_gmxRelease(module, contextProvider.get());
  }

  public static MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory create(
      MailSearchModule module, Provider<Context> contextProvider) {
    return new MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory(module, contextProvider);
  }

  public static SearchSuggestionsDatabase provideSearchSuggestionsDatabase$mail_gmxRelease(
      MailSearchModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // database.
    return Preconditions.checkNotNullFromProvides(instance.provideMailSearchSuggestionsDatabase(context));
  }
}
