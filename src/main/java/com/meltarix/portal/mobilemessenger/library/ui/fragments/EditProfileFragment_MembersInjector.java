/*
 * Fills seven injected fields of EditProfileFragment from seven providers that the constructor
 * keeps. injectMembers asks each provider once, in a fixed order, and passes the value to a static
 * setter that assigns the field directly. Two fields share the type Class<? extends
 * AppCompatActivity> and are told apart only by the RegistrationActivity and ProfileActivity
 * qualifiers. Their providers must not be swapped, or each field gets the other's activity class.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.AppCompatActivity;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  /**
   * Same type as profileActivityClassProvider; only its place among the constructor parameters
   * tells them apart here.
   */
  private final Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider;

  private final Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider;

  private final Provider<EditProfilePresenter> presenterProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  /**
   * A provider of a provider: the fragment receives the inner Provider<EmojiDetector> itself, so
   * it can fetch detectors later instead of one fixed at injection time.
   */
  private final Provider<Provider<EmojiDetector>> emojiDetectorProviderProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Parameter order matters: the two Class providers come second and third, registration before
   * profile.
   */
  public EditProfileFragment_MembersInjector(Provider<PicassoEncrypted> picassoEncryptedProvider, Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider, Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider, Provider<EditProfilePresenter> presenterProvider, Provider<InputMethodManager> inputMethodManagerProvider, Provider<Provider<EmojiDetector>> emojiDetectorProviderProvider, Provider<TimeFormatter> timeFormatterProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.registrationActivityClassProvider = registrationActivityClassProvider;
    this.profileActivityClassProvider = profileActivityClassProvider;
    this.presenterProvider = presenterProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.emojiDetectorProviderProvider = emojiDetectorProviderProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static MembersInjector<EditProfileFragment> create(Provider<PicassoEncrypted> picassoEncryptedProvider, Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider, Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider, Provider<EditProfilePresenter> presenterProvider, Provider<InputMethodManager> inputMethodManagerProvider, Provider<Provider<EmojiDetector>> emojiDetectorProviderProvider, Provider<TimeFormatter> timeFormatterProvider) {
    return new EditProfileFragment_MembersInjector(picassoEncryptedProvider, registrationActivityClassProvider, profileActivityClassProvider, presenterProvider, inputMethodManagerProvider, emojiDetectorProviderProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // Each field gets its own get call, so what the providers return decides whether values are
    // shared with other injected objects.
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectRegistrationActivityClass(instance, registrationActivityClassProvider.get());
    injectProfileActivityClass(instance, profileActivityClassProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    // get here yields the inner provider, not an EmojiDetector.
    injectEmojiDetectorProvider(instance, emojiDetectorProviderProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  public static void injectPicassoEncrypted(EditProfileFragment instance, PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  /**
   * The qualifier on the parameter marks which Class binding belongs to this field.
   */
  public static void injectRegistrationActivityClass(EditProfileFragment instance, @RegistrationActivity Class<? extends AppCompatActivity> registrationActivityClass) {
    instance.registrationActivityClass = registrationActivityClass;
  }

  public static void injectProfileActivityClass(EditProfileFragment instance, @ProfileActivity Class<? extends AppCompatActivity> profileActivityClass) {
    instance.profileActivityClass = profileActivityClass;
  }

  public static void injectPresenter(EditProfileFragment instance, EditProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInputMethodManager(EditProfileFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectEmojiDetectorProvider(EditProfileFragment instance, Provider<EmojiDetector> emojiDetectorProvider) {
    instance.emojiDetectorProvider = emojiDetectorProvider;
  }

  public static void injectTimeFormatter(EditProfileFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
