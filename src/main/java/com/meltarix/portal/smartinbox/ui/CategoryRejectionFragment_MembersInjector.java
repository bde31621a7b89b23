/*
 * Sets three fields on an existing CategoryRejectionFragment: a Tracker and two view model
 * factories, one for the drop-down app bar and one for the bottom overlay container. create builds
 * the injector around their providers, and injectMembers resolves each provider and assigns its
 * value through a static setter, the Tracker first. The fields are written by direct assignment,
 * so they must be reachable from this package, and each injection replaces whatever they held
 * before.
 */
package com.meltarix.portal.smartinbox.ui;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CategoryRejectionFragment_MembersInjector implements MembersInjector<CategoryRejectionFragment> {
  /**
   * Supplies the value stored in the fragment's trackerHelper field.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider;

  private final Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider;

  private CategoryRejectionFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.looksDropDownAppBarViewModelFactoryProvider = looksDropDownAppBarViewModelFactoryProvider;
    this.bottomOverlayContainerViewModelFactoryProvider = bottomOverlayContainerViewModelFactoryProvider;
  }

  /**
   * The fragment must already exist. A null instance throws NullPointerException at the first
   * assignment, after the Tracker provider has already been asked for a value.
   */
  @Override
  public void injectMembers(CategoryRejectionFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactoryProvider.get());
    injectBottomOverlayContainerViewModelFactory(instance, bottomOverlayContainerViewModelFactoryProvider.get());
  }

  public static MembersInjector<CategoryRejectionFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider) {
    return new CategoryRejectionFragment_MembersInjector(trackerHelperProvider, looksDropDownAppBarViewModelFactoryProvider, bottomOverlayContainerViewModelFactoryProvider);
  }

  /**
   * Stores the value unchecked, null included, and can set this one field without going through
   * injectMembers.
   */
  public static void injectTrackerHelper(CategoryRejectionFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectLooksDropDownAppBarViewModelFactory(
      CategoryRejectionFragment instance,
      LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory) {
    instance.looksDropDownAppBarViewModelFactory = looksDropDownAppBarViewModelFactory;
  }

  public static void injectBottomOverlayContainerViewModelFactory(
      CategoryRejectionFragment instance,
      BottomOverlayContainerViewModelFactory bottomOverlayContainerViewModelFactory) {
    instance.bottomOverlayContainerViewModelFactory = bottomOverlayContainerViewModelFactory;
  }
}
