/*
 * Fills the crashManager field of an already created ModuleCrashReporter for Dagger's members
 * injection. create wraps a CrashManager provider. injectMembers then resolves one CrashManager
 * per call and hands it to injectCrashManager, which writes the field directly.
 */
package com.meltarix.portal.modules;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ModuleCrashReporter_MembersInjector implements MembersInjector<ModuleCrashReporter> {
  private final Provider<CrashManager> crashManagerProvider;

  private ModuleCrashReporter_MembersInjector(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  public static MembersInjector<ModuleCrashReporter> create(
      Provider<CrashManager> crashManagerProvider) {
    return new ModuleCrashReporter_MembersInjector(crashManagerProvider);
  }

  @Override
  public void injectMembers(ModuleCrashReporter instance) {
    // The provider is resolved again on every call, so injecting the same instance twice
    // overwrites the field with whatever the second get() returns.
    injectCrashManager(instance, crashManagerProvider.get());
  }

  /**
   * The annotation records the full name of the field being written. A direct assignment needs
   * that field to stay reachable from this package, and any earlier value is replaced.
   */
  @InjectedFieldSignature("com.meltarix.portal.modules.ModuleCrashReporter.crashManager")
  public static void injectCrashManager(ModuleCrashReporter instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
