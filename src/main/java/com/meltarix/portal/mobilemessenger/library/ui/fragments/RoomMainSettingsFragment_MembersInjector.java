/*
 * Fills the three injected fields of a RoomMainSettingsFragment. The event bus and input method
 * manager are resolved with `get()` on each `injectMembers` call. The emoji detector's provider is
 * stored itself instead, so the fragment obtains the detector later through `loadEmojiDetector`.
 * Fields are written directly by the static setters, in the order detector provider, event bus,
 * input method manager.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.view.inputmethod.InputMethodManager;

import com.meltarix.portal.emojify.EmojiDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoomMainSettingsFragment_MembersInjector implements MembersInjector<RoomMainSettingsFragment> {
  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public RoomMainSettingsFragment_MembersInjector(Provider<EmojiDetector> emojiDetectorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<RoomMainSettingsFragment> create(
      Provider<EmojiDetector> emojiDetectorProvider, Provider<EventBus> eventBusProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    // Only stores the three providers; none is resolved until `injectMembers` runs.
    return new RoomMainSettingsFragment_MembersInjector(emojiDetectorProvider, eventBusProvider, inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(RoomMainSettingsFragment instance) {
    // The provider is handed over unresolved, so creating the detector is deferred to the
    // fragment's background loading rather than happening during injection.
    injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    injectEventBus(instance, eventBusProvider.get());
    // If an earlier provider's `get()` throws, this field stays unset.
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectEmojiDetectorProvider(RoomMainSettingsFragment instance,
      Provider<EmojiDetector> emojiDetectorProvider) {
    instance.emojiDetectorProvider = emojiDetectorProvider;
  }

  public static void injectEventBus(RoomMainSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectInputMethodManager(RoomMainSettingsFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
