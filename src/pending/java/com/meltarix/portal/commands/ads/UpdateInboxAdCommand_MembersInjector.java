/*
 * Dagger members injector for UpdateInboxAdCommand. It holds one Provider per injected field; on
 * injectMembers it fetches a value from each and assigns it straight into the command's
 * package-private fields. The static inject methods let other code set a single field the same
 * way. create and the constructor only store the providers, and nothing is resolved until
 * injectMembers runs.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;

import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.inboxad.UimInboxAdDownloader;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateInboxAdCommand_MembersInjector implements MembersInjector<UpdateInboxAdCommand> {
  /**
   * Providers are read on every injectMembers call, so each command gets whatever its provider
   * returns at that moment rather than a value cached here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AditionTargetingProvider> aditionTargetingProvider;

  private final Provider<UimInboxAdDownloader> inboxAdDownloaderProvider;

  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  public UpdateInboxAdCommand_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<UimInboxAdDownloader> inboxAdDownloaderProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    this.contextProvider = contextProvider;
    this.aditionTargetingProvider = aditionTargetingProvider;
    this.inboxAdDownloaderProvider = inboxAdDownloaderProvider;
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
  }

  public static MembersInjector<UpdateInboxAdCommand> create(
      Provider<Context> contextProvider,
      Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<UimInboxAdDownloader> inboxAdDownloaderProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    return new UpdateInboxAdCommand_MembersInjector(
        contextProvider,
        aditionTargetingProvider,
        inboxAdDownloaderProvider,
        advertisementConfigBlockProvider);
  }

  @Override
  public void injectMembers(UpdateInboxAdCommand instance) {
    // Assignment order is context, targeting provider, downloader, then config block; if a
    // provider throws, the later fields stay unset.
    injectContext(instance, contextProvider.get());
    injectAditionTargetingProvider(instance, aditionTargetingProvider.get());
    injectInboxAdDownloader(instance, inboxAdDownloaderProvider.get());
    injectAdvertisementConfigBlock(instance, advertisementConfigBlockProvider.get());
  }

  /**
   * Writes the field directly, which requires the target field to be non-private and this class to
   * share the command's package.
   */
  public static void injectContext(UpdateInboxAdCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectAditionTargetingProvider(
      UpdateInboxAdCommand instance, AditionTargetingProvider aditionTargetingProvider) {
    instance.aditionTargetingProvider = aditionTargetingProvider;
  }

  public static void injectInboxAdDownloader(
      UpdateInboxAdCommand instance, UimInboxAdDownloader inboxAdDownloader) {
    instance.inboxAdDownloader = inboxAdDownloader;
  }

  public static void injectAdvertisementConfigBlock(
      UpdateInboxAdCommand instance, AdvertisementConfigBlock advertisementConfigBlock) {
    instance.advertisementConfigBlock = advertisementConfigBlock;
  }
}
