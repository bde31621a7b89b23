/*
 * Builds ConversionHelper instances in two stages: it calls the three-argument constructor with
 * the first context, mail repository and folder repository providers, then assigns the helper's
 * injectable fields again from a second set of three providers. Because the constructor computes
 * the time format from its context argument, the format comes from the first context provider,
 * while the context field ends up holding the second provider's value. The scope annotation
 * records singleton scope, but this class itself creates a new helper on each get call.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversionHelper_Factory implements Factory<ConversionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider2;

  private final Provider<FolderRepository> folderRepositoryProvider2;

  private final Provider<Context> contextProvider2;

  private ConversionHelper_Factory(Provider<Context> contextProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider2,
      Provider<FolderRepository> folderRepositoryProvider2,
      Provider<Context> contextProvider2) {
    this.contextProvider = contextProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider2 = mailRepositoryProvider2;
    this.folderRepositoryProvider2 = folderRepositoryProvider2;
    this.contextProvider2 = contextProvider2;
  }

  @Override
  public ConversionHelper get() {
    // The field injections below overwrite the constructor's values, so the repositories the
    // helper finally uses come from the second providers.
    ConversionHelper instance = newInstance(contextProvider.get(), mailRepositoryProvider.get(), folderRepositoryProvider.get());
    ConversionHelper_MembersInjector.injectMailRepository(instance, mailRepositoryProvider2.get());
    ConversionHelper_MembersInjector.injectFolderRepository(instance, folderRepositoryProvider2.get());
    ConversionHelper_MembersInjector.injectContext(instance, contextProvider2.get());
    return instance;
  }

  public static ConversionHelper_Factory create(Provider<Context> contextProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider2,
      Provider<FolderRepository> folderRepositoryProvider2,
      Provider<Context> contextProvider2) {
    return new ConversionHelper_Factory(contextProvider, mailRepositoryProvider, folderRepositoryProvider, mailRepositoryProvider2, folderRepositoryProvider2, contextProvider2);
  }

  // Constructs the helper from explicit dependencies without going through the providers or the
  // field injection that get adds.
  public static ConversionHelper newInstance(Context context, MailRepository mailRepository,
      FolderRepository folderRepository) {
    return new ConversionHelper(context, mailRepository, folderRepository);
  }
}
