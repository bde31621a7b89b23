/*
 * Sets the MailDbCompressor field of an already-built CleanMailDatabaseWorker. create wraps a
 * provider, and each injectMembers call asks that provider for one instance and passes it to the
 * static setter.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.commands.housekeeping.MailDbCompressor;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CleanMailDatabaseWorker_MembersInjector implements MembersInjector<CleanMailDatabaseWorker> {
  private final Provider<MailDbCompressor> mailDbCompressorProvider;

  private CleanMailDatabaseWorker_MembersInjector(Provider<MailDbCompressor> mailDbCompressorProvider) {
    this.mailDbCompressorProvider = mailDbCompressorProvider;
  }

  @Override
  public void injectMembers(CleanMailDatabaseWorker instance) {
    injectMailDbCompressor(instance, mailDbCompressorProvider.get());
  }

  public static MembersInjector<CleanMailDatabaseWorker> create(
      Provider<MailDbCompressor> mailDbCompressorProvider) {
    return new CleanMailDatabaseWorker_MembersInjector(mailDbCompressorProvider);}

  public static void injectMailDbCompressor(CleanMailDatabaseWorker instance,
      MailDbCompressor mailDbCompressor) {
    // The write is a plain assignment from another class, so the worker's field cannot be private.
    // Nothing here checks for null.
    instance.mailDbCompressor = mailDbCompressor;
  }
}
