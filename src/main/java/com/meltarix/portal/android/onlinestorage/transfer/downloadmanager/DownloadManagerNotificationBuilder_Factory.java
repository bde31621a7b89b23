/*
 * Dagger factory that builds DownloadManagerNotificationBuilder from providers of a Context, a
 * FileNotificationManager and a HostApi. create() returns a new factory holding the three
 * providers, and each get() resolves all of them and constructs a fresh builder.
 * newDownloadManagerNotificationBuilder constructs one directly from ready objects, with no
 * providers involved.
 */
package com.meltarix.portal.android.onlinestorage.transfer.downloadmanager;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DownloadManagerNotificationBuilder_Factory implements Factory<DownloadManagerNotificationBuilder> {
  // The providers are kept unresolved until get() is called, so each call may receive whatever
  // instances the bindings supply at that time.
  private final Provider<Context> contextProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  public DownloadManagerNotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<HostApi> hostApiProvider) {
    this.contextProvider = contextProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public DownloadManagerNotificationBuilder get() {
    // Arguments are resolved in constructor order: context, notification manager, then host API.
    return new DownloadManagerNotificationBuilder(contextProvider.get(), fileNotificationManagerProvider.get(), hostApiProvider.get());
  }

  public static DownloadManagerNotificationBuilder_Factory create(
      Provider<Context> contextProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<HostApi> hostApiProvider) {
    return new DownloadManagerNotificationBuilder_Factory(contextProvider, fileNotificationManagerProvider, hostApiProvider);
  }

  // Skips the providers entirely; the caller supplies all three dependencies.
  public static DownloadManagerNotificationBuilder newDownloadManagerNotificationBuilder(
      Context context, FileNotificationManager fileNotificationManager, HostApi hostApi) {
    return new DownloadManagerNotificationBuilder(context, fileNotificationManager, hostApi);
  }
}
