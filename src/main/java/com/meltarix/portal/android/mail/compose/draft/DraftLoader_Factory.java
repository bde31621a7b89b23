/*
 * Builds DraftLoader objects from the DraftRepo, a DraftRepresentationConverter and an
 * IdentityFilter. create stores the three providers unresolved, and each get pulls one value from
 * each provider and passes them, in constructor order, to newInstance.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.mail.compose.helper.IdentityFilter;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded here, so nothing ties a DraftLoader to a lifetime, and each get returns a
 * new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DraftLoader_Factory implements Factory<DraftLoader> {
  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<DraftRepresentationConverter> draftRepresentationConverterProvider;

  private final Provider<IdentityFilter> identityFilterProvider;

  private DraftLoader_Factory(Provider<DraftRepo> draftRepoProvider,
      Provider<DraftRepresentationConverter> draftRepresentationConverterProvider,
      Provider<IdentityFilter> identityFilterProvider) {
    this.draftRepoProvider = draftRepoProvider;
    this.draftRepresentationConverterProvider = draftRepresentationConverterProvider;
    this.identityFilterProvider = identityFilterProvider;
  }

  @Override
  public DraftLoader get() {
    // Dependencies are resolved at call time, so a provider that returns a new object per call
    // gives each DraftLoader its own copy.
    return newInstance(draftRepoProvider.get(), draftRepresentationConverterProvider.get(), identityFilterProvider.get());
  }

  public static DraftLoader_Factory create(
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftRepresentationConverter> draftRepresentationConverterProvider,
      Provider<IdentityFilter> identityFilterProvider) {
    return new DraftLoader_Factory(draftRepoProvider, draftRepresentationConverterProvider, identityFilterProvider);
  }

  public static DraftLoader newInstance(DraftRepo draftRepo,
      DraftRepresentationConverter draftRepresentationConverter,
      IdentityFilter identityFilter) {
    return new DraftLoader(draftRepo, draftRepresentationConverter, identityFilter);
  }
}
