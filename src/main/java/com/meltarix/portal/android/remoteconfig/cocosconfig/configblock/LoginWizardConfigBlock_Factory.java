/*
 * Creates LoginWizardConfigBlock objects, passing each one a Lazy over the SharedPreferences
 * provider stored in prefsProvider.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for generating instances of {@link LoginWizardConfigBlock}
 *
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LoginWizardConfigBlock_Factory implements Factory<LoginWizardConfigBlock> {
  private final Provider<SharedPreferences> prefsProvider;

  private LoginWizardConfigBlock_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginWizardConfigBlock get() {
    // Each call builds a new block. The preferences stay unresolved until the block calls get() on
    // its Lazy, and after that the same object is returned.
    return newInstance(DoubleCheck.lazy(prefsProvider));
  }

  public static LoginWizardConfigBlock_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new LoginWizardConfigBlock_Factory(prefsProvider);
  }

  /**
   * Static constructor wrapper taking an existing Lazy. get() uses it, and it can be called
   * without a factory instance.
   */
  public static LoginWizardConfigBlock newInstance(Lazy<SharedPreferences> prefs) {
    return new LoginWizardConfigBlock(prefs);
  }
}
