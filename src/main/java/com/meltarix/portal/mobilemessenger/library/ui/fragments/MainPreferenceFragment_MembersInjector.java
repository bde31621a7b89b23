/*
 * Fills the @Inject fields of MainPreferenceFragment from six providers, one per field, handed to
 * the constructor or to create. injectMembers calls each provider's get() once and passes the
 * value to a static setter, which writes the fragment's field directly. The fields must therefore
 * not be private, and this class must sit in the fragment's package. Whether get() returns a new
 * or a shared object depends on the binding behind each provider.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.presenter.MainPreferencePresenter;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for MainPreferenceFragment only, so a single
 * instance can inject any number of fragments.
 */
public final class MainPreferenceFragment_MembersInjector implements MembersInjector<MainPreferenceFragment> {
  /**
   * Each provider is stored once and asked for a value again on every injectMembers call, so two
   * fragments injected by the same instance may or may not share objects.
   */
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider;

  /**
   * The provider supplies the qualified about-activity class; the qualifier itself is resolved by
   * whatever builds this provider.
   */
  private final Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  private final Provider<MainPreferencePresenter> presenterProvider;

  public MainPreferenceFragment_MembersInjector(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
      Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<MainPreferencePresenter> presenterProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.serverCommunicationServiceBinderProvider = serverCommunicationServiceBinderProvider;
    this.aboutActivityClassProvider = aboutActivityClassProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only forwards the six providers, in the same order, to the constructor.
   */
  public static MembersInjector<MainPreferenceFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
      Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<MainPreferencePresenter> presenterProvider) {
    return new MainPreferenceFragment_MembersInjector(messengerSettingsProvider, serverCommunicationServiceBinderProvider, aboutActivityClassProvider, logoutManagerProvider, pushRegistrationInfoHolderProvider, presenterProvider);
  }

  /**
   * Assigns fields in declaration order, ending with presenter. If a provider's get() throws, the
   * later fields stay unset.
   */
  @Override
  public void injectMembers(MainPreferenceFragment instance) {
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectServerCommunicationServiceBinder(instance, serverCommunicationServiceBinderProvider.get());
    injectAboutActivityClass(instance, aboutActivityClassProvider.get());
    injectLogoutManager(instance, logoutManagerProvider.get());
    injectPushRegistrationInfoHolder(instance, pushRegistrationInfoHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static setters can also be called on their own to set one field, for example to replace a
   * dependency in a test.
   */
  public static void injectMessengerSettings(MainPreferenceFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectServerCommunicationServiceBinder(MainPreferenceFragment instance,
      RxServerCommunicationServiceBinder serverCommunicationServiceBinder) {
    instance.serverCommunicationServiceBinder = serverCommunicationServiceBinder;
  }

  /**
   * Takes a Class object rather than an instance, matching the field's type Class<? extends
   * AppCompatActivity>.
   */
  public static void injectAboutActivityClass(MainPreferenceFragment instance,
      Class<? extends AppCompatActivity> aboutActivityClass) {
    instance.aboutActivityClass = aboutActivityClass;
  }

  public static void injectLogoutManager(MainPreferenceFragment instance,
      LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }

  public static void injectPushRegistrationInfoHolder(MainPreferenceFragment instance,
      PushRegistrationInfoHolder pushRegistrationInfoHolder) {
    instance.pushRegistrationInfoHolder = pushRegistrationInfoHolder;
  }

  /**
   * presenter is public in the fragment; the other fields are package-visible and rely on this
   * class sharing the package.
   */
  public static void injectPresenter(MainPreferenceFragment instance, MainPreferencePresenter presenter) {
    instance.presenter = presenter;
  }
}
