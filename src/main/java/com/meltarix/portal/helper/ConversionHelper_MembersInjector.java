/*
 * Fills ConversionHelper's injectable fields, the mail repository, folder repository and context,
 * on an instance that already exists. injectMembers asks each provider for a value once, in that
 * order, and writes it through the static setters, which the factory also calls directly after
 * construction. The setters assign the fields without checks, so a null from a provider is stored
 * as is.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversionHelper_MembersInjector implements MembersInjector<ConversionHelper> {
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<Context> contextProvider;

  private ConversionHelper_MembersInjector(Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider, Provider<Context> contextProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  // Returns a new injector each time; it holds the providers and asks them for values only when
  // injectMembers runs.
  public static MembersInjector<ConversionHelper> create(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider, Provider<Context> contextProvider) {
    return new ConversionHelper_MembersInjector(mailRepositoryProvider, folderRepositoryProvider, contextProvider);
  }

  // Setting the context here does not refresh the helper's time format, which was fixed in its
  // constructor.
  @Override
  public void injectMembers(ConversionHelper instance) {
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  // Writes the field directly, which compiles only because ConversionHelper declares it
  // non-private in the same package.
  @InjectedFieldSignature("com.meltarix.portal.helper.ConversionHelper.mailRepository")
  public static void injectMailRepository(ConversionHelper instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.ConversionHelper.folderRepository")
  public static void injectFolderRepository(ConversionHelper instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.ConversionHelper.context")
  public static void injectContext(ConversionHelper instance, Context context) {
    instance.context = context;
  }
}
