/*
 * Fills the seven dependency fields of a PersistentCommandEnqueuer from Dagger Provider objects.
 * The providers are stored at construction, and nothing is read from them until injectMembers
 * runs. injectMembers then calls get on each provider and passes the value to a static setter that
 * assigns the matching field directly. Each static setter can also be called on its own to set one
 * field without any providers.
 */
package com.meltarix.portal.service;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the seven providers, so one injector can fill any number of instances.
 * Each call asks every provider again, and whether that returns a shared or a fresh object is up
 * to the provider.
 */
public final class PersistentCommandEnqueuer_MembersInjector implements MembersInjector<PersistentCommandEnqueuer> {
    /**
     * One provider per injected field; all are final and are never replaced after the constructor.
     */
    private final Provider<Preferences> preferencesProvider;

    private final Provider<MailProviderClient> mailProviderClientProvider;

    private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<OperationEnqueuer> operationEnqueuerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AppMessageDispatcher> messageDispatcherProvider;

    public PersistentCommandEnqueuer_MembersInjector(
            Provider<Preferences> preferencesProvider,
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<RxCommandExecutor> rxCommandExecutorProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<OperationEnqueuer> operationEnqueuerProvider,
            Provider<Context> contextProvider,
            Provider<AppMessageDispatcher> messageDispatcherProvider) {
        this.preferencesProvider = preferencesProvider;
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.rxCommandExecutorProvider = rxCommandExecutorProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.operationEnqueuerProvider = operationEnqueuerProvider;
        this.contextProvider = contextProvider;
        this.messageDispatcherProvider = messageDispatcherProvider;
    }

    /**
     * Static factory that only forwards its seven providers to the constructor. Each parameter has
     * a different Provider type, so passing them in the wrong order does not compile.
     */
    public static MembersInjector<PersistentCommandEnqueuer> create(Provider<Preferences> preferencesProvider, Provider<MailProviderClient> mailProviderClientProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<FeatureManager> featureManagerProvider, Provider<OperationEnqueuer> operationEnqueuerProvider, Provider<Context> contextProvider, Provider<AppMessageDispatcher> messageDispatcherProvider) {
        return new PersistentCommandEnqueuer_MembersInjector(preferencesProvider, mailProviderClientProvider, rxCommandExecutorProvider, featureManagerProvider, operationEnqueuerProvider, contextProvider, messageDispatcherProvider);
    }

    /**
     * Fields are set in a fixed order, preferences first and message dispatcher last, with one get
     * call per provider. If a provider throws, the fields after it stay unset and the instance is
     * left partly injected.
     */
    @Override
    public void injectMembers(PersistentCommandEnqueuer instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectMailProviderClient(instance, mailProviderClientProvider.get());
        injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
        injectFeatureManager(instance, featureManagerProvider.get());
        injectOperationEnqueuer(instance, operationEnqueuerProvider.get());
        injectContext(instance, contextProvider.get());
        injectMessageDispatcher(instance, messageDispatcherProvider.get());
    }

    /**
     * Writes the field directly, so the target field must not be private. There is no null check,
     * so a null argument is stored as is.
     */
    public static void injectPreferences(PersistentCommandEnqueuer instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectMailProviderClient(PersistentCommandEnqueuer instance, MailProviderClient mailProviderClient) {
        instance.mailProviderClient = mailProviderClient;
    }

    public static void injectRxCommandExecutor(PersistentCommandEnqueuer instance, RxCommandExecutor rxCommandExecutor) {
        instance.rxCommandExecutor = rxCommandExecutor;
    }

    public static void injectFeatureManager(PersistentCommandEnqueuer instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectOperationEnqueuer(PersistentCommandEnqueuer instance, OperationEnqueuer operationEnqueuer) {
        instance.operationEnqueuer = operationEnqueuer;
    }

    public static void injectContext(PersistentCommandEnqueuer instance, Context context) {
        instance.context = context;
    }

    public static void injectMessageDispatcher(PersistentCommandEnqueuer instance, AppMessageDispatcher messageDispatcher) {
        instance.messageDispatcher = messageDispatcher;
    }
}
