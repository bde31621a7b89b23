/*
 * Fills the injected tracker and context fields of a ProcessHelper from two providers.
 * injectMembers rejects a null instance with NullPointerException and calls each provider's get
 * once per call. The static helpers set one field each and skip the null check. The constructor's
 * asserts only take effect when Java assertions are enabled.
 */
package com.melletix.k9.modules;

import android.content.Context;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessHelper_MembersInjector implements MembersInjector<ProcessHelper> {
  private final Provider<Tracker> trackerHelperProvider;
  private final Provider<Context> contextProvider;

  public ProcessHelper_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<Context> contextProvider) {  
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ProcessHelper> create(Provider<Tracker> trackerHelperProvider, Provider<Context> contextProvider) {  
      return new ProcessHelper_MembersInjector(trackerHelperProvider, contextProvider);
  }

  @Override
  public void injectMembers(ProcessHelper instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerHelper = trackerHelperProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectTrackerHelper(ProcessHelper instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectContext(ProcessHelper instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
