/*
 * Builds PostAviseUserStateUpdateWorker.Enqueuer objects for Dagger. The static create method
 * wraps a Context provider, and each get call pulls a Context from that provider and passes it to
 * newInstance, so no Enqueuer is cached here.
 */
package com.meltarix.portal.worker;

import android.content.Context;

import com.meltarix.portal.worker.PostAviseUserStateUpdateWorker.Enqueuer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostAviseUserStateUpdateWorker_Enqueuer_Factory implements Factory<Enqueuer> {
    private final Provider<Context> contextProvider;

    private PostAviseUserStateUpdateWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Enqueuer get() {
        return newInstance(contextProvider.get());
    }

    public static PostAviseUserStateUpdateWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
        return new PostAviseUserStateUpdateWorker_Enqueuer_Factory(contextProvider);
    }

    /**
     * Static so code already holding a Context can build an Enqueuer without any provider.
     */
    public static Enqueuer newInstance(Context context) {
        return new Enqueuer(context);
    }
}
