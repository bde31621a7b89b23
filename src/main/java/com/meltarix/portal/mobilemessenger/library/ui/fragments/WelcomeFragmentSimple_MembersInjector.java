/*
 * Supplies a WelcomeFragmentSimple with the Activity class that registration should launch. The
 * class comes from the Provider on each injectMembers call, or is given directly to
 * injectRegistrationActivity. The value is a Class object, not an activity instance, and
 * startRegistration passes it to an Intent.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragmentSimple_MembersInjector implements MembersInjector<WelcomeFragmentSimple> {
  private final Provider<Class<? extends AppCompatActivity>> registrationActivityProvider;

  public WelcomeFragmentSimple_MembersInjector(Provider<Class<? extends AppCompatActivity>> registrationActivityProvider) {
    this.registrationActivityProvider = registrationActivityProvider;
  }

  public static MembersInjector<WelcomeFragmentSimple> create(Provider<Class<? extends AppCompatActivity>> registrationActivityProvider) {
    return new WelcomeFragmentSimple_MembersInjector(registrationActivityProvider);
  }

  /**
   * get is called on every injection, so each fragment receives whatever class the Provider
   * returns at that moment.
   */
  @Override
  public void injectMembers(WelcomeFragmentSimple instance) {
    instance.registrationActivity = registrationActivityProvider.get();
  }

  public static void injectRegistrationActivity(WelcomeFragmentSimple instance, Class<? extends AppCompatActivity> registrationActivity) {
    instance.registrationActivity = registrationActivity;
  }
}
