/*
 * Fills two fields of a SmartDriveFragment: injectMembers resolves a SmartDriveViewModelFactory
 * and a SmartDriveTabDependencyHolder from the stored providers and writes them into the
 * fragment's factory and smartDriveDependencyHolder fields. The static inject methods each make
 * one assignment and can be called on their own.
 */
package com.meltarix.portal.android.onlinestorage.homescreen;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartDriveFragment_MembersInjector implements MembersInjector<SmartDriveFragment> {
  private final Provider<SmartDriveViewModelFactory> factoryProvider;

  private final Provider<SmartDriveTabDependencyHolder> smartDriveDependencyHolderProvider;

  private SmartDriveFragment_MembersInjector(
      Provider<SmartDriveViewModelFactory> factoryProvider,
      Provider<SmartDriveTabDependencyHolder> smartDriveDependencyHolderProvider) {
    this.factoryProvider = factoryProvider;
    this.smartDriveDependencyHolderProvider = smartDriveDependencyHolderProvider;
  }

  public static MembersInjector<SmartDriveFragment> create(
      Provider<SmartDriveViewModelFactory> factoryProvider,
      Provider<SmartDriveTabDependencyHolder> smartDriveDependencyHolderProvider) {
    return new SmartDriveFragment_MembersInjector(factoryProvider, smartDriveDependencyHolderProvider);
  }

  @Override
  public void injectMembers(SmartDriveFragment instance) {
    // The factory is set first, then the holder; every injectMembers call asks both providers
    // again and overwrites the fields' earlier values.
    injectFactory(instance, factoryProvider.get());
    injectSmartDriveDependencyHolder(instance, smartDriveDependencyHolderProvider.get());
  }

  public static void injectFactory(SmartDriveFragment instance,
      SmartDriveViewModelFactory factory) {
    // Writes the field directly, so it must stay visible to this package and must not be final.
    instance.factory = factory;
  }

  public static void injectSmartDriveDependencyHolder(SmartDriveFragment instance,
      SmartDriveTabDependencyHolder smartDriveDependencyHolder) {
    instance.smartDriveDependencyHolder = smartDriveDependencyHolder;
  }
}
