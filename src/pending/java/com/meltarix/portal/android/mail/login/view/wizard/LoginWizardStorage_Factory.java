/*
 * Creates LoginWizardStorage objects from a Context and a TimeProvider; get() resolves both
 * providers on each call and builds a new storage through newInstance.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.helper.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWizardStorage_Factory implements Factory<LoginWizardStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public LoginWizardStorage_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public LoginWizardStorage get() {
    // A new storage on every call, so any sharing of one storage must come from how this factory
    // is bound, not from this code.
    return newInstance(contextProvider.get(), timeProvider.get());
  }

  public static LoginWizardStorage_Factory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    return new LoginWizardStorage_Factory(contextProvider, timeProvider);
  }

  public static LoginWizardStorage newInstance(Context context, TimeProvider timeProvider) {
    return new LoginWizardStorage(context, timeProvider);
  }
}
