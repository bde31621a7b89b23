/*
 * Supplies SearchStateDelegate, which takes no dependencies. One shared factory object serves
 * every request, while get still constructs a new delegate each time.
 */
package com.meltarix.portal.ui.search;

import dagger.internal.Factory;

public final class SearchStateDelegate_Factory implements Factory<SearchStateDelegate> {
  @Override
  public SearchStateDelegate get() {
    return newInstance();
  }

  public static SearchStateDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchStateDelegate newInstance() {
    return new SearchStateDelegate();
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, which gives lazy,
   * thread-safe setup of the single factory.
   */
  public static final class InstanceHolder {
    static final SearchStateDelegate_Factory INSTANCE = new SearchStateDelegate_Factory();

    private InstanceHolder() {}
  }
}
