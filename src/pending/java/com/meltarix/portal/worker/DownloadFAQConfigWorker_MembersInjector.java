/*
 * Fills the cocosCommandProvider field of an already constructed DownloadFAQConfigWorker. create
 * stores a provider; injectMembers resolves it once per call and hands the value to the static
 * injectCocosCommandProvider, which other code can also call with a ready value.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.commands.CocosCommandProvider;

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
public final class DownloadFAQConfigWorker_MembersInjector implements MembersInjector<DownloadFAQConfigWorker> {
  private final Provider<CocosCommandProvider> cocosCommandProvider;

  private DownloadFAQConfigWorker_MembersInjector(
      Provider<CocosCommandProvider> cocosCommandProvider) {
    this.cocosCommandProvider = cocosCommandProvider;
  }

  @Override
  public void injectMembers(DownloadFAQConfigWorker instance) {
    // Calling injectMembers again on the same worker fetches a fresh value and overwrites the
    // field.
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
  }

  public static MembersInjector<DownloadFAQConfigWorker> create(
      Provider<CocosCommandProvider> cocosCommandProvider) {
    return new DownloadFAQConfigWorker_MembersInjector(cocosCommandProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.worker.DownloadFAQConfigWorker.cocosCommandProvider")
  public static void injectCocosCommandProvider(DownloadFAQConfigWorker instance,
      CocosCommandProvider cocosCommandProvider) {
    // Direct assignment needs the field to be visible from this package.
    instance.cocosCommandProvider = cocosCommandProvider;
  }
}
