package com.meltarix.portal.iap.di;

import androidx.work.WorkManager;

import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.ObfuscatedUserIdWorker_Enqueuer_Factory;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl_Factory;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

/**
 * Holder with a private constructor; components are obtained only through builder().
 */
@SuppressWarnings("all")
public final class DaggerObfuscatedAccountIdComponent {
    private DaggerObfuscatedAccountIdComponent() {
    }

    public static ObfuscatedAccountIdComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the five required inputs. Each setter rejects null right away, and the last value
     * set wins.
     */
    public static final class Builder implements ObfuscatedAccountIdComponent.Builder {
        private WorkManager workManager;

        private CrashManager crashManager;

        private MailCommunicatorProvider mailCommunicatorProvider;

        private CoroutineContext ioDispatcher;

        private Preferences preferences;

        private Builder() {
        }

        @Override
        public Builder workManager(WorkManager workManager) {
            this.workManager = Preconditions.checkNotNull(workManager);
            return this;
        }

        @Override
        public Builder crashManager(CrashManager crashManager) {
            this.crashManager = Preconditions.checkNotNull(crashManager);
            return this;
        }

        @Override
        public Builder mailCommunicatorProvider(MailCommunicatorProvider mailCommunicatorProvider) {
            this.mailCommunicatorProvider = Preconditions.checkNotNull(mailCommunicatorProvider);
            return this;
        }

        @Override
        public Builder ioDispatcher(CoroutineContext ioDispatcher) {
            this.ioDispatcher = Preconditions.checkNotNull(ioDispatcher);
            return this;
        }

        @Override
        public Builder preferences(Preferences preferences) {
            this.preferences = Preconditions.checkNotNull(preferences);
            return this;
        }

        @Override
        public ObfuscatedAccountIdComponent build() {
            // Each missing input throws IllegalStateException naming its class, and the checks run
            // in the order listed here.
            Preconditions.checkBuilderRequirement(workManager, WorkManager.class);
            Preconditions.checkBuilderRequirement(crashManager, CrashManager.class);
            Preconditions.checkBuilderRequirement(mailCommunicatorProvider, MailCommunicatorProvider.class);
            Preconditions.checkBuilderRequirement(ioDispatcher, CoroutineContext.class);
            Preconditions.checkBuilderRequirement(preferences, Preferences.class);
            // A new component is created on each build(), so the cached enqueuer is per component.
            return new ObfuscatedAccountIdComponentImpl(workManager, crashManager, mailCommunicatorProvider, ioDispatcher, preferences);
        }
    }

    public static final class ObfuscatedAccountIdComponentImpl implements ObfuscatedAccountIdComponent {
        private final ObfuscatedAccountIdComponentImpl obfuscatedAccountIdComponentImpl = this;

        Provider<WorkManager> workManagerProvider;

        Provider<MailCommunicatorProvider> mailCommunicatorSource;

        Provider<CoroutineContext> ioDispatcherProvider;

        Provider<Preferences> preferencesProvider;

        Provider<ObfuscatedAccountIdRepositoryImpl> obfuscatedAccountIdRepositoryImplProvider;

        Provider<CrashManager> crashManagerProvider;

        Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;

        private final MailCommunicatorProvider mailCommunicator;

        private final CoroutineContext ioDispatcher;

        private final Preferences preferences;

        public ObfuscatedAccountIdComponentImpl(WorkManager workManagerParam,
            CrashManager crashManagerParam,
            MailCommunicatorProvider mailCommunicatorParam,
            CoroutineContext ioDispatcherParam,
            Preferences preferencesParam) {
            this.mailCommunicator = mailCommunicatorParam;
            this.ioDispatcher = ioDispatcherParam;
            this.preferences = preferencesParam;

            initialize(workManagerParam, crashManagerParam, mailCommunicatorParam, ioDispatcherParam, preferencesParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WorkManager workManagerParam,
            final CrashManager crashManagerParam,
            final MailCommunicatorProvider mailCommunicatorParam,
            final CoroutineContext ioDispatcherParam, final Preferences preferencesParam) {

            // InstanceFactory wrappers return the exact object passed to the builder on every
            // get().
            this.workManagerProvider = InstanceFactory.create(workManagerParam);
            this.mailCommunicatorSource = InstanceFactory.create(mailCommunicatorParam);
            this.ioDispatcherProvider = InstanceFactory.create(ioDispatcherParam);
            this.preferencesProvider = InstanceFactory.create(preferencesParam);
            // Unscoped factory: each get() creates a new repository from the same communicator,
            // dispatcher and preferences.
            this.obfuscatedAccountIdRepositoryImplProvider = ObfuscatedAccountIdRepositoryImpl_Factory.create(mailCommunicatorSource, ioDispatcherProvider, preferencesProvider);
            this.crashManagerProvider = InstanceFactory.create(crashManagerParam);
            // SingleCheck keeps the first Enqueuer it creates. The raw cast drops the Impl type
            // argument on the repository provider so it can be passed to the factory.
            this.enqueuerProvider = SingleCheck.provider(ObfuscatedUserIdWorker_Enqueuer_Factory.create(workManagerProvider, (Provider) obfuscatedAccountIdRepositoryImplProvider, crashManagerProvider));
        }

        @Override
        public ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer() {
            // The first call builds the Enqueuer, which pulls one repository from the factory;
            // later calls return the cached Enqueuer.
            return enqueuerProvider.get();
        }

        @Override
        public ObfuscatedAccountIdRepository obfuscatedAccountIdRepository() {
            // Delegates to the public method below, so each call returns a new repository rather
            // than a cached one.
            return obfuscatedAccountIdRepositoryImpl();
        }

        public ObfuscatedAccountIdRepositoryImpl obfuscatedAccountIdRepositoryImpl() {
            // Bypasses the providers and uses the constructor-captured fields. The result has the
            // same inputs as the factory-made repository but is a separate instance.
            return new ObfuscatedAccountIdRepositoryImpl(mailCommunicator, ioDispatcher, preferences);
        }
    }
}
