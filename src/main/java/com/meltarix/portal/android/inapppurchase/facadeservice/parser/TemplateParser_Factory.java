/*
 * Supplies Dagger with a new TemplateParser on every get, using its no-argument constructor.
 * create always returns one shared factory from InstanceHolder.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser;

import dagger.internal.Factory;

public final class TemplateParser_Factory implements Factory<TemplateParser> {
  @Override
  public TemplateParser get() {
    return newInstance();
  }

  public static TemplateParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TemplateParser newInstance() {
    return new TemplateParser();
  }

  public static final class InstanceHolder {
    static final TemplateParser_Factory INSTANCE = new TemplateParser_Factory();

    private InstanceHolder() {}
  }
}
