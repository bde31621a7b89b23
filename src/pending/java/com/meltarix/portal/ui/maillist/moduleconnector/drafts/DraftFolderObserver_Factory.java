/*
 * Builds DraftFolderObserver objects: get asks the stored provider for a DraftRepo and hands it to
 * newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DraftFolderObserver_Factory implements Factory<DraftFolderObserver> {
  private final Provider<DraftRepo> draftRepoProvider;

  public DraftFolderObserver_Factory(Provider<DraftRepo> draftRepoProvider) {
    this.draftRepoProvider = draftRepoProvider;
  }

  @Override
  public DraftFolderObserver get() {
    // Asks the provider for a fresh repo on every call and keeps no instance itself, so any reuse
    // comes from the provider's binding.
    return newInstance(draftRepoProvider.get());
  }

  public static DraftFolderObserver_Factory create(Provider<DraftRepo> draftRepoProvider) {
    return new DraftFolderObserver_Factory(draftRepoProvider);
  }

  /**
   * Builds directly from an existing repo without going through a provider.
   */
  public static DraftFolderObserver newInstance(DraftRepo draftRepo) {
    return new DraftFolderObserver(draftRepo);
  }
}
