/*
 * Fills three fields of an already constructed PostAviseUserStateUpdateWorker: the request
 * manager, the preferences and the feature manager. The static create method stores one provider
 * per field. injectMembers then asks each provider for a value in that order and hands it to the
 * matching static inject method, which writes the worker's field directly. The static setters can
 * also be called one at a time to set a single field without a full injector. The worker's fields
 * must be visible to this package, because they are assigned directly rather than through setters.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.post.PostAviseRequestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PostAviseUserStateUpdateWorker_MembersInjector implements MembersInjector<PostAviseUserStateUpdateWorker> {
    private final Provider<PostAviseRequestManager> postAviseRequestManagerProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private PostAviseUserStateUpdateWorker_MembersInjector(Provider<PostAviseRequestManager> postAviseRequestManagerProvider,
            Provider<Preferences> preferencesProvider, Provider<FeatureManager> featureManagerProvider) {
        this.postAviseRequestManagerProvider = postAviseRequestManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Each call asks the providers again, so whether two workers share the same objects depends on
     * how those providers are scoped, not on this method.
     */
    @Override
    public void injectMembers(PostAviseUserStateUpdateWorker instance) {
        injectPostAviseRequestManager(instance, postAviseRequestManagerProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectFeatureManager(instance, featureManagerProvider.get());
    }

    public static MembersInjector<PostAviseUserStateUpdateWorker> create(
            Provider<PostAviseRequestManager> postAviseRequestManagerProvider,
            Provider<Preferences> preferencesProvider, Provider<FeatureManager> featureManagerProvider) {
        return new PostAviseUserStateUpdateWorker_MembersInjector(postAviseRequestManagerProvider, preferencesProvider, featureManagerProvider);
    }

    /**
     * The string names the exact field written below, so renaming that field in the worker means
     * both this signature and the assignment must change with it.
     */
    @InjectedFieldSignature("com.meltarix.portal.worker.PostAviseUserStateUpdateWorker.featureManager")
    public static void injectFeatureManager(PostAviseUserStateUpdateWorker instance,
            FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    @InjectedFieldSignature("com.meltarix.portal.worker.PostAviseUserStateUpdateWorker.postAviseRequestManager")
    public static void injectPostAviseRequestManager(PostAviseUserStateUpdateWorker instance,
            PostAviseRequestManager postAviseRequestManager) {
        instance.postAviseRequestManager = postAviseRequestManager;
    }

    @InjectedFieldSignature("com.meltarix.portal.worker.PostAviseUserStateUpdateWorker.preferences")
    public static void injectPreferences(PostAviseUserStateUpdateWorker instance, Preferences preferences) {
        instance.preferences = preferences;
    }
}
