/*
 * Makes SearchMailResourcesManager instances from a single Context provider. get resolves the
 * context and constructs a new manager on every call, and create is the only way to obtain the
 * factory itself.
 */
package com.meltarix.portal.ui.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchMailResourcesManager_Factory implements Factory<SearchMailResourcesManager> {
  private final Provider<Context> contextProvider;

  private SearchMailResourcesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchMailResourcesManager get() {
    return newInstance(contextProvider.get());
  }

  public static SearchMailResourcesManager_Factory create(Provider<Context> contextProvider) {
    return new SearchMailResourcesManager_Factory(contextProvider);
  }

  public static SearchMailResourcesManager newInstance(Context context) {
    return new SearchMailResourcesManager(context);
  }
}
