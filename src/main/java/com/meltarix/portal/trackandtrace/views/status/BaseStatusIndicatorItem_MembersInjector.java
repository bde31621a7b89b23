/*
 * Sets the dark-mode helper field of a BaseStatusIndicatorItem from a provider; bindViews reaches
 * this through the application component's inject call.
 */
package com.meltarix.portal.trackandtrace.views.status;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class BaseStatusIndicatorItem_MembersInjector implements MembersInjector<BaseStatusIndicatorItem> {
  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private BaseStatusIndicatorItem_MembersInjector(
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
  }

  /**
   * The provider is kept, not called, so a value is fetched on each injection.
   */
  public static MembersInjector<BaseStatusIndicatorItem> create(
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    return new BaseStatusIndicatorItem_MembersInjector(dayAndNightModeHelperProvider);
  }

  @Override
  public void injectMembers(BaseStatusIndicatorItem instance) {
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why that field cannot be private.
   */
  public static void injectDayAndNightModeHelper(
      BaseStatusIndicatorItem instance, DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }
}
