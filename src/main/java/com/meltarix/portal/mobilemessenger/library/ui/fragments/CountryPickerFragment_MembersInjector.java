/*
 * Sets CountryPickerFragment's inputMethodManager from a provider: injectMembers gets one value
 * and assigns it through injectInputMethodManager.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.view.inputmethod.InputMethodManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CountryPickerFragment_MembersInjector implements MembersInjector<CountryPickerFragment> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public CountryPickerFragment_MembersInjector(Provider<InputMethodManager> inputMethodManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<CountryPickerFragment> create(Provider<InputMethodManager> inputMethodManagerProvider) {
    return new CountryPickerFragment_MembersInjector(inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(CountryPickerFragment instance) {
    // The fragment reads this field in onViewCreated, so its injection in onCreate has to happen
    // first.
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectInputMethodManager(CountryPickerFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
