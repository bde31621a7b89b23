/*
 * Supplies KeyManagerHelper instances for injection. create wraps a Context provider, and each get
 * call asks that provider for a Context and builds a new helper through newInstance, so no helper
 * is cached between calls.
 */
package com.meltarix.android.pgp.controller.key;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KeyManagerHelper_Factory implements Factory<KeyManagerHelper> {
    private final Provider<Context> contextProvider;

    private KeyManagerHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public KeyManagerHelper get() {
        return newInstance(contextProvider.get());
    }

    public static KeyManagerHelper_Factory create(Provider<Context> contextProvider) {
        return new KeyManagerHelper_Factory(contextProvider);
    }

    public static KeyManagerHelper newInstance(Context context) {
        return new KeyManagerHelper(context);
    }
}
