/*
 * Dagger factory that builds a new PackageInformation on each get from the provided Context.
 * Because PackageInformation reads the package manager and package name in its constructor, each
 * instance fixes them at the moment get runs.
 */
package com.meltarix.portal.android.onlinestorage.utils.deviceinfo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackageInformation_Factory implements Factory<PackageInformation> {
  private final Provider<Context> contextProvider;

  private PackageInformation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInformation get() {
    return newInstance(contextProvider.get());
  }

  public static PackageInformation_Factory create(Provider<Context> contextProvider) {
    return new PackageInformation_Factory(contextProvider);
  }

  public static PackageInformation newInstance(Context context) {
    return new PackageInformation(context);
  }
}
