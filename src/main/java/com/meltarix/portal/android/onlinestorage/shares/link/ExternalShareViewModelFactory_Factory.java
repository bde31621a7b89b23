/*
 * Builds ExternalShareViewModelFactory objects for Dagger from nine dependency Providers. create
 * stores the Providers; each get call fetches one value from every Provider and passes them to
 * newInstance, which calls the ExternalShareViewModelFactory constructor. No instance is cached
 * here, so two get calls construct two separate view-model factories, each holding whatever
 * objects the Providers returned at that moment. newInstance can also be called directly with
 * ready-made dependencies.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalShareViewModelFactory_Factory implements Factory<ExternalShareViewModelFactory> {
    private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;
    private final Provider<TransferHelper> transferHelperProvider;
    /**
     * The name says InfoEditor but the Provider yields an ExternalShareContextProvider; it is
     * passed as the constructor's third argument.
     */
    private final Provider<ExternalShareContextProvider> externalShareInfoEditorProvider;
    /**
     * Supplies the ResourceListSorter passed fourth to the constructor; ResourceListSorter_Factory
     * in this package is one class that can build it.
     */
    private final Provider<ResourceListSorter> sorterProvider;
    private final Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;
    private final Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;
    private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;
    private final Provider<ConnectedSharesRepository> connectedSharesRepositoryProvider;
    private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    /**
     * Private, so instances come only from create, whose nine parameters map one-to-one onto these
     * fields.
     */
    private ExternalShareViewModelFactory_Factory(Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
                                                 Provider<TransferHelper> transferHelperProvider,
                                                 Provider<ExternalShareContextProvider> externalShareInfoEditorProvider,
                                                 Provider<ResourceListSorter> sorterProvider,
                                                 Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
                                                 Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider,
                                                 Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
                                                 Provider<ConnectedSharesRepository> connectedSharesRepositoryProvider,
                                                 Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider) {
        this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
        this.transferHelperProvider = transferHelperProvider;
        this.externalShareInfoEditorProvider = externalShareInfoEditorProvider;
        this.sorterProvider = sorterProvider;
        this.externalShareAlteredEventBusProvider = externalShareAlteredEventBusProvider;
        this.resourceNameDialogEventBusProvider = resourceNameDialogEventBusProvider;
        this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
        this.connectedSharesRepositoryProvider = connectedSharesRepositoryProvider;
        this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    }

    @Override
    public ExternalShareViewModelFactory get() {
        // All nine get() calls run on every call, in argument order from left to right; if one
        // throws, the exception propagates and no view-model factory is built.
        return newInstance(externalShareNetworkRequestProvider.get(), transferHelperProvider.get(), externalShareInfoEditorProvider.get(), sorterProvider.get(), externalShareAlteredEventBusProvider.get(), resourceNameDialogEventBusProvider.get(), confirmationDialogEventBusProvider.get(), connectedSharesRepositoryProvider.get(), resourceOpenerDeciderProvider.get());
    }

    /**
     * Every parameter type is distinct, so the compiler rejects a call that passes the Providers
     * in the wrong order.
     */
    public static ExternalShareViewModelFactory_Factory create(Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider, Provider<TransferHelper> transferHelperProvider, Provider<ExternalShareContextProvider> externalShareInfoEditorProvider, Provider<ResourceListSorter> sorterProvider, Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider, Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider, Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider, Provider<ConnectedSharesRepository> connectedSharesRepositoryProvider, Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider) {
        return new ExternalShareViewModelFactory_Factory(externalShareNetworkRequestProvider, transferHelperProvider, externalShareInfoEditorProvider, sorterProvider, externalShareAlteredEventBusProvider, resourceNameDialogEventBusProvider, confirmationDialogEventBusProvider, connectedSharesRepositoryProvider, resourceOpenerDeciderProvider);
    }

    /**
     * Constructor arguments keep the same order as this method's parameters; adding a dependency
     * means changing the fields, constructor, create, get and this method together.
     */
    public static ExternalShareViewModelFactory newInstance(ExternalShareNetworkRequest externalShareNetworkRequest, TransferHelper transferHelper, ExternalShareContextProvider externalShareInfoEditor, ResourceListSorter sorter, ExternalShareAlteredEventBus externalShareAlteredEventBus, ResourceNameDialogEventBus resourceNameDialogEventBus, ConfirmationDialogEventBus confirmationDialogEventBus, ConnectedSharesRepository connectedSharesRepository, ResourceOpenerDecider resourceOpenerDecider) {
        return new ExternalShareViewModelFactory(externalShareNetworkRequest, transferHelper, externalShareInfoEditor, sorter, externalShareAlteredEventBus, resourceNameDialogEventBus, confirmationDialogEventBus, connectedSharesRepository, resourceOpenerDecider);
    }
}
