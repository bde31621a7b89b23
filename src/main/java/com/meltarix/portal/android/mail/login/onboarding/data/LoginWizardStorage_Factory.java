/*
 * Builds LoginWizardStorage objects for Dagger from a Context and a TimeRetriever held behind
 * providers. A factory object is made only through create, and each get call reads both providers
 * and passes the values to newInstance. newInstance calls the LoginWizardStorage constructor, so
 * every get returns a fresh storage object.
 */
package com.meltarix.portal.android.mail.login.onboarding.data;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWizardStorage_Factory implements Factory<LoginWizardStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private LoginWizardStorage_Factory(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public LoginWizardStorage get() {
    // The context provider is asked before the time provider, and each provider is read once per
    // call.
    return newInstance(contextProvider.get(), timeRetrieverProvider.get());
  }

  public static LoginWizardStorage_Factory create(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new LoginWizardStorage_Factory(contextProvider, timeRetrieverProvider);
  }

  public static LoginWizardStorage newInstance(Context context, TimeRetriever timeRetriever) {
    return new LoginWizardStorage(context, timeRetriever);
  }
}
