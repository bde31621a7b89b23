/*
 * Supplies TANUrlParser instances; because the parser needs no dependencies, one shared factory
 * object serves every caller, while each get still constructs a new parser.
 */
package com.meltarix.portal.ui.post;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class TANUrlParser_Factory implements Factory<TANUrlParser> {
  /**
   * Created once when the class loads; create returns this same object to every caller.
   */
  private static final TANUrlParser_Factory INSTANCE = new TANUrlParser_Factory();

  @Override
  public TANUrlParser get() {
    return newInstance();
  }

  public static TANUrlParser_Factory create() {
    return INSTANCE;
  }

  public static TANUrlParser newInstance() {
    return new TANUrlParser();
  }
}
