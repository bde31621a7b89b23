/*
 * Dagger members injector for DownloadTrustedDialogConfigWorker.Enqueuer. It keeps one Provider of
 * TrustedDialogRepo, and on each injectMembers call it gets a repo from it and writes it into the
 * Enqueuer's trustedDialogRepo field.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadTrustedDialogConfigWorker_Enqueuer_MembersInjector implements MembersInjector<DownloadTrustedDialogConfigWorker.Enqueuer> {
  private final Provider<TrustedDialogRepo> trustedDialogRepoProvider;

  public DownloadTrustedDialogConfigWorker_Enqueuer_MembersInjector(
      Provider<TrustedDialogRepo> trustedDialogRepoProvider) {
    this.trustedDialogRepoProvider = trustedDialogRepoProvider;
  }

  public static MembersInjector<DownloadTrustedDialogConfigWorker.Enqueuer> create(
      Provider<TrustedDialogRepo> trustedDialogRepoProvider) {
    return new DownloadTrustedDialogConfigWorker_Enqueuer_MembersInjector(trustedDialogRepoProvider);
  }

  @Override
  public void injectMembers(DownloadTrustedDialogConfigWorker.Enqueuer instance) {
    injectTrustedDialogRepo(instance, trustedDialogRepoProvider.get());
  }

  /**
   * Public and static, so the field can be set with any repo without a Provider. It assigns the
   * field directly rather than through a setter.
   */
  public static void injectTrustedDialogRepo(DownloadTrustedDialogConfigWorker.Enqueuer instance,
      TrustedDialogRepo trustedDialogRepo) {
    instance.trustedDialogRepo = trustedDialogRepo;
  }
}
