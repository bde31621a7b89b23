/*
 * Creates SharesViewModel instances for the ViewModel framework, building a new SharesRepository
 * for each from the stored context and account manager.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.shares.RepositoryHelper;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;

import javax.inject.Inject;

public class SharesViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;
    private final OnlineStorageAccountManager onlineStorageAccountManager;

    @Inject
    public SharesViewModelFactory(final Context context, final OnlineStorageAccountManager onlineStorageAccountManager) {
        this.context = context;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        //noinspection ConstantConditions
        if (modelClass.isAssignableFrom(SharesViewModel.class)) {
            // The repository and both helpers are new per call, sharing only the context and
            // account manager, so no two view models share a repository.
            return (T) new SharesViewModel(new SharesRepository(new ResourceHelper(), onlineStorageAccountManager,
                    context, new RepositoryHelper(context, onlineStorageAccountManager)));
        }
        return null;
    }
}
