/*
 * Fills the three dependency fields of an already constructed EueLegacyToOauth2MigrationWorker:
 * the legacy-account cleanup use case, the migration work helper and the crash manager.
 * injectMembers takes one value from each provider and writes it through a static inject method
 * that assigns the field directly, so those fields must be reachable from this package. The work
 * helper is resolved through a provider like the others, so whether the worker shares a helper
 * with other objects depends on that provider's binding.
 */
package com.meltarix.portal.cleaning;

import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EueLegacyToOauth2MigrationWorker_MembersInjector implements MembersInjector<EueLegacyToOauth2MigrationWorker> {
  private final Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider;

  private final Provider<EueLegacyToOauth2MigrationWorkHelper> workHelperProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private EueLegacyToOauth2MigrationWorker_MembersInjector(
      Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider,
      Provider<EueLegacyToOauth2MigrationWorkHelper> workHelperProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.eueLegacyAccountCleanupUseCaseProvider = eueLegacyAccountCleanupUseCaseProvider;
    this.workHelperProvider = workHelperProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  // Fields are set in a fixed order with no checks. A provider that throws stops injection and
  // leaves the later fields unset.
  @Override
  public void injectMembers(EueLegacyToOauth2MigrationWorker instance) {
    injectEueLegacyAccountCleanupUseCase(instance, eueLegacyAccountCleanupUseCaseProvider.get());
    injectWorkHelper(instance, workHelperProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }

  // Only stores the providers; nothing is resolved before injectMembers runs.
  public static MembersInjector<EueLegacyToOauth2MigrationWorker> create(
      Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider,
      Provider<EueLegacyToOauth2MigrationWorkHelper> workHelperProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new EueLegacyToOauth2MigrationWorker_MembersInjector(eueLegacyAccountCleanupUseCaseProvider, workHelperProvider, crashManagerProvider);
  }

  public static void injectEueLegacyAccountCleanupUseCase(
      EueLegacyToOauth2MigrationWorker instance,
      EueLegacyAccountCleanupUseCase eueLegacyAccountCleanupUseCase) {
    instance.eueLegacyAccountCleanupUseCase = eueLegacyAccountCleanupUseCase;
  }

  public static void injectWorkHelper(EueLegacyToOauth2MigrationWorker instance,
      EueLegacyToOauth2MigrationWorkHelper workHelper) {
    instance.workHelper = workHelper;
  }

  public static void injectCrashManager(EueLegacyToOauth2MigrationWorker instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
