/*
 * Fills the four injected fields of MailViewActivity: the module adapter, a Tracker, preferences
 * and an OrientationUtil. create keeps one provider per field. injectMembers, called with an
 * existing activity, pulls one value from each provider and writes it through a static setter into
 * the activity's package-visible field. Nothing is resolved before injectMembers runs, so the
 * activity cannot use these fields until injection has happened.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each provider feeds exactly one activity field, and provider and field names match one for one.
 */
public final class MailViewActivity_MembersInjector implements MembersInjector<MailViewActivity> {
  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<PreferencesInterface> injectedPreferencesProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  private MailViewActivity_MembersInjector(Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<PreferencesInterface> injectedPreferencesProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
  }

  @Override
  public void injectMembers(MailViewActivity instance) {
    // Assignment follows the constructor order. If a get call throws, the fields listed after it
    // are not written by this call.
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
  }

  /**
   * Stores the providers only; no provider is called here, so building the injector never creates
   * any of the four dependencies.
   */
  public static MembersInjector<MailViewActivity> create(
      Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<PreferencesInterface> injectedPreferencesProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider) {
    return new MailViewActivity_MembersInjector(moduleAdapterProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedOrientationUtilProvider);
  }

  /**
   * The setters take resolved values rather than providers. Each call assigns one object without
   * caching it, and passing null clears the field.
   */
  public static void injectModuleAdapter(MailViewActivity instance,
      MailViewModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectInjectedTrackerHelper(MailViewActivity instance,
      Tracker injectedTrackerHelper) {
    instance.injectedTrackerHelper = injectedTrackerHelper;
  }

  public static void injectInjectedPreferences(MailViewActivity instance,
      PreferencesInterface injectedPreferences) {
    instance.injectedPreferences = injectedPreferences;
  }

  public static void injectInjectedOrientationUtil(MailViewActivity instance,
      OrientationUtil injectedOrientationUtil) {
    instance.injectedOrientationUtil = injectedOrientationUtil;
  }
}
