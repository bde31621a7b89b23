/*
 * Supplies QueryParser objects, which need no inputs, through one shared factory.
 */
package com.meltarix.portal.android.mail.netid.network;

import dagger.internal.Factory;

public final class QueryParser_Factory implements Factory<QueryParser> {
  @Override
  public QueryParser get() {
    return newInstance();
  }

  public static QueryParser_Factory create() {
    // Every create call returns the same factory, which is held in InstanceHolder and built once,
    // when that class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static QueryParser newInstance() {
    return new QueryParser();
  }

  public static final class InstanceHolder {
    static final QueryParser_Factory INSTANCE = new QueryParser_Factory();

    private InstanceHolder() {}
  }
}
