/*
 * Dagger members injector for DownloadTrustedDialogConfigWorker, shaped like the Enqueuer's. The
 * stored TrustedDialogRepo Provider is called once per injectMembers, and its result is assigned
 * to the worker's trustedDialogRepo field.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadTrustedDialogConfigWorker_MembersInjector implements MembersInjector<DownloadTrustedDialogConfigWorker> {
  private final Provider<TrustedDialogRepo> trustedDialogRepoProvider;

  public DownloadTrustedDialogConfigWorker_MembersInjector(
      Provider<TrustedDialogRepo> trustedDialogRepoProvider) {
    this.trustedDialogRepoProvider = trustedDialogRepoProvider;
  }

  public static MembersInjector<DownloadTrustedDialogConfigWorker> create(
      Provider<TrustedDialogRepo> trustedDialogRepoProvider) {
    return new DownloadTrustedDialogConfigWorker_MembersInjector(trustedDialogRepoProvider);
  }

  @Override
  public void injectMembers(DownloadTrustedDialogConfigWorker instance) {
    // get() runs at injection time, not at construction, so the repo is resolved only when a
    // worker instance is injected.
    injectTrustedDialogRepo(instance, trustedDialogRepoProvider.get());
  }

  public static void injectTrustedDialogRepo(DownloadTrustedDialogConfigWorker instance,
      TrustedDialogRepo trustedDialogRepo) {
    instance.trustedDialogRepo = trustedDialogRepo;
  }
}
