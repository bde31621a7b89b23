/*
 * Builds DraftsGetter objects from two providers, a DraftItemConverter and a DraftRepo. get
 * fetches both and passes them to newInstance, which calls the constructor with the converter
 * first and the repo second.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DraftsGetter_Factory implements Factory<DraftsGetter> {
  private final Provider<DraftItemConverter> draftItemConverterProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  public DraftsGetter_Factory(Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<DraftRepo> draftRepoProvider) {
    this.draftItemConverterProvider = draftItemConverterProvider;
    this.draftRepoProvider = draftRepoProvider;
  }

  @Override
  public DraftsGetter get() {
    // The converter is fetched before the repo, and arguments must stay in constructor order;
    // swapping provider types here would not compile, since the two types differ.
    return newInstance(draftItemConverterProvider.get(), draftRepoProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the providers in the same order, converter then repo.
   */
  public static DraftsGetter_Factory create(
      Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<DraftRepo> draftRepoProvider) {
    return new DraftsGetter_Factory(draftItemConverterProvider, draftRepoProvider);
  }

  /**
   * Lets callers build a DraftsGetter from ready objects without any provider.
   */
  public static DraftsGetter newInstance(DraftItemConverter draftItemConverter,
      DraftRepo draftRepo) {
    return new DraftsGetter(draftItemConverter, draftRepo);
  }
}
