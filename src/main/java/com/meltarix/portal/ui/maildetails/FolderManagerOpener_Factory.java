/*
 * Builds FolderManagerOpener objects from a Context provider and a CrashManager provider. create
 * keeps both, and get() reads each once per call and passes the values to newInstance, which
 * constructs the opener with the context first.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderManagerOpener_Factory implements Factory<FolderManagerOpener> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private FolderManagerOpener_Factory(
      Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.contextProvider = contextProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public FolderManagerOpener get() {
    return newInstance(contextProvider.get(), crashManagerProvider.get());
  }

  public static FolderManagerOpener_Factory create(
      Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new FolderManagerOpener_Factory(contextProvider, crashManagerProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand; get() goes
   * through it as well.
   */
  public static FolderManagerOpener newInstance(Context context, CrashManager crashManager) {
    return new FolderManagerOpener(context, crashManager);
  }
}
