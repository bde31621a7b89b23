/*
 * Builds the operation queue and its parts from one OperationQueueInjectionModule, then hands out
 * the queue and its module adapter. The builder takes the module, build() passes it to the
 * component, and initialize links each binding's factory to the providers it depends on. Each
 * provider is wrapped so its object is made on first use and then reused. Asking for the queue
 * pulls the whole chain: the graph and its dependency handler, the store with its DAO, database
 * and context, the scheduler, dispatcher, retry callback and adapter.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import android.content.Context;

import com.meltarix.portal.android.mail.operationqueue.OperationFactory;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue_Factory;
import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler;
import com.meltarix.portal.android.mail.operationqueue.graph.OperationGraph;
import com.meltarix.portal.android.mail.operationqueue.graph.OperationGraph_Factory;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStore;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDao;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStore_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import io.reactivex.Scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unchecked")
public final class DaggerOperationQueueInjectionComponent {

    private DaggerOperationQueueInjectionComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Needs exactly one module. Each build() call makes a separate component with its own cached
     * providers, so the module's provide methods run again for a second component.
     */
    public static final class Builder {
        private OperationQueueInjectionModule module;

        private Builder() {}

        public OperationQueueInjectionComponent build() {
            // Throws IllegalStateException if operationQueueInjectionModule(...) was never called,
            // so no component exists without its module.
            Preconditions.checkBuilderRequirement(module, OperationQueueInjectionModule.class);
            return new OperationQueueInjectionComponentImpl(
                    module);
        }

        public Builder operationQueueInjectionModule(OperationQueueInjectionModule module) {
            // A null module fails here with a NullPointerException rather than later in build().
            // Returning this lets the calls chain.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Each provider field is assigned once by initialize during construction and is only read
     * after that.
     */
    public static final class OperationQueueInjectionComponentImpl implements OperationQueueInjectionComponent {
        private final OperationQueueInjectionComponentImpl operationQueueInjectionComponentImpl = this;

        Provider<OperationQueueModuleAdapter> provideOperationQueueModulesAdapterProvider;

        Provider<GraphDependencyHandler> provideGraphDependencyHandlerBindingProvider;

        Provider<OperationGraph> operationGraphProvider;

        Provider<OperationStoreDao> provideOperationStoreDaoBindingProvider;

        Provider<OperationStoreDatabase> provideOperationStoreDatabaseProvider;

        Provider<Context> provideContextProvider;

        Provider<OperationFactory> provideOperationFactoryBindingProvider;

        Provider<OperationStore> operationStoreProvider;

        Provider<Scheduler> provideOperationQueueSchedulerAppCoreOperationQueueProvider;

        Provider<CoroutineDispatcher> provideOperationQueueDispatcherAppCoreOperationQueueProvider;

        Provider<OperationQueue.RetryOperationsCallback> provideRetryOperationsCallbackBindingProvider;

        Provider<OperationQueue> operationQueueProvider;

        public OperationQueueInjectionComponentImpl(OperationQueueInjectionModule operationQueueInjectionModuleParam) {

            initialize(operationQueueInjectionModuleParam);

        }

        /**
         * Order matters: each create call captures whatever provider a field holds at that moment,
         * so a dependency must be assigned before any line that passes it. Moving the database
         * provider's assignment above the context provider's would pass null into the database
         * factory. Nothing is built here, only wired; objects appear on the first get().
         */
        private void initialize(final OperationQueueInjectionModule operationQueueInjectionModuleParam) {
            // DoubleCheck caches under a lock, so the module method runs at most once even when
            // threads race. The adapter returned by getOperationQueueModuleAdapter is therefore
            // the same object the queue receives.
            this.provideOperationQueueModulesAdapterProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationQueueModulesAdapterFactory.create(operationQueueInjectionModuleParam));
            this.provideGraphDependencyHandlerBindingProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideGraphDependencyHandlerBindingFactory.create(operationQueueInjectionModuleParam));
            this.operationGraphProvider = DoubleCheck.provider(OperationGraph_Factory.create(provideGraphDependencyHandlerBindingProvider));
            this.provideContextProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideContextFactory.create(operationQueueInjectionModuleParam));
            this.provideOperationStoreDatabaseProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationStoreDatabaseFactory.create(operationQueueInjectionModuleParam, provideContextProvider));
            this.provideOperationStoreDaoBindingProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationStoreDaoBindingFactory.create(operationQueueInjectionModuleParam, provideOperationStoreDatabaseProvider));
            this.provideOperationFactoryBindingProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationFactoryBindingFactory.create(operationQueueInjectionModuleParam));
            // SingleCheck caches without a lock. One thread always sees one OperationStore, but
            // threads asking for the first time at once may each build one.
            this.operationStoreProvider = SingleCheck.provider(OperationStore_Factory.create(provideOperationStoreDaoBindingProvider, provideOperationFactoryBindingProvider));
            this.provideOperationQueueSchedulerAppCoreOperationQueueProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationQueueSchedulerAppCoreOperationQueueFactory.create(operationQueueInjectionModuleParam));
            this.provideOperationQueueDispatcherAppCoreOperationQueueProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideOperationQueueDispatcherAppCoreOperationQueueFactory.create(operationQueueInjectionModuleParam));
            this.provideRetryOperationsCallbackBindingProvider = DoubleCheck.provider(OperationQueueInjectionModule_ProvideRetryOperationsCallbackBindingFactory.create(operationQueueInjectionModuleParam));
            // Assigned last because it takes six providers set above. Its first get() resolves
            // them all, down to the context.
            this.operationQueueProvider = DoubleCheck.provider(OperationQueue_Factory.create(operationGraphProvider, operationStoreProvider, provideOperationQueueSchedulerAppCoreOperationQueueProvider, provideOperationQueueDispatcherAppCoreOperationQueueProvider, provideRetryOperationsCallbackBindingProvider, provideOperationQueueModulesAdapterProvider));
        }

        @Override
        public OperationQueueModuleAdapter getOperationQueueModuleAdapter() {
            return provideOperationQueueModulesAdapterProvider.get();
        }

        /**
         * The first call builds the queue and everything it needs; later calls return that same
         * instance.
         */
        @Override
        public OperationQueue getOperationQueueInstance() {
            return operationQueueProvider.get();
        }
    }
}
