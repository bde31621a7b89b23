/*
 * Fills PinPreferenceFragment's two injected fields from the providers given at construction.
 * injectMembers calls get() on each provider per call and rejects a null instance with a
 * NullPointerException. The static helpers set one field each. The null asserts in the constructor
 * run only when assertions are enabled.
 */
package com.meltarix.portal.preferences;

import android.content.Context;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinPreferenceFragment_MembersInjector implements MembersInjector<PinPreferenceFragment> {
  private final Provider<Tracker> trackerHelperProvider;
  private final Provider<Context> contextProvider;

  public PinPreferenceFragment_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<Context> contextProvider) {  
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PinPreferenceFragment> create(Provider<Tracker> trackerHelperProvider, Provider<Context> contextProvider) {  
      return new PinPreferenceFragment_MembersInjector(trackerHelperProvider, contextProvider);
  }

  @Override
  public void injectMembers(PinPreferenceFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must stay non-private and in this package.
    instance.trackerHelper = trackerHelperProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectTrackerHelper(PinPreferenceFragment instance, Provider<Tracker> trackerHelperProvider) {  
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectContext(PinPreferenceFragment instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
