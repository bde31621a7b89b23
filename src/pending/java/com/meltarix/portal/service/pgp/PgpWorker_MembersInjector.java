/*
 * Dagger members injector that fills the two fields of an already constructed PgpWorker,
 * pgpWorkerHelper and expeditedWorkerHelper. create stores one provider per field; injectMembers
 * pulls a value from each and hands it to the matching static setter. The setters assign the
 * fields directly, so those fields must be reachable from this package.
 */
package com.meltarix.portal.service.pgp;

import com.meltarix.portal.service.ExpeditedWorkerHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PgpWorker_MembersInjector implements MembersInjector<PgpWorker> {
  private final Provider<PgpWorkerHelper> pgpWorkerHelperProvider;

  private final Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider;

  private PgpWorker_MembersInjector(Provider<PgpWorkerHelper> pgpWorkerHelperProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    this.pgpWorkerHelperProvider = pgpWorkerHelperProvider;
    this.expeditedWorkerHelperProvider = expeditedWorkerHelperProvider;
  }

  public static MembersInjector<PgpWorker> create(
      Provider<PgpWorkerHelper> pgpWorkerHelperProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    return new PgpWorker_MembersInjector(pgpWorkerHelperProvider, expeditedWorkerHelperProvider);
  }

  /**
   * Each call asks the providers again, so a second PgpWorker may get different helper instances
   * unless the providers are scoped.
   */
  @Override
  public void injectMembers(PgpWorker instance) {
    injectPgpWorkerHelper(instance, pgpWorkerHelperProvider.get());
    injectExpeditedWorkerHelper(instance, expeditedWorkerHelperProvider.get());
  }

  /**
   * The annotation records, by fully qualified name, which field this setter writes.
   */
  @InjectedFieldSignature("com.meltarix.portal.service.pgp.PgpWorker.pgpWorkerHelper")
  public static void injectPgpWorkerHelper(PgpWorker instance, PgpWorkerHelper pgpWorkerHelper) {
    instance.pgpWorkerHelper = pgpWorkerHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.service.pgp.PgpWorker.expeditedWorkerHelper")
  public static void injectExpeditedWorkerHelper(PgpWorker instance,
      ExpeditedWorkerHelper expeditedWorkerHelper) {
    instance.expeditedWorkerHelper = expeditedWorkerHelper;
  }
}
