/*
 * Hands the profile screen for another user its nine dependencies. Each constructor argument is a
 * Provider kept in a final field, and injectMembers calls get() on every provider and writes each
 * result into the matching field of the given fragment. The static inject methods each perform one
 * of those field writes, so a single dependency can be set without building the whole injector.
 * The writes go straight to the fragment's fields, so those fields must stay visible to this
 * package or this class stops compiling. Nothing is cached between calls: every injectMembers call
 * asks all nine providers again.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Dagger's MembersInjector for OtherUserProfileFragment; it holds only providers and no
 * per-fragment state, so one instance can inject any number of fragments.
 */
public final class OtherUserProfileFragment_MembersInjector implements MembersInjector<OtherUserProfileFragment> {
  private final Provider<OtherUserProfilePresenter> profilePresenterProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * This field and the next share the type Provider<Class<? extends AppCompatActivity>>, so
   * swapping the two constructor arguments compiles fine but gives the fragment the profile and
   * about activity classes the wrong way round.
   */
  private final Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider;

  private final Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AndroidClock> clockProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * The argument order here must match the order create passes them in; nothing is checked for
   * null, so a null provider only fails with a NullPointerException later, when injectMembers
   * calls get() on it.
   */
  public OtherUserProfileFragment_MembersInjector(
      Provider<OtherUserProfilePresenter> profilePresenterProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
      Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider,
      Provider<MessengerSettings> messengerSettingsProvider, Provider<AndroidClock> clockProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.profileActivityClassProvider = profileActivityClassProvider;
    this.aboutActivityClassProvider = aboutActivityClassProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.clockProvider = clockProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<OtherUserProfileFragment> create(
      Provider<OtherUserProfilePresenter> profilePresenterProvider,
          Provider<ProfilePictureLoader> profilePictureLoaderProvider,
          Provider<EventBus> eventBusProvider,
          Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
          Provider<Class<? extends AppCompatActivity>> aboutActivityClassProvider,
          Provider<MessengerSettings> messengerSettingsProvider,
          Provider<AndroidClock> clockProvider, Provider<ContactUtilities> contactUtilitiesProvider,
          Provider<TimeFormatter> timeFormatterProvider) {
    return new OtherUserProfileFragment_MembersInjector(profilePresenterProvider, profilePictureLoaderProvider, eventBusProvider, profileActivityClassProvider, aboutActivityClassProvider, messengerSettingsProvider, clockProvider, contactUtilitiesProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(OtherUserProfileFragment instance) {
    // Fields are set in this fixed order, one get() per field; if any get() throws, the fields
    // after it stay unset on the fragment.
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectProfileActivityClass(instance, profileActivityClassProvider.get());
    injectAboutActivityClass(instance, aboutActivityClassProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectClock(instance, clockProvider.get());
    injectContactUtilities(instance, contactUtilitiesProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  /**
   * Kept static so one field can be set on a fragment without an injector instance; the setters
   * below follow the same one-assignment pattern.
   */
  public static void injectProfilePresenter(OtherUserProfileFragment instance,
      OtherUserProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  public static void injectProfilePictureLoader(OtherUserProfileFragment instance,
      ProfilePictureLoader profilePictureLoader) {
    instance.profilePictureLoader = profilePictureLoader;
  }

  public static void injectEventBus(OtherUserProfileFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectProfileActivityClass(OtherUserProfileFragment instance,
      Class<? extends AppCompatActivity> profileActivityClass) {
    instance.profileActivityClass = profileActivityClass;
  }

  public static void injectAboutActivityClass(OtherUserProfileFragment instance,
      Class<? extends AppCompatActivity> aboutActivityClass) {
    instance.aboutActivityClass = aboutActivityClass;
  }

  public static void injectMessengerSettings(OtherUserProfileFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectClock(OtherUserProfileFragment instance, AndroidClock clock) {
    instance.clock = clock;
  }

  public static void injectContactUtilities(OtherUserProfileFragment instance,
      ContactUtilities contactUtilities) {
    instance.contactUtilities = contactUtilities;
  }

  public static void injectTimeFormatter(OtherUserProfileFragment instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
